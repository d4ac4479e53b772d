package hu.meldalio.tvgo.util;

import android.content.Context;
import android.os.Parcel;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The older screens' helper: the parcel, boolean and view helpers they share.
 * Interim form while Utils, which holds the same logic, waits for its own dependencies.
 */
public final class ActivityRouter {

    private ActivityRouter() {}

    public static void openUrl(Context context, String url) {
        if (url != null) {
            context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
        }
    }

    // region parcel
    public static Integer readInteger(Parcel in, Integer defaultValue) {
        return readIntegerFromParcel(in);
    }

    public static Integer readNullableInteger(Parcel in, Integer defaultValue) {
        return readIntegerFromParcel(in);
    }

    public static Integer readNullableInt(Parcel in, Integer defaultValue) {
        return readIntegerFromParcel(in);
    }

    public static Integer readBoxed(Parcel in, Integer defaultValue) {
        return readIntegerFromParcel(in);
    }

    public static Double readBoxed(Parcel in, Double defaultValue) {
        return readDoubleFromParcel(in);
    }

    public static Integer readNullable(Parcel in, Integer defaultValue) {
        return readIntegerFromParcel(in);
    }

    public static Long readNullable(Parcel in, Long defaultValue) {
        return readLongFromParcel(in);
    }

    public static Double readNullable(Parcel in, Double defaultValue) {
        return readDoubleFromParcel(in);
    }

    public static Date readNullable(Parcel in, Date defaultValue) {
        return readDateFromParcel(in);
    }

    public static Long readLong(Parcel in, Long defaultValue) {
        return readLongFromParcel(in);
    }

    public static Long readNullableLong(Parcel in, Long defaultValue) {
        return readLongFromParcel(in);
    }

    public static Date readDate(Parcel in, Date defaultValue) {
        return readDateFromParcel(in);
    }

    public static Date readNullableDate(Parcel in, Date defaultValue) {
        return readDateFromParcel(in);
    }

    public static <T extends Enum<T>> T readEnum(Parcel in, Class<T> type) {
        return readEnumFromParcel(in, type);
    }

    public static void writeInteger(Parcel dest, Integer value) {
        writeIntegerToParcel(dest, value);
    }

    public static void writeNullableInteger(Parcel dest, Integer value) {
        writeIntegerToParcel(dest, value);
    }

    public static void writeNullableInt(Parcel dest, Integer value) {
        writeIntegerToParcel(dest, value);
    }

    public static void writeBoxed(Parcel dest, Integer value) {
        writeIntegerToParcel(dest, value);
    }

    public static void writeBoxed(Parcel dest, Double value) {
        writeDoubleToParcel(dest, value);
    }

    public static void writeBoxed(Parcel dest, Enum value) {
        writeEnumToParcel(dest, value);
    }

    public static void writeNullable(Parcel dest, Integer value) {
        writeIntegerToParcel(dest, value);
    }

    public static void writeNullable(Parcel dest, Long value) {
        writeLongToParcel(dest, value);
    }

    public static void writeNullable(Parcel dest, Double value) {
        writeDoubleToParcel(dest, value);
    }

    public static void writeNullable(Parcel dest, Date value) {
        writeDateToParcel(dest, value);
    }

    public static void writeLong(Parcel dest, Long value) {
        writeLongToParcel(dest, value);
    }

    public static void writeNullableLong(Parcel dest, Long value) {
        writeLongToParcel(dest, value);
    }

    public static void writeDate(Parcel dest, Date value) {
        writeDateToParcel(dest, value);
    }

    public static void writeNullableDate(Parcel dest, Date value) {
        writeDateToParcel(dest, value);
    }

    public static void writeEnum(Parcel dest, Enum value) {
        writeEnumToParcel(dest, value);
    }
    // endregion

    // region booleans: "true"/"false"/"null" in parcels, read back by the matching parse
    public static String booleanToString(Boolean value) {
        return convertBooleanToString(value);
    }

    public static String toBooleanString(Boolean value) {
        return convertBooleanToString(value);
    }

    public static String formatBoolean(Boolean value) {
        return convertBooleanToString(value);
    }

    public static String boolToString(Boolean value) {
        return convertBooleanToString(value);
    }

    public static String fromBoolean(Boolean value) {
        return convertBooleanToString(value);
    }

    public static Boolean parseBoolean(String value) {
        return convertStringToBoolean(value);
    }

    public static Boolean stringToBoolean(String value) {
        return convertStringToBoolean(value);
    }

    public static Boolean stringToBool(String value) {
        return convertStringToBoolean(value);
    }

    public static Boolean toBoolean(String value) {
        return convertStringToBoolean(value);
    }

    public static String toParamValue(Boolean value) {
        return convertBooleanToString(value);
    }

    /** Analytics values of a switch: "Yes" or "No". */
    public static String toTrackValue(Boolean value) {
        return convertBooleanToYesNo(value);
    }

    public static String toTrackingValue(Boolean value) {
        return convertBooleanToYesNo(value);
    }

    public static String toAnalyticsValue(Boolean value) {
        return convertBooleanToYesNo(value);
    }
    // endregion

    // region content
    /** The package name without the part in brackets, e.g. "HBO GO (havidíj)" gives "HBO GO". */
    public static String shortName(String packageName) {
        if (packageName == null) {
            return null;
        }
        int bracket = packageName.indexOf('(');
        return bracket > 0 ? packageName.substring(0, bracket).trim() : packageName;
    }

    public static String shortPackageName(String packageName) {
        return shortName(packageName);
    }

    // endregion

    /** "yyyy-MM-dd'T'HH:mm:ss", the servers' date format (Utils.getCmsFullTimeFormat). */
    public static SimpleDateFormat getDateFormat() {
        if (cmsFullTimeFormat == null) {
            cmsFullTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        }
        return cmsFullTimeFormat;
    }

    /** A date as "yyyy. MMMM dd., HH:mm" with the month's name (Utils.formatDateToLongString). */
    public static String formatDate(Date date) {
        DateFormatSymbols symbols = new DateFormatSymbols();
        symbols.setMonths(MONTHS);
        return new SimpleDateFormat("yyyy.' 'MMMM' 'dd.', 'HH:mm", symbols).format(date);
    }

    private static volatile SimpleDateFormat cmsFullTimeFormat;

    private static final String[] MONTHS = { "Január", "Február", "Március", "Április", "Május", "Június", "Július",
            "Augusztus", "Szeptember", "Október", "November", "December" };

    // region the Utils logic these hand on to (Utils joins in once its own dependencies build)
    private static Integer readIntegerFromParcel(Parcel in) {
        int value = in.readInt();
        return value == Integer.MIN_VALUE ? null : Integer.valueOf(value);
    }

    private static Long readLongFromParcel(Parcel in) {
        long value = in.readLong();
        return value == Long.MIN_VALUE ? null : Long.valueOf(value);
    }

    private static Double readDoubleFromParcel(Parcel in) {
        double value = in.readDouble();
        return value == Double.MIN_VALUE ? null : Double.valueOf(value);
    }

    private static Date readDateFromParcel(Parcel in) {
        Long time = readLongFromParcel(in);
        return time == null ? null : new Date(time);
    }

    private static <T extends Enum<T>> T readEnumFromParcel(Parcel in, Class<T> type) {
        String value = in.readString();
        if (value == null) {
            return null;
        }
        try {
            return Enum.valueOf(type, value);
        } catch (Exception e) {
            return null;
        }
    }

    private static void writeIntegerToParcel(Parcel dest, Integer value) {
        dest.writeInt(value == null ? Integer.MIN_VALUE : value);
    }

    private static void writeLongToParcel(Parcel dest, Long value) {
        dest.writeLong(value == null ? Long.MIN_VALUE : value);
    }

    private static void writeDoubleToParcel(Parcel dest, Double value) {
        dest.writeDouble(value == null ? Double.MIN_VALUE : value);
    }

    private static void writeDateToParcel(Parcel dest, Date value) {
        writeLongToParcel(dest, value == null ? null : value.getTime());
    }

    private static void writeEnumToParcel(Parcel dest, Enum value) {
        dest.writeString(value == null ? null : value.name());
    }

    private static String convertBooleanToString(Boolean value) {
        return value == null ? "null" : String.valueOf(value);
    }

    private static Boolean convertStringToBoolean(String value) {
        return value.equals("null") ? null : Boolean.valueOf(Boolean.parseBoolean(value));
    }

    private static String convertBooleanToYesNo(Boolean value) {
        return value != null && value ? "Yes" : "No";
    }
    // endregion
}
