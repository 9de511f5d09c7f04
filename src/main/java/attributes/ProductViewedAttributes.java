/*
 * Holds the product viewed event's values through plain getters and setters. Strings start empty,
 * both costs start at 0 and products starts as an empty list. Setters store what they are given
 * without checks, null included.
 */
package attributes;

import java.util.ArrayList;

/** Values of the product viewed event: the product, its prices and super groups, and the viewed items. */
public class ProductViewedAttributes {
    private String productId = "";
    private String productName = "";
    /**
     * Whole units only, as an int; 0 until setCost is called.
     */
    private int cost;
    private int oldCost;
    private String currency = "";
    private String category = "";
    /**
     * The super group ids and titles are each one String, not a list.
     */
    private String superGroupIds = "";
    private String superGroupTitles = "";
    /**
     * Holds items of any type. getProducts returns this same list, so adding to it changes these
     * attributes, and setProducts replaces it outright.
     */
    private ArrayList<Object> products = new ArrayList<>();

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }

    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }

    public int getCost() { return cost; }
    public void setCost(int cost) { this.cost = cost; }

    public int getOldCost() { return oldCost; }
    public void setOldCost(int oldCost) { this.oldCost = oldCost; }

    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }

    public String getSuperGroupIds() { return superGroupIds; }
    public void setSuperGroupIds(String superGroupIds) { this.superGroupIds = superGroupIds; }

    public String getSuperGroupTitles() { return superGroupTitles; }
    public void setSuperGroupTitles(String superGroupTitles) { this.superGroupTitles = superGroupTitles; }

    public ArrayList<Object> getProducts() { return products; }
    public void setProducts(ArrayList<Object> products) { this.products = products; }
}
