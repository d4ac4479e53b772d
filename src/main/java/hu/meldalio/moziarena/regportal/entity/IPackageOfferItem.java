package hu.meldalio.moziarena.regportal.entity;

/**
 * Contains the price of the package.
 */
public interface IPackageOfferItem {
    String getOfferCurrency();

    /**
     * The price is a String, paired with the currency from getOfferCurrency.
     */
    String getOfferPrice();

    String getOfferDesc();
}
