/*
 * Mutable holder for a product's id, name, price and image URLs, all null until set.
 */
package app.model2;

import java.util.ArrayList;

public final class ProductListing {

    private String productName;

    /**
     * The price is text, so no numeric rounding or currency handling happens here.
     */
    private String price;

    private ArrayList<String> imageUrls;

    private String productId;

    public final String getProductName() {
        return this.productName;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the stored list itself, so changes the caller makes also change this listing.
     */
    public final ArrayList<String> getImageUrls() {
        return this.imageUrls;
    }

    public final void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

}
