package app.chat.response;

/**
 * Socket payload of a user's last-seen time (epoch-ms digits).
 * The call screen takes it in a handler that reads none of its fields, so it declares none.
 */
public final class ResponseLastSeen {
}
