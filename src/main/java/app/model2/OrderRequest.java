/*
 * Mutable holder for an order's id, customer name, item ids and notes, with no checks on any
 * field.
 */
package app.model2;

import java.util.ArrayList;

public final class OrderRequest {

    private String customerName;

    private String orderId;

    /**
     * Duplicate ids are kept, since an ArrayList allows repeats.
     */
    private ArrayList<String> itemIds;

    private String notes;

    public final String getCustomerName() {
        return this.customerName;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Hands out the stored list, not a copy.
     */
    public final ArrayList<String> getItemIds() {
        return this.itemIds;
    }

    public final void setItemIds(ArrayList<String> itemIds) {
        this.itemIds = itemIds;
    }

}
