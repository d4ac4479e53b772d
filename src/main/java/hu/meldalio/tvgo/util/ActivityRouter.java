/*
 * Routing, parcel, boolean, date, view and content helpers for the older screens. The route
 * methods pick between a phone class and its transparent variant using one application flag. Most
 * other methods pass straight on to the matching Utils method, so their behaviour lives there. The
 * rest are worked out here: getTimeLeft and remainingMinutes, bindText, setupBooster, setupLinks,
 * getColumnCount, shortName, containsItem and the PIN check's exception wrapper. There is no state
 * beyond one format pattern, and nothing can be instantiated.
 */
package hu.meldalio.tvgo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import hu.meldalio.tvgo.PopUpActivity;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.SelectCategoryActivity;
import hu.meldalio.tvgo.StaticMenuInfoActivity;
import hu.meldalio.tvgo.TransparentPopUpActivity;
import hu.meldalio.tvgo.TransparentSelectCategoryActivity;
import hu.meldalio.tvgo.TransparentStaticMenuInfoActivity;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.search.SearchActivity;
import hu.meldalio.tvgo.search.TransparentSearchActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * The older screens' helper: the activity each route opens, and the parcel, date, boolean and view
 * helpers they share. Each helper hands on to Utils, which holds the same logic for the newer code.
 * Portrait-only (phone) builds open the plain screens, other builds their transparent variants.
 */
public final class ActivityRouter {

    /**
     * The layout of the end times that getTimeLeft parses, read in the default locale and time
     * zone.
     */
    private static final String SEREND_TIME_FORMAT = "yyyyMMddHHmmss";

    private ActivityRouter() {}

    // region routes
    private static Class<?> route(Class<?> phoneClass, Class<?> tabletClass) {
        // Decided on every call from the application's static flag, so each route follows the
        // current build type.
        return hu.meldalio.moziarena.OTTClientApplication.isPortraitOnly() ? phoneClass : tabletClass;
    }

    /** PopUpActivity shows the login, profile, purchase, contact and payment screens by "fragmentToLoad". */
    public static Class<?> getPopUpActivityClass() {
        return route(PopUpActivity.class, TransparentPopUpActivity.class);
    }

    public static Class<?> getLateLoginActivity() {
        // The late login opens in the same popup activity as the other account screens.
        return getPopUpActivityClass();
    }

    /** The single choice list; it reads "categories", "currentSelectedId" and "currentSelectedCategory". */
    public static Class<?> getCategorySelectorClass() {
        return route(SelectCategoryActivity.class, TransparentSelectCategoryActivity.class);
    }

    /** The search screen; it searches for the "key" extra. */
    public static Class<?> getKeywordActivityClass() {
        return route(SearchActivity.class, TransparentSearchActivity.class);
    }

    public static Intent buildIntentForUrl(String url) {
        // buildIntentForUrl and createLinkIntent produce the same intent.
        return Utils.getOpenUrlIntent(url);
    }

    public static Intent createLinkIntent(String url) {
        return Utils.getOpenUrlIntent(url);
    }

    public static void openUrl(Context context, String url) {
        Utils.openWebPage(context, url);
    }
    // endregion

    // region parcel
    public static Integer readInteger(Parcel in, Integer defaultValue) {
        // Every Integer reader hands to one Utils reader. Parcel reads must match the writes in
        // order and type, so a value written with writeIntegerToParcel has to be read back here.
        return Utils.readIntegerFromParcel(in);
    }

    public static Integer readNullableInteger(Parcel in, Integer defaultValue) {
        return Utils.readIntegerFromParcel(in);
    }

    public static Integer readNullableInt(Parcel in, Integer defaultValue) {
        return Utils.readIntegerFromParcel(in);
    }

    public static Integer readBoxed(Parcel in, Integer defaultValue) {
        return Utils.readIntegerFromParcel(in);
    }

    public static Double readBoxed(Parcel in, Double defaultValue) {
        return Utils.readDoubleFromParcel(in);
    }

    public static Integer readNullable(Parcel in, Integer defaultValue) {
        return Utils.readIntegerFromParcel(in);
    }

    public static Long readNullable(Parcel in, Long defaultValue) {
        // The Long readers pass their default on to Utils.
        return Utils.readLongFromParcel(in, defaultValue);
    }

    public static Double readNullable(Parcel in, Double defaultValue) {
        return Utils.readDoubleFromParcel(in);
    }

    public static Date readNullable(Parcel in, Date defaultValue) {
        return Utils.readDateFromParcel(in);
    }

    public static Long readLong(Parcel in, Long defaultValue) {
        return Utils.readLongFromParcel(in, defaultValue);
    }

    public static Long readNullableLong(Parcel in, Long defaultValue) {
        return Utils.readLongFromParcel(in, defaultValue);
    }

    public static Date readDate(Parcel in, Date defaultValue) {
        return Utils.readDateFromParcel(in);
    }

    public static Date readNullableDate(Parcel in, Date defaultValue) {
        return Utils.readDateFromParcel(in);
    }

    public static <T extends Enum<T>> T readEnum(Parcel in, Class<T> type) {
        // The enum's class is passed so that Utils can turn the stored value back into a constant
        // of that type.
        return Utils.readEnumFromParcel(in, type);
    }

    public static void writeInteger(Parcel dest, Integer value) {
        // Each writer is paired with the reader of the same type above; fields must be written in
        // the same order they are later read.
        Utils.writeIntegerToParcel(dest, value);
    }

    public static void writeNullableInteger(Parcel dest, Integer value) {
        Utils.writeIntegerToParcel(dest, value);
    }

    public static void writeNullableInt(Parcel dest, Integer value) {
        Utils.writeIntegerToParcel(dest, value);
    }

    public static void writeBoxed(Parcel dest, Integer value) {
        Utils.writeIntegerToParcel(dest, value);
    }

    public static void writeBoxed(Parcel dest, Double value) {
        Utils.writeDoubleToParcel(dest, value);
    }

    public static void writeBoxed(Parcel dest, Enum value) {
        Utils.writeEnumToParcel(dest, value);
    }

    public static void writeNullable(Parcel dest, Integer value) {
        Utils.writeIntegerToParcel(dest, value);
    }

    public static void writeNullable(Parcel dest, Long value) {
        Utils.writeLongToParcel(dest, value);
    }

    public static void writeNullable(Parcel dest, Double value) {
        Utils.writeDoubleToParcel(dest, value);
    }

    public static void writeNullable(Parcel dest, Date value) {
        Utils.writeDateToParcel(dest, value);
    }

    public static void writeLong(Parcel dest, Long value) {
        Utils.writeLongToParcel(dest, value);
    }

    public static void writeNullableLong(Parcel dest, Long value) {
        Utils.writeLongToParcel(dest, value);
    }

    public static void writeDate(Parcel dest, Date value) {
        Utils.writeDateToParcel(dest, value);
    }

    public static void writeNullableDate(Parcel dest, Date value) {
        Utils.writeDateToParcel(dest, value);
    }

    public static void writeEnum(Parcel dest, Enum value) {
        Utils.writeEnumToParcel(dest, value);
    }
    // endregion

    // region booleans: "true"/"false"/"null" in parcels, read back by the matching parse
    public static String booleanToString(Boolean value) {
        // All boolean-to-text helpers give the same text, so any of them pairs with any of the
        // parse helpers below.
        return Utils.convertBooleanToString(value);
    }

    public static String toBooleanString(Boolean value) {
        return Utils.convertBooleanToString(value);
    }

    public static String formatBoolean(Boolean value) {
        return Utils.convertBooleanToString(value);
    }

    public static String boolToString(Boolean value) {
        return Utils.convertBooleanToString(value);
    }

    public static String fromBoolean(Boolean value) {
        return Utils.convertBooleanToString(value);
    }

    public static Boolean parseBoolean(String value) {
        return Utils.convertStringToBoolean(value);
    }

    public static Boolean stringToBoolean(String value) {
        return Utils.convertStringToBoolean(value);
    }

    public static Boolean stringToBool(String value) {
        return Utils.convertStringToBoolean(value);
    }

    public static Boolean toBoolean(String value) {
        return Utils.convertStringToBoolean(value);
    }

    public static String toParamValue(Boolean value) {
        return Utils.convertBooleanToString(value);
    }

    /** Analytics values of a switch: "Yes" or "No". */
    public static String toTrackValue(Boolean value) {
        // Unlike the parcel text above, these give "Yes" or "No" for analytics.
        return Utils.convertBooleanToYesNo(value);
    }

    public static String toTrackingValue(Boolean value) {
        return Utils.convertBooleanToYesNo(value);
    }

    public static String toAnalyticsValue(Boolean value) {
        return Utils.convertBooleanToYesNo(value);
    }
    // endregion

    // region dates and times
    /** "HH:mm" */
    public static SimpleDateFormat getTimeFormat() {
        return Utils.getHourMinuteFormat();
    }

    /** "yyyy-MM-dd'T'HH:mm:ss", the servers' date format. */
    public static SimpleDateFormat getDateFormat() {
        // getDateFormat and getApiDateFormat return the same format.
        return Utils.getCmsFullTimeFormat();
    }

    public static SimpleDateFormat getApiDateFormat() {
        return Utils.getCmsFullTimeFormat();
    }

    /** "dd-MM-yyyy HH:mm:ss" */
    public static SimpleDateFormat getExactTimeFormat() {
        return Utils.getFullTimeFormat();
    }

    /** A date as "yyyy. MMMM dd., HH:mm" with the month's name. */
    public static String formatDate(Date date) {
        return Utils.formatDateToLongString(date);
    }

    /** "yyyy-MM-ddTHH:mm:ss" to "yyyy.MM.dd". */
    public static String getDateFromFullTimeFormat(String fullTime) {
        return Utils.getDateFromFullTimeFormat(fullTime);
    }

    /** The hour of "yyyy-MM-ddTHH:mm:ss". */
    public static int parseHour(String fullTime) {
        return Utils.getHourFromFullTimeFormat(fullTime);
    }

    /** Milliseconds from now to an end time given as "yyyyMMddHHmmss"; 0 when it can't be read. */
    public static long getTimeLeft(String endTime) {
        // A missing end time counts as no time left.
        if (endTime == null) {
            return 0;
        }
        try {
            // A new format is built for each call. The result is negative once the end has passed,
            // for example about -60000 for an end one minute ago.
            return new SimpleDateFormat(SEREND_TIME_FORMAT, Locale.getDefault()).parse(endTime).getTime()
                    - System.currentTimeMillis();
        } catch (ParseException e) {
            // An unreadable end time also gives 0, the same as an end exactly now.
            return 0;
        }
    }

    /** Whole minutes from now to an end time given as "yyyyMMddHHmmss". */
    public static long remainingMinutes(String endTime) {
        // Integer division truncates toward zero: 119999 ms gives 1, and -30000 ms gives 0.
        return getTimeLeft(endTime) / 60000L;
    }

    /** Runs the runnable again at the start of the next minute. */
    public static void scheduleNextUpdate(Calendar now, Handler handler, Runnable runnable) {
        // All four schedulers hand to one Utils method that posts for the next minute's start.
        Utils.postRunnableToHandlerNextMinuteStart(handler, runnable);
    }

    public static void scheduleUpdate(Handler handler, Runnable runnable) {
        Utils.postRunnableToHandlerNextMinuteStart(handler, runnable);
    }

    public static void postNextUpdate(Handler handler, Runnable runnable) {
        Utils.postRunnableToHandlerNextMinuteStart(handler, runnable);
    }

    public static void postDelayedRefresh(Handler handler, Runnable runnable) {
        Utils.postRunnableToHandlerNextMinuteStart(handler, runnable);
    }
    // endregion

    // region views and resources
    /** Shows the text, or hides the view when there is none. */
    public static void a(CharSequence text, TextView view) {
        bindText(text, view);
    }

    public static void bindText(CharSequence text, TextView view) {
        // A null view is skipped, so callers can pass views that are absent from a layout.
        if (view == null) {
            return;
        }
        // Both null and empty text hide the view.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            // The text is set before the view is shown, so stale text never appears.
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /** The colour as "rrggbb" for HTML text. */
    public static String colorToHex(Context context, int colorResId) {
        // colorToHex and getColorString give the same result.
        return Utils.colorResourceToString(context, colorResId);
    }

    public static String getColorString(Context context, int colorResId) {
        return Utils.colorResourceToString(context, colorResId);
    }

    /** The booster banner: shown for Telekom SIMs, a tap opens the website (as Utils.setupBooster). */
    public static void setupBooster(final Context context, ImageView booster) {
        if (booster == null) {
            return;
        }
        // Without a telephony service the operator is null, and the banner is hidden.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String sim = telephony != null ? telephony.getSimOperator() : null;
        // The SIM operator code is compared with a code from the string resources. The click reads
        // boosterUrl from the current settings when tapped, not when the banner is set up.
        if (sim != null && sim.equals(context.getString(R.string.telekom_hu_sim_code))) {
            booster.setVisibility(View.VISIBLE);
            booster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.openWebPage(context, hu.meldalio.tvgo.base.OTTClientApplication.getCurrentSettings().boosterUrl);
                }
            });
        } else {
            booster.setVisibility(View.GONE);
        }
    }

    public static void setupBoosterImage(Context context, ImageView booster) {
        setupBooster(context, booster);
    }

    /** Makes the text open the terms of use ("felhaszn_felt.html" on the info screen). */
    public static void setupLinks(final Context context, TextView text, final AnalyticsParams params) {
        // Nothing is wired when either argument is null.
        if (context == null || text == null) {
            return;
        }
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is tracked before the info screen opens.
                AnalyticsTracker.track(AnalyticsEvents.NavigationEvent.TERMS, params);
                // route picks the plain or the transparent info screen the same way as the other
                // routes.
                Intent intent = new Intent(context, route(StaticMenuInfoActivity.class,
                        TransparentStaticMenuInfoActivity.class));
                // The info screen reads the page name from "infotext" and its title from "header".
                intent.putExtra("infotext", "felhaszn_felt.html");
                intent.putExtra("header", context.getString(R.string.menu_eula));
                context.startActivity(intent);
            }
        });
    }

    public static boolean isMobileNetConnected(Context context) {
        return Utils.isMobileInternetConnected(context);
    }

    /** Columns of the sport lists: one on phones, two otherwise. */
    public static int getColumnCount(Activity activity) {
        // The portrait_only resource boolean chooses 1 or 2.
        return activity.getResources().getBoolean(R.bool.portrait_only) ? 1 : 2;
    }

    public static int getDeviceType(Activity activity) {
        // The device type is the column count: 1 for phones, 2 otherwise.
        return getColumnCount(activity);
    }
    // endregion

    // region content
    /** The package name without the part in brackets, e.g. "HBO GO (havidíj)" gives "HBO GO". */
    public static String shortName(String packageName) {
        if (packageName == null) {
            return null;
        }
        // Only the first '(' counts. For example, "Sport (HD)" has the bracket at index 6, so the
        // result is "Sport" once the space is trimmed. A name that starts with '(' (index 0) is
        // returned whole.
        int bracket = packageName.indexOf('(');
        return bracket > 0 ? packageName.substring(0, bracket).trim() : packageName;
    }

    public static String shortPackageName(String packageName) {
        return shortName(packageName);
    }

    public static boolean hasDescription(hu.meldalio.moziarena.regportal.entity.IPackageItem item) {
        // A null item or an empty description URL both give false.
        return item != null && !TextUtils.isEmpty(item.getDescriptionUrl());
    }

    /** Whether the list holds an item with the same content id. */
    public static boolean containsItem(Collection<? extends IOmwContentItem> items, IOmwContentItem item) {
        // A null list or a null item gives false without searching.
        if (items == null || item == null) {
            return false;
        }
        for (IOmwContentItem each : items) {
            // Items match when they are the same object or share a non-null content ID. Two items
            // that both have a null ID match only if they are the same object.
            if (each == item || (each.getContentId() != null && each.getContentId().equals(item.getContentId()))) {
                return true;
            }
        }
        return false;
    }
    // endregion

    // region PIN
    /** Utils.RepeatedInputException under the name the PIN screens catch. */
    public static class PinValidationException extends Exception {
        /**
         * The result code taken from Utils.RepeatedInputException, kept for the PIN screens.
         */
        public final int errorCode;

        public PinValidationException(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }
    }

    /** The PIN and its repeat: both given, equal, minLength to maxLength long. */
    public static boolean validatePins(boolean isMandatory, int minLength, int maxLength, EditText pin, EditText pinRepeat)
            throws PinValidationException {
        try {
            // Returns whatever Utils.checkRepeatedInput decides for the two fields.
            return Utils.checkRepeatedInput(isMandatory, minLength, maxLength, pin, pinRepeat);
        } catch (Utils.RepeatedInputException e) {
            // The Utils exception is rethrown with its code and message, so callers only catch
            // PinValidationException.
            throw new PinValidationException(e.resultCode, e.resultMessage);
        }
    }
    // endregion
}
