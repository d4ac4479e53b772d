/*
 * Static helpers for an Android client. They format and parse dates with Hungarian month and
 * weekday names, and schedule runnables on a Handler at the next minute or hour boundary. They
 * also read and write nullable values in a Parcel using MIN_VALUE sentinels, and handle views,
 * network state, web pages and paired text-field validation. Several SimpleDateFormat instances
 * are built lazily, kept in static fields and shared by every caller of their getters. Each Parcel
 * read helper must be called in the same order as the matching write helper, since both sides
 * consume exactly one slot per value.
 */
package hu.meldalio.tvgo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Utils {
	
	/**
	 * One hour in milliseconds, 3,600,000, used to compute the delay to the next hour boundary.
	 */
	public static final long ONE_HOUR = 60 * 60 * 1000;
    /**
     * The quoted parts are literal text, so the output has the shape "yyyy. MM. dd. HH:mm", with
     * numeric fields only.
     */
    private static final String YYYY_MM_DD_HH_MM = "yyyy.' 'MM'. 'dd.' 'HH:mm";
    /**
     * Same layout as YYYY_MM_DD_HH_MM, but with " | " between the date and the time.
     */
    private static final String YYYY_MM_DD_I_HH_MM = "yyyy.' 'MM'. 'dd.' | 'HH:mm";
    static public String[] months = { "Január", "Február", "Március", "Április", "Május", "Június", "Július", "Augusztus",
		"Szeptember", "Október", "November", "December" };
	/**
	 * Index 0 is empty because DateFormatSymbols.setWeekdays indexes by the Calendar day
	 * constants, which start at SUNDAY = 1. Here "Vasárnap" sits at index 1.
	 */
	static public String[] days = { "", "Vasárnap", "Hétfő", "Kedd", "Szerda", "Csütörtök", "Péntek", "Szombat" };
    /**
     * The format fields below start null; each is created on the first call to its getter, and
     * that instance is returned to all later callers.
     */
    private static volatile SimpleDateFormat monthDayFormat;

    private static volatile SimpleDateFormat hourMinuteFormat;

    private static volatile SimpleDateFormat heartbeatTimeStampFormat;
    
    private static volatile SimpleDateFormat textMonthDayFormat;

	private static volatile SimpleDateFormat textMonthDayTimeFormat;
	
	private static volatile SimpleDateFormat cmsFullTimeFormat;

	private static volatile SimpleDateFormat fullTimeFormat;

	private Utils() {}
	
	public static String getVisibleDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;

		return manufacturer + " " + model;
	}
    
	/**
	 * Builds a new default-locale formatter on every call and returns only hour and minute on a
	 * 24-hour clock.
	 */
	public static String formatTimeToString(Date inputDate)
	{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		return simpleDateFormat.format(inputDate);
	}
	/**
	 * Returns "" for a null date. Otherwise it prints the weekday name from days, followed by the
	 * 24-hour time.
	 */
	public static String formatDayTimeToString(Date date)
	{
		if (date!=null) {
			DateFormatSymbols dfs = new DateFormatSymbols();
		    dfs.setWeekdays(days);
			SimpleDateFormat inputDateFormat = new SimpleDateFormat("EEEE HH:mm",dfs);
			return inputDateFormat.format(date);
		}
		else
			return "";
	}
	
	/**
	 * Parses a 14-digit "yyyyMMddHHmmss" string and reformats it with YYYY_MM_DD_HH_MM. Input that
	 * does not parse returns "". The local formatter shadows the static cmsFullTimeFormat, so the
	 * cached getter is not touched.
	 */
	public static String getSerendStringTimeValue(String eventTime) {
    	SimpleDateFormat cmsFullTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		String formattedEventTime = "";
		try {
			Date start = cmsFullTimeFormat.parse(eventTime);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Utils.YYYY_MM_DD_HH_MM);
			formattedEventTime = simpleDateFormat.format(start);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	
    	return formattedEventTime;
    }
    
    /**
     * Cached formatter for date-time text with a literal 'T' separator and no zone; it uses the
     * default locale and time zone.
     */
    public static SimpleDateFormat getCmsFullTimeFormat() {
		if (cmsFullTimeFormat == null) {
			cmsFullTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
		}
		return cmsFullTimeFormat;
	}

    public static SimpleDateFormat getFullTimeFormat() {
		if (fullTimeFormat == null) {
			fullTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
		}
		return fullTimeFormat;
	}

    public static SimpleDateFormat getMonthDayFormat() {
        if (monthDayFormat == null) {
            monthDayFormat = new SimpleDateFormat("MM.dd.", Locale.getDefault());
        }
        return monthDayFormat;
    }

    /**
     * Keeps only the part before 'T' and turns its dashes into dots, so "yyyy-MM-ddTHH:mm:ss"
     * becomes "yyyy.MM.dd". Null input, or input with no 'T', returns "".
     */
    public static String getDateFromFullTimeFormat(String fullTime) {
        String result = "";
        if (fullTime != null) {
            String[] dateTime = null;
            if (fullTime.contains("T")) {
                dateTime = fullTime.split("T");
                result = dateTime[0];
            }
            result = result.replace("-", ".");
        }
        return result;
    }

    /**
     * Needs a 'T' followed by an hour and a colon, or indexing and parsing throw. For example,
     * "...T09:15:00" splits to "09" and returns 9.
     */
    public static int getHourFromFullTimeFormat(String fullTime) {
        String[] dateTime = fullTime.split("T");
        String[] hour = dateTime[1].split(":");
        return Integer.parseInt(hour[0]);
    }

    public static SimpleDateFormat getHourMinuteFormat() {
        if (hourMinuteFormat == null) {
            hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
        return hourMinuteFormat;
    }
    
    /**
     * The three-letter year field still prints the full year, so the stamp has the same compact
     * shape that getSerendStringTimeValue parses.
     */
    public static SimpleDateFormat getHeartBeatTimeStampFormat() {
        if (heartbeatTimeStampFormat == null) {
            heartbeatTimeStampFormat = new SimpleDateFormat("yyyMMddHHmmss", Locale.getDefault());
        }
        return heartbeatTimeStampFormat;
    }
    
    /**
     * The months argument is used only when the cached format is first built. Later calls return
     * that same instance whatever array they pass.
     */
    public static SimpleDateFormat getTextMonthDayFormat(String[] months)
    {
		if (textMonthDayFormat == null) {
			DateFormatSymbols dfs = new DateFormatSymbols();
			dfs.setMonths(months);
			textMonthDayFormat = new SimpleDateFormat("MMMM dd.", dfs);
		}
		return textMonthDayFormat;
	}
    
	public static SimpleDateFormat getTextMonthDayFormat() {
		return getTextMonthDayFormat(months);
	}
	
	/**
	 * Cached formatter that prints the full month name, day, weekday name and 24-hour time, using
	 * the months and days arrays.
	 */
	public static SimpleDateFormat getTextMonthDayTimeFormat()
	{
		if (textMonthDayTimeFormat == null) {
			DateFormatSymbols dfs = new DateFormatSymbols();
			dfs.setMonths(months);
			dfs.setWeekdays(days);
			textMonthDayTimeFormat = new SimpleDateFormat("MMMM dd. EEEE, HH:mm", dfs);
		}
		return textMonthDayTimeFormat;
	}
	
	/**
	 * The month and weekday names are set, but the pattern uses only numeric fields, so they never
	 * appear in the output. A new formatter is built on each call.
	 */
	public static String formatDateToString(Date inputDate)
	{
		DateFormatSymbols dfs = new DateFormatSymbols();
		dfs.setMonths(months);
		dfs.setWeekdays(days);
		SimpleDateFormat inputDateFormat = new SimpleDateFormat(YYYY_MM_DD_HH_MM, dfs);
		return inputDateFormat.format(inputDate);
	}
	
	public static String formatDateToStringSeparated(Date inputDate){
		DateFormatSymbols dfs = new DateFormatSymbols();
		dfs.setMonths(months);
		dfs.setWeekdays(days);
		SimpleDateFormat inputDateFormat = new SimpleDateFormat(YYYY_MM_DD_I_HH_MM, dfs);
		return inputDateFormat.format(inputDate);
	}
    
    /**
     * MMMM prints the full name from months, giving output shaped like "yyyy. <month name> dd.,
     * HH:mm".
     */
    public static String formatDateToLongString(Date inputDate)
    {
    	DateFormatSymbols dfs = new DateFormatSymbols();
		dfs.setMonths(months);
		dfs.setWeekdays(days);
		SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy.' 'MMMM' 'dd.', 'HH:mm", dfs);
		return inputDateFormat.format(inputDate);
    }
    
    /**
     * Returns whether the view was VISIBLE before it was set to GONE, letting the caller restore
     * it later. A null view returns false.
     */
    public static boolean hideViewWithResult(View view)
	{
		boolean result = false;
		if (view!=null)
		{
			result = (view.getVisibility() == View.VISIBLE);
			view.setVisibility(View.GONE);
		}
		return result;
	}
	
	/**
	 * Delay to the next whole minute is 60000 minus the milliseconds already elapsed in this
	 * minute. At 12 s 250 ms that is 60000 - 12250 = 47750 ms. The handler must be non-null here.
	 */
	public static void postRunnableToHandlerNextMinuteStart(Handler handler, Runnable runnable)
	{
		Calendar c = Calendar.getInstance();
		int currSecond = c.get(Calendar.SECOND);
		int currMilli = c.get(Calendar.MILLISECOND);
		handler.postDelayed(runnable, (60 * 1000) - ((currSecond * 1000) + currMilli));
	}
	
	/**
	 * Delay is ONE_HOUR minus the elapsed part of the hour. At 45 min 30 s 0 ms that is 3,600,000
	 * - 2,730,000 = 870,000 ms. A null handler posts nothing.
	 */
	public static void postRunnableToHandlerNextHourStart(Handler handler, Runnable runnable)
	{
		if (handler!=null)
		{
			Calendar c = Calendar.getInstance();
			int currMinute = c.get(Calendar.MINUTE);
			int currSecond = c.get(Calendar.SECOND);
			int currMilli = c.get(Calendar.MILLISECOND);
			long hourDiffMillisec = 
					ONE_HOUR  -
						((currMinute * 60 * 1000) + (currSecond * 1000) + currMilli);
			
			handler.postDelayed(runnable, hourDiffMillisec);
			
		}
	}
    
	/**
	 * The container is shown and the link made clickable only when the SIM operator code equals
	 * the telekom_hu_sim_code string; in every other case it is hidden. The booster URL is read
	 * from the current settings at click time, not when the listener is set.
	 */
	public static void setupBooster(final Context context, View containerView, TextView linkTextView)
	{
		final TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyService!=null)
		{
			String sim = telephonyService.getSimOperator();
			if (sim!=null && sim.equals(context.getString(R.string.telekom_hu_sim_code)) )
			{
				containerView.setVisibility(View.VISIBLE);
				linkTextView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String url = OTTClientApplication.getCurrentSettings().boosterUrl;
						Utils.openWebPage(context, url);
					}
				});
			}
			else
				containerView.setVisibility(View.GONE);
		}
		else
			containerView.setVisibility(View.GONE);
	}
	
	/**
	 * True only for an active network that is available, connected and not of Wi-Fi type, so any
	 * other connected type also counts. A null context or service gives false.
	 */
	public static boolean isMobileInternetConnected(Context context)
	{
		boolean result = false;
		if (context != null)
		{
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr != null)
			{
				NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
				if (activeInfo != null && activeInfo.isAvailable())
				{
					if (activeInfo.isConnected())
					{
						if (activeInfo.getType() != ConnectivityManager.TYPE_WIFI)
							result = true;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * A null url yields no intent, so nothing is started.
	 */
	public static void openWebPage(Context context, String url)
	{
		Intent i = getOpenUrlIntent(url);
		if (i!=null)
			context.startActivity(i);
	}
	
	public static Intent getOpenUrlIntent(String url)
	{
		Intent result = null;
    	if (url != null)
    	{
    		result = new Intent(Intent.ACTION_VIEW);
    		result.setData(Uri.parse(url));
    	}
    	return result;
	}
	
	/**
	 * Returns 0 for a null activity; otherwise the default display's width in pixels.
	 */
	public static int getScreenWidth(Activity activity)
	{
		int result = 0;
		if (activity!=null)
        {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	
			result = displayMetrics.widthPixels;
        }
		return result;
	}

	/**
	 * Pairs with writeDateToParcel: a stored sentinel comes back as a null Date, any other long as
	 * epoch milliseconds.
	 */
	public static Date readDateFromParcel(Parcel source)
	{
		Date result = null;
		Long ld = readLongFromParcel(source, null);
		if (ld!=null)
			result = new Date(ld);
		return result;
	}
	
	/**
	 * A null date reaches writeLongToParcel as null, and that method writes the Long.MIN_VALUE
	 * sentinel.
	 */
	public static void writeDateToParcel(Parcel dest, Date d)
	{
		writeLongToParcel(dest, d==null?null:d.getTime());
	}
	
	// The MIN_VALUE of each type stands for a null value in the parcel
	public static Long readLongFromParcel(Parcel source, Long defaultValue)
	{
		// Always consumes exactly one long. The sentinel value itself reads back as null, so it
		// cannot be carried as a real value.
		Long result = Long.valueOf(source.readLong());
		if (result.longValue()==Long.MIN_VALUE)
			result = null;
		return result;
	}
	
	/**
	 * The sentinel here is Double.MIN_VALUE, the smallest positive double, not the most negative
	 * one.
	 */
	public static Double readDoubleFromParcel(Parcel source)
	{
		Double result = Double.valueOf(source.readDouble());
		if (result.doubleValue()==Double.MIN_VALUE)
			result = null;
		return result;
	}
	
	public static Integer readIntegerFromParcel(Parcel source)
	{
		Integer result = Integer.valueOf(source.readInt());
		if (result.intValue()==Integer.MIN_VALUE)
			result = null;
		return result;
	}
	
	/**
	 * Reads the name written by writeEnumToParcel. A null string, or a name with no matching
	 * constant in clazz, returns null instead of throwing.
	 */
	public static  <T extends Enum<T>> T readEnumFromParcel(Parcel source, Class<T> clazz)
	{
		String value = source.readString();
		if (value==null)
		{
			return null;
		}
		else 
		{
			try
			{
				return Enum.valueOf(clazz, value);
			}
			catch(Exception ex)
			{
				return null;
			}
		}
	}
	
	/**
	 * Stores the constant's name(), or a null string for null, so readEnumFromParcel can rebuild
	 * it by name.
	 */
	public static void writeEnumToParcel(Parcel target, Enum value)
	{
		String svalue = null; 
		if (value!=null)
		{
			svalue = value.name();
		}
		target.writeString(svalue);
	}
	
	/**
	 * A null value fails on auto-unboxing; the exception is caught and the sentinel is written
	 * instead. In both cases exactly one long is written, keeping the parcel aligned with the
	 * reads.
	 */
	public static void writeLongToParcel(Parcel target, Long value)
	{
		try
		{
			target.writeLong(value);
		}
		catch(Exception e)
		{
			target.writeLong(Long.MIN_VALUE);
		}
	}
	
	/**
	 * Same null handling as writeLongToParcel, writing the Double.MIN_VALUE sentinel that
	 * readDoubleFromParcel maps back to null.
	 */
	public static void writeDoubleToParcel(Parcel target, Double value)
	{
		try
		{
			target.writeDouble(value);
		}
		catch(Exception e)
		{
			target.writeDouble(Double.MIN_VALUE);
		}
	}
	
	/**
	 * Same null handling, writing the Integer.MIN_VALUE sentinel that readIntegerFromParcel maps
	 * back to null.
	 */
	public static void writeIntegerToParcel(Parcel target, Integer value)
	{
		try
		{
			target.writeInt(value);
		}
		catch(Exception e)
		{
			target.writeInt(Integer.MIN_VALUE);
		}
	}
	
	public static void debugIntent(Intent i, String title)
	{
	}
	
	/**
	 * Reads the asset as UTF-8. readLine drops line breaks, so the lines are joined with no
	 * separator. The reader is closed in finally, and an IOException, including one for a missing
	 * asset, reaches the caller.
	 */
	public static String getTemplateHTMLFromAssets(Context context, String fileName) throws IOException {
		StringBuilder buf = new StringBuilder();
		AssetManager assets = context.getAssets();
		BufferedReader in = new BufferedReader(new InputStreamReader(assets.open(fileName), ENCODING));
		String str;
		try {
			while ((str = in.readLine()) != null) {
				buf.append(str);
			}
		} finally {
			in.close();
		}
		return buf.toString();
	}

	/**
	 * Enables JavaScript and sets the default text encoding to ENCODING. It also turns off file
	 * and content-provider access from the page.
	 */
	public static void setCmsContentWebViewSettings(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName(ENCODING);
		settings.setAllowFileAccess(false);
		settings.setAllowContentAccess(false);
	}
	
	/**
	 * Only the first occurrence of subStringToLinkTo becomes clickable; if it is absent, the text
	 * is returned with no span. The link color is read from the application context each time the
	 * span is drawn.
	 */
	public static SpannableString setupLinkInText(String text, String subStringToLinkTo, final View.OnClickListener onClickListener) {
    	
    	SpannableString ss = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            	onClickListener.onClick(widget);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
            	ds.setUnderlineText(false); // set to false to remove underline
            	ds.setColor(ContextCompat.getColor(OTTClientApplication.getInstance(), R.color.text_blue));
            }
        };
        
        int start = text.indexOf(subStringToLinkTo);
        if (start > -1)
        	ss.setSpan(clickableSpan, start, start + subStringToLinkTo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
    	return ss;
    }
	
	/**
	 * Appends the values joined by "; ". The separator also goes in front of the first value when
	 * target already holds text, so "a" plus ["b"] gives "a; b". A null list leaves target
	 * unchanged.
	 */
	public static void stringListToText(List<String> list, StringBuilder target)
	{
		if (list!=null)
		{
			for (String value : list)
			{
				if (target.length()>0)
				{
					target.append("; ");
				}
				target.append(value);
			}
		}
	}
	
	/**
	 * Carries a numeric code and a message as public fields. super() gets no message, so
	 * getMessage() stays null and callers must read resultMessage.
	 */
	public static class RepeatedInputException extends Exception {
		private static final long serialVersionUID = -3376550718965679692L;
		public int resultCode;
		public String resultMessage;
		
		public RepeatedInputException() {
			super();
		}
		
		public RepeatedInputException(int resultCode, String message) {
			super();
			this.resultCode = resultCode;
			this.resultMessage = message;
		}
	}
	
	/**
	 * Passes maxLength -1, which for any minLength of zero or more is never greater than
	 * minLength, so the length cap is skipped.
	 */
	public static boolean checkRepeatedInput(boolean isMandatory, int minLength, EditText input1, EditText input2)
			throws RepeatedInputException {
		return checkRepeatedInput(isMandatory, minLength, -1, input1, input2);
	}

	/**
	 * When isMandatory is false, no check runs and false is returned. Otherwise checks run in
	 * order: null text (codes 10 and 11), empty first input (10), too short (20), too long (21,
	 * only if maxLength exceeds minLength), then inequality (30). Only the first input's length is
	 * checked; the second must simply match it.
	 */
	public static boolean checkRepeatedInput(boolean isMandatory, int minLength, int maxLength, EditText input1, EditText input2)
			throws RepeatedInputException {
		if (isMandatory && input1.getText() == null) {
			throw new RepeatedInputException(10, "Missing input #1");
		}
		if (isMandatory && input2.getText() == null) {
			throw new RepeatedInputException(11, "Missing input #2");
		}
		if (isMandatory && TextUtils.isEmpty(input1.getText())) {
			throw new RepeatedInputException(10, "Missing input #1");
		}
		if (isMandatory && input1.getText().length() < minLength) {
			throw new RepeatedInputException(20, "Input too short");
		}
		if (isMandatory && maxLength > minLength && input1.getText().length() > maxLength) {
			throw new RepeatedInputException(21, "Input too long");
		}
		if (isMandatory && !input1.getText().toString().equals(input2.getText().toString())) {
			throw new RepeatedInputException(30, "Inputs are not equal");
		}
		return isMandatory;
	}
	
	/**
	 * Null becomes the text "null", which convertStringToBoolean maps back to null.
	 */
	public static String convertBooleanToString(Boolean value) {
		return value == null ? "null" : String.valueOf(value);
	}
	
	public static String convertBooleanToYesNo(Boolean value) {
		String result = "No";
		if (value!=null && value.booleanValue())
			result = "Yes";
		return result;
	}
	
	/**
	 * The string must be non-null. "null" gives null, "true" in any case gives true, and any other
	 * text gives false.
	 */
	public static Boolean convertStringToBoolean(String string) {
		Boolean result = null;
		if (string.equals("null"))
			result = null;
		else
			result = Boolean.parseBoolean(string);
		return result;
	}

	/**
	 * A null context returns "".
	 */
	public static String colorResourceToString(Context context, int colorResourceId) {
		String result = "";
		if (context != null) {
			// The mask drops the alpha byte, and the result is padded to six hex digits. For example,
			// 0xFF0000FF gives "0000ff".
			result = String.format(Locale.US, "%06x", 0x00ffffff & ContextCompat.getColor(context, colorResourceId));
		}
		return result;
	}

	/**
	 * Shared by the asset reader and the WebView settings; TEXT_HTML builds an HTML content type
	 * with this charset.
	 */
	public static final String ENCODING = "utf-8";
	public static final String TEXT_HTML = "text/html; charset=" + ENCODING;
}
