package callback;

/**
 * Socket payload of a deleted group: the thread and who deleted it.
 * The call screen takes it in a handler that reads none of its fields, so it declares none.
 */
public final class DeleteGroupCallBack {
}
