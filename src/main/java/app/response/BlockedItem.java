/*
 * Holds one blocked entry as a phone number and an id, read from the JSON keys "phoneNumber" and
 * "_id" through Gson annotations. Both values may be null, and equality, hashing and text form all
 * use the two fields in that order.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BlockedItem {
    @SerializedName("phoneNumber")
    private final String phoneNumber;
    @SerializedName("_id")
    private final String blockedId;

    /**
     * Mask 3 sets bits 1 and 2, so both fields start null.
     */
    public BlockedItem() {
        this(null,null,3,null);
    }

    public BlockedItem(String phoneNumber, String blockedId) {
        this.phoneNumber = phoneNumber;
        this.blockedId = blockedId;
    }

    // Each bit set in i replaces the matching argument with null.
    public BlockedItem(String phoneNumber, String blockedId, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : phoneNumber,(i & 2) != 0 ? null : blockedId);
    }

    public final String getBlockedId() {
        return this.blockedId;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Fields are compared with Intrinsics.areEqual, which treats two nulls as equal, so two empty
     * items match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockedItem)) {
            return false;
        }
        BlockedItem blockedItem = (BlockedItem) obj;
        if (!Intrinsics.areEqual(this.phoneNumber, blockedItem.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blockedId, blockedItem.blockedId)) {
            return false;
        }
        return true;
    }

    /**
     * Null fields count as 0; with phoneNumber null and blockedId "a" the result is 0 * 31 +
     * "a".hashCode(), which is 97.
     */
    public int hashCode() {
        String str = this.phoneNumber;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String id = this.blockedId;
        if (id != null) {
            i = id.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "BlockedItem(phoneNumber=" + this.phoneNumber + ", blockedId=" + this.blockedId + ")";
    }
}
