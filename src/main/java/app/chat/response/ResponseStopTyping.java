package app.chat.response;

/**
 * Socket payload of a user who stopped typing in a thread.
 * The call screen takes it in a handler that reads none of its fields, so it declares none.
 */
public final class ResponseStopTyping {
}
