/*
 * Callbacks for a parental PIN flow: opening, testing, requesting and cancelling PIN dialogs.
 */
package hu.meldalio.tvgo.util;

public interface ParentalTestListener {
    void openNewPinDialog(boolean isLocked);

    void testParentalPass(String pass);

    void getNewPin();

    void onNewPinCanceled(boolean isLocked);

    void onParentalTestCanceled();
}
