/*
 * Mutable holder for a group's id, name, description and member list, with getters and setters and
 * no checks.
 */
package app.model2;

import java.util.ArrayList;

public final class GroupInfo {

    private String groupId;

    /**
     * Null until setMemberList runs; nothing here creates an empty list.
     */
    private ArrayList<String> memberList;

    private String description;

    private String groupName;

    public final String getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Gives back the stored list itself, so adding members through it changes this group.
     */
    public final ArrayList<String> getMemberList() {
        return this.memberList;
    }

    public final void setMemberList(ArrayList<String> memberList) {
        this.memberList = memberList;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

}
