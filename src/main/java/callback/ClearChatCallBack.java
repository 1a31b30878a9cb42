package callback;

/**
 * Socket payload of a cleared chat: the thread and who cleared it.
 * The call screen takes it in a handler that reads none of its fields, so it declares none.
 */
public final class ClearChatCallBack {
}
