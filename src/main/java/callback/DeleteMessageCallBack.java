package callback;

/**
 * Socket payload of a deleted message: the message, its thread and who deleted it.
 * The call screen takes it in a handler that reads none of its fields, so it declares none.
 */
public final class DeleteMessageCallBack {
}
