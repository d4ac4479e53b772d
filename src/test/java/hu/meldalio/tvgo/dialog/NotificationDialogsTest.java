/*
 * Shows the notification and the warning dialog through the support fragment manager of a plain
 * FragmentActivity. It then checks the title and text each one shows and what its confirm button
 * does. Each dialog's title and text are read from TextViews by id.
 */
package hu.meldalio.tvgo.dialog;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hu.meldalio.tvgo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification and the warning dialog, shown the way the screens show them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDialogsTest {

    /**
     * The fragment transaction commits asynchronously, so the looper is idled first; otherwise the
     * dialog may not exist yet.
     */
    private static Dialog shown(FragmentActivity activity, BaseNotificationDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationShowsTheMessageAndOkClosesIt() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Dialog dialog = shown(activity, NotificationDialog.newMessageInstance("A csomag megrendelve."));

        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.notification_title), text(dialog, R.id.notification_title));
        assertEquals("A csomag megrendelve.", text(dialog, R.id.notification_text));
        dialog.findViewById(R.id.notification_confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // OK dismisses only the dialog; the host activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void warningWithoutCallbackClosesTheScreenOnOk() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // No callback is given, and the shown text comes from the player_security_exception
        // resource rather than from the message argument.
        Dialog dialog = shown(activity, PlayerSecurityDialog.newInstance("", null));

        assertEquals(activity.getString(R.string.warning), text(dialog, R.id.notification_title));
        assertEquals(activity.getString(R.string.player_security_exception), text(dialog, R.id.notification_text));
        dialog.findViewById(R.id.notification_confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With no callback, confirming finishes the activity that shows the warning.
        assertTrue(activity.isFinishing());
    }
}
