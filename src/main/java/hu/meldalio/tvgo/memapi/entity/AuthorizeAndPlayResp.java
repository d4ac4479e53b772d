/*
 * Carries the result of an authorize-and-play call as plain properties on top of what Result
 * provides: a play URL, product and subscription data, a bookmark and several lists of Product.
 * Each getter returns its field as stored, and each setter replaces it with no checks or defaults.
 * Any field that is never set stays null.
 */
package hu.meldalio.tvgo.memapi.entity;

import java.math.BigInteger;
import java.util.ArrayList;

public class AuthorizeAndPlayResp extends Result {
    
    /**
     * isValid is kept as a BigInteger rather than an int, so callers compare it with equals or
     * compareTo, not ==.
     */
    protected BigInteger isValid;
    protected UserBookmark bookmark;
    protected String productId;
    protected String playUrl;
    protected String subscriptionKey;
    protected String inCondition;
    protected String restriction;
    /**
     * The list getters below return these ArrayList references themselves, so a caller that adds
     * or removes items changes this response object.
     */
    protected ArrayList<Product> reliantProductList;
    
    protected ArrayList<Product> monthlist;
    protected ArrayList<Product> preorderlist;
    protected ArrayList<Product> timelist;
    
    public UserBookmark getBookmark() {
    
        return bookmark;
    }
    
    public String getInCondition() {
    
        return inCondition;
    }
    
    public BigInteger getIsValid() {
    
        return isValid;
    }
    
    public ArrayList<Product> getMonthlist() {
    
        return monthlist;
    }
    
    public String getPlayUrl() {
    
        return playUrl;
    }
    
    public ArrayList<Product> getPreorderlist() {
    
        return preorderlist;
    }
    
    public String getProductId() {
    
        return productId;
    }
    
    public ArrayList<Product> getReliantProductList() {
    
        return reliantProductList;
    }
    
    public String getRestriction() {
    
        return restriction;
    }
    
    public String getSubscriptionKey() {
    
        return subscriptionKey;
    }
    
    public ArrayList<Product> getTimelist() {
    
        return timelist;
    }
    
    /**
     * Setters store the argument unchanged, including null. Nothing here validates a value or
     * copies a passed list.
     */
    public void setBookmark(UserBookmark value) {
    
        this.bookmark = value;
    }
    
    public void setInCondition(String value) {
    
        this.inCondition = value;
    }
    
    public void setIsValid(BigInteger value) {
    
        this.isValid = value;
    }
    
    public void setMonthlist(ArrayList<Product> value) {
    
        this.monthlist = value;
    }
    
    public void setPlayUrl(String value) {
    
        this.playUrl = value;
    }
    
    public void setPreorderlist(ArrayList<Product> value) {
    
        this.preorderlist = value;
    }
    
    public void setProductId(String value) {
    
        this.productId = value;
    }
    
    public void setReliantProductList(ArrayList<Product> value) {
    
        this.reliantProductList = value;
    }
    
    public void setRestriction(String value) {
    
        this.restriction = value;
    }
    
    public void setSubscriptionKey(String value) {
    
        this.subscriptionKey = value;
    }
    
    public void setTimelist(ArrayList<Product> value) {
    
        this.timelist = value;
    }
}
