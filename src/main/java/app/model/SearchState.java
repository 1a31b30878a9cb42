/*
 * Mutable holder of five text fields with paired getters and setters. Every field starts as the
 * empty string and each setter rejects null, so a getter never returns null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable holder of five text values; each starts empty.
 */
public final class SearchState {
    /**
     * Each field starts as "" rather than null, which keeps the no-null rule in force from
     * construction onward.
     */
    private String searchQuery = "";
    private String filterText = "";
    private String hintText = "";
    private String sortKey = "";
    private String labelText = "";

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    public final String getLabelText() {
        return this.labelText;
    }

    public final String getFilterText() {
        return this.filterText;
    }

    public final String getHintText() {
        return this.hintText;
    }

    public final String getSortKey() {
        return this.sortKey;
    }

    public final void setSearchQuery(String value) {
        // "<set-?>" is the label Kotlin gives a property setter's parameter, and it appears in the
        // exception message when null is passed.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.searchQuery = value;
    }

    public final void setHintText(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.hintText = value;
    }

    public final void setSortKey(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.sortKey = value;
    }

    public final void setLabelText(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.labelText = value;
    }

    public final void setFilterText(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.filterText = value;
    }
}
