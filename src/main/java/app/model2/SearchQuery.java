/*
 * Mutable holder for a search text, sort order and filter list, with plain accessors and no
 * validation.
 */
package app.model2;

import java.util.ArrayList;

public final class SearchQuery {

    private ArrayList<String> filters;

    /**
     * Sort order is free text; no allowed values are enforced.
     */
    private String sortOrder;

    private String query;

    /**
     * Returns the stored list itself.
     */
    public final ArrayList<String> getFilters() {
        return this.filters;
    }

    public final void setFilters(ArrayList<String> filters) {
        this.filters = filters;
    }

    public final String getQuery() {
        return this.query;
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    public final String getSortOrder() {
        return this.sortOrder;
    }

    public final void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

}
