/*
 * Mutable profile holder with thirteen fields: twelve strings initialised to "" and an int level
 * starting at 0. Each setter rejects null through Intrinsics.checkNotNullParameter, so every
 * string getter returns a non-null value, "" until a setter stores something else.
 */
package app.records;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileRecord {
    /**
     * firstName and the other strings start as "", so callers can concatenate or compare them
     * without null checks.
     */
    private String firstName = "";

    private String website = "";

    private String lastName = "";

    private String phone = "";

    private String email = "";

    private String city = "";

    private String country = "";

    private String street = "";

    private String zipCode = "";

    /**
     * level is the only non-string field; as a primitive int it reads 0 by default and can never
     * be null.
     */
    private int level;

    private String avatarUrl = "";

    private String bio = "";

    private String nickname = "";

    public final String getFirstName() { return this.firstName; }

    public final String getWebsite() { return this.website; }

    public final String getLastName() { return this.lastName; }

    public final String getPhone() { return this.phone; }

    public final String getEmail() { return this.email; }

    public final String getStreet() { return this.street; }

    public final String getCountry() { return this.country; }

    public final String getCity() { return this.city; }

    public final String getZipCode() { return this.zipCode; }

    public final int getLevel() { return this.level; }

    public final String getAvatarUrl() { return this.avatarUrl; }

    public final String getBio() { return this.bio; }

    public final String getNickname() { return this.nickname; }

    /**
     * Each setter passes its value through Intrinsics.checkNotNullParameter before the assignment.
     */
    public final void setFirstName(String firstName) { Intrinsics.checkNotNullParameter(firstName, "<set-?>"); this.firstName = firstName; }
    /**
     * A null argument throws before the field is touched, so a failed call leaves the earlier
     * value unchanged; empty strings pass.
     */
    public final void setWebsite(String website) { Intrinsics.checkNotNullParameter(website, "<set-?>"); this.website = website; }
    public final void setPhone(String phone) { Intrinsics.checkNotNullParameter(phone, "<set-?>"); this.phone = phone; }
    public final void setEmail(String email) { Intrinsics.checkNotNullParameter(email, "<set-?>"); this.email = email; }
    public final void setCountry(String country) { Intrinsics.checkNotNullParameter(country, "<set-?>"); this.country = country; }
    public final void setCity(String city) { Intrinsics.checkNotNullParameter(city, "<set-?>"); this.city = city; }
    public final void setAvatarUrl(String avatarUrl) { Intrinsics.checkNotNullParameter(avatarUrl, "<set-?>"); this.avatarUrl = avatarUrl; }
    public final void setNickname(String nickname) { Intrinsics.checkNotNullParameter(nickname, "<set-?>"); this.nickname = nickname; }
}
