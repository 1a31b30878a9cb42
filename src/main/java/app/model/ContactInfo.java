/*
 * Holds a contact's name and phone number, both required to be non-null at construction and never
 * read back by any member of this class.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A contact's name and phone number.
 */
public final class ContactInfo {

    private final String contactName;
    private final String phoneNumber;

    public ContactInfo(String name, String phone) {
        // Both checks run before any field is assigned, so a null argument throws and no
        // half-filled object is ever created.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.contactName = name;
        this.phoneNumber = phone;
    }
}
