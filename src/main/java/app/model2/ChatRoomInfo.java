/*
 * Mutable holder for a chat room's id, member ids, type, name and creation time, each field null
 * until its setter runs.
 */
package app.model2;

import java.util.ArrayList;

public final class ChatRoomInfo {

    private String roomId;

    private ArrayList<String> memberIds;

    /**
     * Room type is free text; no set of allowed values is enforced.
     */
    private String roomType;

    private String roomName;

    /**
     * Creation time is plain text; no date parsing happens here.
     */
    private String createdAt;

    public final String getRoomId() {
        return this.roomId;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Hands out the stored list, not a copy, so callers share it with this object.
     */
    public final ArrayList<String> getMemberIds() {
        return this.memberIds;
    }

    public final void setMemberIds(ArrayList<String> memberIds) {
        this.memberIds = memberIds;
    }

    public final String getRoomType() {
        return this.roomType;
    }

    public final void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
