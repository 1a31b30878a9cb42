/*
 * Mutable contact holder with getters for seven fields. note starts as "" and its setter rejects
 * null, while homepage, office and mobile start as null and their setters store any value, null
 * included.
 */
package app.records;

import kotlin.jvm.internal.Intrinsics;

public final class ContactRecord {
    
    private String homepage;
    
    private String office;
    
    /**
     * rank is a primitive int, so getRank returns 0 when it has not been assigned.
     */
    private int rank;
    
    private String note = "";
    
    private String pager;
    
    private String fax;
    
    private String mobile;
    
    public final String getHomepage() { return this.homepage; }
    public final String getOffice() { return this.office; }
    
    public final int getRank() { return this.rank; }
    public final String getNote() { return this.note; }
    public final String getPager() { return this.pager; }
    public final String getFax() { return this.fax; }
    public final String getMobile() { return this.mobile; }
    
    public final void setHomepage(String homepage) { this.homepage = homepage; }
    public final void setOffice(String office) { this.office = office; }
    /**
     * Only note goes through Intrinsics.checkNotNullParameter. The other setters store their argument as given.
     */
    public final void setNote(String note) { Intrinsics.checkNotNullParameter(note, "<set-?>"); this.note = note; }
    public final void setMobile(String mobile) { this.mobile = mobile; }
}
