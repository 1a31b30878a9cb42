/*
 * Gson request body that sends a set of contact strings under the "contacts" key; equality and
 * hashing depend on that set alone.
 */
package app.request;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

public final class RequestContactSyncing {

    /**
     * May be null when built with the no-argument constructor; then hashCode returns 0 and
     * toString prints contacts=null.
     */
    @SerializedName("contacts")
    private final HashSet<String> contacts;

    public RequestContactSyncing() {
        this((HashSet) null, 1, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestContactSyncing)) {
            return false;
        }
        RequestContactSyncing requestContactSyncing = (RequestContactSyncing) obj;
        return Intrinsics.areEqual((Object) this.contacts, (Object) requestContactSyncing.contacts);
    }

    @Override
    public int hashCode() {
        HashSet<String> hashSet = this.contacts;
        if (hashSet == null) {
            return 0;
        }
        return hashSet.hashCode();
    }

    @Override
    public String toString() {
        return "RequestContactSyncing(contacts=" + this.contacts + ')';
    }

    /**
     * Stores the caller's set reference as given; null is accepted here.
     */
    public RequestContactSyncing(HashSet<String> hashSet) {
        this.contacts = hashSet;
    }

    // Default-argument constructor: bit 0 of the mask leaves contacts null.
    public RequestContactSyncing(HashSet hashSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : hashSet);
    }
}
