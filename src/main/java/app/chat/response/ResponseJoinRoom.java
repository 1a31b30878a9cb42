/*
 * Gson-mapped model of a room-join event holding the joined user, a type string and a mute flag.
 * All three fields are final and may be null, and equals, hashCode and toString are value-based
 * over all three. joinedUser has no getter, so other code sees it only through equals, hashCode or
 * toString.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseJoinRoom {

    @SerializedName("joined_user")
    private final String joinedUser;
    @SerializedName("type")
    private final String type;
    @SerializedName("isMute")
    private final Boolean isMute;

    public ResponseJoinRoom() {
        // 7 is binary 111, so all three fields start null.
        this(null, null, null, 7, null);
    }

    public ResponseJoinRoom(String joinedUser,
                            String type,
                            Boolean isMute) {
        this.joinedUser = joinedUser;
        this.type = type;
        this.isMute = isMute;
    }

    public ResponseJoinRoom(String joinedUser,
                            String type,
                            Boolean isMute, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls joinedUser, bit 2 nulls type and bit 4 nulls isMute. Mask 4 therefore keeps
        // both strings and leaves isMute null.
        this((mask & 1) != 0 ? null : joinedUser,
                (mask & 2) != 0 ? null : type,
                (mask & 4) != 0 ? null : isMute);
    }

    public final String getType() {
        return this.type;
    }

    public final Boolean getIsMute() {
        return this.isMute;
    }

    public boolean equals(Object other) {
        if ((ResponseJoinRoom) this == other) {
            return true;
        }
        if (!(other instanceof ResponseJoinRoom)) {
            return false;
        }
        if (!Intrinsics.areEqual(joinedUser, ((ResponseJoinRoom) other).joinedUser)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, ((ResponseJoinRoom) other).type)) {
            return false;
        }
        if (!Intrinsics.areEqual(isMute, ((ResponseJoinRoom) other).isMute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String joinedUser1 = this.joinedUser;
        // With every field null the hash is 0. A non-null isMute adds 1231 for true or 1237 for
        // false.
        int result = (joinedUser1 != null ? joinedUser1.hashCode() : 0) * 31;
        String type1 = this.type;
        result = (result + (type1 != null ? type1.hashCode() : 0)) * 31;

        Boolean isMute = this.isMute;
        return result + (isMute != null ? isMute.hashCode() : 0);
    }

    public String toString() {
        return "ResponseJoinRoom(joinedUser=" + joinedUser + ", type=" + type + ", isMute=" + isMute + ")";
    }

}
