package callback;

/**
 * Socket payload of a change of a group member's admin type: the group, who changed it and the members concerned.
 * The call screen takes it in a handler that reads none of its fields, so it declares none.
 */
public final class AdminTypeCallBack {
}
