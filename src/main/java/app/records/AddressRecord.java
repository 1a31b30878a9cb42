/*
 * Mutable address holder whose six fields all start non-null: five strings as "" and number as 0.
 * Its setters reject null through Intrinsics.checkNotNullParameter, so the string getters never
 * return null.
 */
package app.records;

import kotlin.jvm.internal.Intrinsics;

public final class AddressRecord {
    private int number;

    private String street = "";

    private String district = "";

    private String postalCode = "";

    private String state = "";

    private String building = "";

    public final String getPostalCode() { return this.postalCode; }

    public final String getDistrict() { return this.district; }

    public final String getBuilding() { return this.building; }

    public final String getState() { return this.state; }

    public final String getStreet() { return this.street; }

    public final int getNumber() { return this.number; }

    /**
     * Each setter passes its value through Intrinsics.checkNotNullParameter before storing it.
     */
    public final void setPostalCode(String postalCode) { Intrinsics.checkNotNullParameter(postalCode, "<set-?>"); this.postalCode = postalCode; }
    /**
     * A null argument throws before assignment and leaves the earlier value in place, while an
     * empty string is accepted.
     */
    public final void setDistrict(String district) { Intrinsics.checkNotNullParameter(district, "<set-?>"); this.district = district; }
    public final void setBuilding(String building) { Intrinsics.checkNotNullParameter(building, "<set-?>"); this.building = building; }
    public final void setStreet(String street) { Intrinsics.checkNotNullParameter(street, "<set-?>"); this.street = street; }
}
