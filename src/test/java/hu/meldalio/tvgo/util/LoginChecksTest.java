/*
 * Checks, in Robolectric's Android runtime, two login helpers. BackgroundHelper.validateEmail must
 * put the matching string resource into the error view and show or hide that view. AccountActions
 * must turn server return codes into string resources, or into null for code 186.
 */
package hu.meldalio.tvgo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hu.meldalio.tvgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checks of the older login forms: the e-mail field and the servers' IP check answers. */
@RunWith(RobolectricTestRunner.class)
public class LoginChecksTest {

    /**
     * Builds the views and looks up the expected strings, so the asserts compare resources, not
     * fixed text.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emailFieldShowsWhatIsWrong() {
        EditText email = new EditText(context);
        TextView error = new TextView(context);
        error.setVisibility(View.GONE);

        // An empty field fails with the required-field message and makes the hidden error view
        // visible.
        assertFalse(BackgroundHelper.validateEmail(context, email, error, true));
        assertEquals(context.getString(R.string.email_required), error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());

        // Text with an @ but no domain still fails, this time with the format message.
        email.setText("user@");
        assertFalse(BackgroundHelper.validateEmail(context, email, error, true));
        assertEquals(context.getString(R.string.email_format_error), error.getText().toString());

        email.setText("user@example.org");
        assertTrue(BackgroundHelper.validateEmail(context, email, error, true));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void ipCheckAnswersBecomeTheirMessages() {
        assertEquals(context.getString(R.string.ip_error_eu_timeout_login), AccountActions.getErrorMessage(55008, context));
        assertEquals(context.getString(R.string.ip_error_vpn_play), AccountActions.getMessageForRetCode(55003, context));
        assertEquals(context.getString(R.string.invalid_ip_country), AccountActions.getErrorMessage(10037, context));
        assertNull(AccountActions.getErrorMessage(186, context));
        // 55007 counts as an extra warning code and 55006 does not, so the check cannot be a range
        // that covers both.
        assertTrue(AccountActions.isExtraWarningCode(55007));
        assertFalse(AccountActions.isExtraWarningCode(55006));
    }
}
