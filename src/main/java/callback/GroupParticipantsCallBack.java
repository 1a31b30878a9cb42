package callback;

/**
 * Socket payload of a group's participant list: the thread and its members' ids.
 * The call screen takes it in a handler that reads none of its fields, so it declares none.
 */
public final class GroupParticipantsCallBack {
}
