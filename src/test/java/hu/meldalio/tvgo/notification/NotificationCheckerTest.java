package hu.meldalio.tvgo.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.entity.QueryMyContent;
import hu.meldalio.moziarena.entity.QueryMyContentResp;
import hu.meldalio.moziarena.regportal.entity.NotificationSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Loan notifications: a my-contents answer whose rental runs out within the hour warns the user. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCheckerTest {

    @After
    public void tearDown() {
        OTTClientApplication.notificationSettings = null;
    }

    private static void askForLoanNotifications(boolean wanted) {
        OTTClientApplication.notificationSettings = new NotificationSettings();
        OTTClientApplication.notificationSettings.hasLoanNotification = wanted;
    }

    private static QueryMyContent content(String id, int businessType, long endsInMinutes) {
        QueryMyContent content = new QueryMyContent(id, "VOD");
        content.name = "Film " + id;
        content.businesstype = businessType;
        content.serendtime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + endsInMinutes * 60000L));
        return content;
    }

    private static QueryMyContentResp answer(QueryMyContent... contents) {
        QueryMyContentResp response = new QueryMyContentResp(contents.length);
        response.contentlist = new ArrayList<>(Arrays.asList(contents));
        return response;
    }

    private static List<Notification> shown() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void rentalEndingWithinTheHourIsNotifiedOnce() {
        askForLoanNotifications(true);
        QueryMyContentResp response = answer(content("r1", 1, 30), content("r2", 1, 180), content("s1", -1, 30));

        NotificationChecker.checkContents(response);
        NotificationChecker.checkContents(response);

        List<Notification> notifications = shown();
        assertEquals(1, notifications.size());
        assertTrue(notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Film r1:"));
    }

    @Test
    public void nothingIsNotifiedUnlessTheUserAskedForIt() {
        askForLoanNotifications(false);

        NotificationChecker.checkContents(answer(content("r3", 1, 30)));

        assertTrue(shown().isEmpty());
    }
}
