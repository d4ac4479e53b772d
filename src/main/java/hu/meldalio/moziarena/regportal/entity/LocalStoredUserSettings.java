package hu.meldalio.moziarena.regportal.entity;

/**
 * Some responses contains usersettings data, those fields has to be common so the main app can cache it.
 *
 * Interface that describe, what locally stored user settings we should have.
 */
public interface LocalStoredUserSettings {

    /**
     * All getters return wrapper types, so an implementation can report an unknown setting as
     * null.
     */
    Boolean getCoverPinNeeded();

    Integer getParentalBlockCategory();

    Boolean getPaymentPinNeeded();

    Boolean hasFavoritesNotification();

    Boolean hasLoanNotification();

    Boolean hasNewsLetter();

    Boolean hasRecommendation();
}
