/*
 * Mutable holder for a shipping address: recipient, street, city, postal code, country, tags and a
 * default-address flag, all null until set.
 */
package app.model2;

import java.util.ArrayList;

public final class ShippingInfo {

    private String street;

    /**
     * Accessed as getDefault and setDefault; the boxed type lets it stay null when it was never
     * set.
     */
    private Boolean isDefault;

    private String city;

    /**
     * The postal code stays text, so letters and leading zeros are kept.
     */
    private String postalCode;

    /**
     * Country is free text; no code format is checked.
     */
    private String country;

    private ArrayList<String> addressTags;

    private String recipientName;

    public final String getStreet() {
        return this.street;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final Boolean getDefault() {
        return this.isDefault;
    }

    public final void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns the stored list, not a copy, so changes the caller makes also change this address.
     */
    public final ArrayList<String> getAddressTags() {
        return this.addressTags;
    }

    public final void setAddressTags(ArrayList<String> addressTags) {
        this.addressTags = addressTags;
    }

    public final String getRecipientName() {
        return this.recipientName;
    }

    public final void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

}
