/*
 * Mutable holder for a contact's name, street address and phone numbers, with plain accessors and
 * no validation or defaults, so any field reads null until it is set.
 */
package app.model2;

import java.util.ArrayList;

public final class ContactCard {

    private String firstName;

    private String lastName;

    private String street;

    private String city;

    /**
     * The postal code is a String, so leading zeros and letters are kept as given.
     */
    private String zipCode;

    private ArrayList<String> phones;

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final String getStreet() {
        return this.street;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Returns the stored list itself; changes the caller makes show in this card.
     */
    public final ArrayList<String> getPhones() {
        return this.phones;
    }

    public final void setPhones(ArrayList<String> phones) {
        this.phones = phones;
    }

}
