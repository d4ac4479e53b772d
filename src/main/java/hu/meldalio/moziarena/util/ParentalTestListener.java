/*
 * Callbacks for a parental PIN check: one takes the entered PIN, the others report success,
 * failure, cancellation and new-PIN steps.
 */
package hu.meldalio.moziarena.util;

public interface ParentalTestListener {

        public void testParentalPass(String enteredPin);

        public void onParentalTestSuccess();

        public void onParentalTestFailed();

        public void onParentalTestCanceled();

        public void getNewPin();

        public void openNewPinDialog(boolean isNewPinset);

        public void onNewPinCanceled(boolean isSucces);
    }
