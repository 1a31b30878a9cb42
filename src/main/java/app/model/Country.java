/*
 * Immutable value type for one country row, with four required text values exposed through
 * getters. Equality, hashing and the string form all use the same four values, so two instances
 * built from equal strings count as the same entry in sets and maps.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A country entry: its name, country code, flag and mobile number length.
 */
public final class Country {

    private final String countryName;
    private final String countryCode;

    private final String flag;

    private final String mobLength;

    /**
     * Each argument is null-checked before any assignment, so every field is non-null for the
     * object's whole life, which is what lets hashCode call hashCode on each field directly.
     */
    public Country(String countryname, String countrycode, String flag, String moblength) {
        Intrinsics.checkNotNullParameter(countryname, "countryname");
        Intrinsics.checkNotNullParameter(countrycode, "countrycode");
        Intrinsics.checkNotNullParameter(flag, "flag");
        Intrinsics.checkNotNullParameter(moblength, "moblength");
        this.countryName = countryname;
        this.countryCode = countrycode;
        this.flag = flag;
        this.mobLength = moblength;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getFlag() {
        return this.flag;
    }

    public final String getMobLength() {
        return this.mobLength;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Country)) {
            return false;
        }
        Country country = (Country) obj;
        // Fields are compared in declaration order and the first mismatch returns false, so the
        // result depends on all four values.
        if (!Intrinsics.areEqual(this.countryName, country.countryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, country.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flag, country.flag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobLength, country.mobLength)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.countryName.hashCode();
        // Uses the usual 31-multiplier chain over the four field hashes. For example, if every
        // field hash is 1, the result is ((1*31+1)*31+1)*31+1 = 30784. Large hashes overflow and
        // wrap silently, which is harmless for hashing.
        return (((((result * 31) + this.countryCode.hashCode()) * 31) + this.flag.hashCode()) * 31) + this.mobLength.hashCode();
    }

    @Override
    public String toString() {
        return "Country(countryname=" + this.countryName + ", countrycode=" + this.countryCode + ", flag=" + this.flag + ", moblength=" + this.mobLength + ")";
    }
}
