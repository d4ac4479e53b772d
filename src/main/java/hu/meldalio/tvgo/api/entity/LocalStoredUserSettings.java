/*
 * Read-only view of user settings; boxed return types allow null for values that are not known.
 */
package hu.meldalio.tvgo.api.entity;

public interface LocalStoredUserSettings {

    Boolean getCoverPinNeeded();

    Integer getParentalBlockCategory();

    Boolean getPaymentPinNeeded();

    Boolean hasNewsLetter();

    Boolean hasRecommendation();
}
