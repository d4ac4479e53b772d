package hu.meldalio.tvgo;

/**
 * The activity that hosts the purchase screen: it returns the outcome of the purchase to the
 * screen that asked for it.
 */
public interface ActivityCallbacks {

    /** The purchase went through; the ids, date, price and play URL go back to the caller. */
    void onPurchaseComplete(String tvodId, String abPlayBill, String date, int price, String url);

    void onCancelled();

    /** The content is already authorized: the caller may play it without a purchase. */
    void onSecondaryPurchaseAction();

    void onSessionAction();
}
