package callback;

/**
 * Socket payload of an unblock: the thread, the unblocked user and who unblocked.
 * The call screen takes it in a handler that reads none of its fields, so it declares none.
 */
public final class UnblockUserCallBack {
}
