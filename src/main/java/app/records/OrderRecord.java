/*
 * Mutable order record that stores twenty-one fields behind plain getters and setters, with no
 * computation or cross-field checks. Most strings start null; currency, comment and warehouse
 * start as "", giftWrap and insured as "No", quantity as 0, and paid and urgent as false. Only
 * setCurrency rejects null, so every other reference getter can return null once a caller passes
 * null to its setter.
 */
package app.records;

import kotlin.jvm.internal.Intrinsics;

public final class OrderRecord {
    
    private String signature;
    private String invoiceNumber;

    private String orderNumber;

    private String customerName;

    private String shippingAddress;

    private String billingAddress;

    private String trackingCode;

    private String description;

    private String paymentMethod;

    private String couponCode;

    /**
     * shipDate and deliveryDate are plain strings: no format is parsed or checked, and no order
     * between the two dates is enforced.
     */
    private String shipDate;

    private String deliveryDate;

    private String notes;

    private String currency = "";

    /**
     * quantity is a boxed Integer starting at 0; setQuantity accepts null or negative values, so
     * unboxing getQuantity() in arithmetic can throw.
     */
    private Integer quantity = 0;

    /**
     * paid starts false but is a boxed Boolean, so it may be set to null.
     */
    private Boolean paid = false;

    private String comment = "";

    private String warehouse = "";

    /**
     * giftWrap and insured are strings that start as "No"; their setters accept any string or
     * null, so code comparing them should not assume a fixed set of values.
     */
    private String giftWrap = "No";

    private String insured = "No";

    /**
     * urgent is the one primitive boolean, so it can never be null and reads false until
     * setUrgent(true).
     */
    private boolean urgent;

    // GETTERS
    public final String getInvoiceNumber() { return this.invoiceNumber; }
    public final String getOrderNumber() { return this.orderNumber; }
    public final String getCustomerName() { return this.customerName; }
    public final String getDeliveryDate() { return this.deliveryDate; }
    public final String getSignature() { return this.signature; }
    public final String getGiftWrap() { return this.giftWrap; }
    public final String getCurrency() { return this.currency; }
    public final String getWarehouse() { return this.warehouse; }
    public final String getDescription() { return this.description; }
    public final String getNotes() { return this.notes; }
    public final String getShippingAddress() { return this.shippingAddress; }
    public final String getComment() { return this.comment; }
    public final String getTrackingCode() { return this.trackingCode; }
    public final String getPaymentMethod() { return this.paymentMethod; }
    public final String getBillingAddress() { return this.billingAddress; }
    public final String getShipDate() { return this.shipDate; }
    public final String getCouponCode() { return this.couponCode; }
    public final String getInsured() { return this.insured; }
    public final Integer getQuantity() { return this.quantity; }
    public final Boolean getPaid() { return this.paid; }
    public final boolean getUrgent() { return this.urgent; }

    // SETTERS
    public final void setSignature(String signature) { this.signature = signature; }
    public final void setGiftWrap(String giftWrap) { this.giftWrap = giftWrap; }
    public final void setUrgent(boolean urgent) { this.urgent = urgent; }
    /**
     * currency is the only field whose setter passes through Intrinsics.checkNotNullParameter. Every other setter stores its
     * argument directly, null included.
     */
    public final void setCurrency(String currency) { Intrinsics.checkNotNullParameter(currency, "<set-?>"); this.currency = currency; }
    public final void setWarehouse(String warehouse) { this.warehouse = warehouse; }
    public final void setDescription(String description) { this.description = description; }
    public final void setNotes(String notes) { this.notes = notes; }
    public final void setShippingAddress(String shippingAddress) { this.shippingAddress = shippingAddress; }
    public final void setComment(String comment) { this.comment = comment; }
    public final void setTrackingCode(String trackingCode) { this.trackingCode = trackingCode; }
    public final void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }
    public final void setBillingAddress(String billingAddress) { this.billingAddress = billingAddress; }
    public final void setPaid(Boolean paid) { this.paid = paid; }
    public final void setShipDate(String shipDate) { this.shipDate = shipDate; }
    public final void setCouponCode(String couponCode) { this.couponCode = couponCode; }
    /**
     * Passing null here replaces the "No" default with null.
     */
    public final void setInsured(String insured) { this.insured = insured; }
    public final void setQuantity(Integer quantity) { this.quantity = quantity; }
    public final void setInvoiceNumber(String invoiceNumber) { this.invoiceNumber = invoiceNumber; }
    public final void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
    public final void setCustomerName(String customerName) { this.customerName = customerName; }
    public final void setDeliveryDate(String deliveryDate) { this.deliveryDate = deliveryDate; }
}
