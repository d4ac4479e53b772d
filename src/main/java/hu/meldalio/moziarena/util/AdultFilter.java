/*
 * Maps age-rating indices 0 to 5 to label strings and drawable ids, and decides from a rating
 * whether content is dropped from lists, covered, or preceded by an over-18 warning. Each decision
 * compares a rating with an inclusive threshold: 5 for list filtering, 4 (the 18 level) for covers
 * and warnings. Cover and warning checks also read the user session from UserPersisterHelper and
 * the shared OTTClientApplication.parentalSettings. The warning is suppressed for 30 minutes after
 * lastOver18WarnDate.
 */
package hu.meldalio.moziarena.util;

import android.os.SystemClock;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.entity.PlayBill;
import hu.meldalio.moziarena.entity.Vod;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.AgeRated;

import java.util.ArrayList;
import java.util.List;

public final class AdultFilter {

	public static final int AGE_LIMIT_0 = 0;
	public static final int AGE_LIMIT_6 = 1;
	public static final int AGE_LIMIT_12 = 2;
	public static final int AGE_LIMIT_16 = 3;
	public static final int AGE_LIMIT_18 = 4;
	public static final int AGE_LIMIT_X = 5;

	private static final int ADULT_RATING_ID = 5;

	/**
	 * Compared against SystemClock.elapsedRealtime, so it must hold a value from that clock; 0 or
	 * less means the warning is never suppressed.
	 */
	public static volatile long lastOver18WarnDate = 0L;
	/**
	 * 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes.
	 */
	private static final int OVER_18_TIME_LIMIT = 30 * 60 * 1000;
	
	public static final UserPersisterHelper uph = UserPersisterHelper.getInstance();

	public static String getRateAge(int age) {

		switch (age) {
		case AGE_LIMIT_0:
			return "KN";
		case AGE_LIMIT_6:
			return "6";
		case AGE_LIMIT_12:
			return "12";
		case AGE_LIMIT_16:
			return "16";
		case AGE_LIMIT_18:
			return "18";
		case AGE_LIMIT_X:
			return "X";
		default:
		}
		// Any index outside 0 to 5 yields an empty label.
		return "";
	}

	public static int getRateImage(int age) {
		switch (age) {
		case AGE_LIMIT_0:
			return R.drawable.age;
		case AGE_LIMIT_6:
			return R.drawable.age6;
		case AGE_LIMIT_12:
			return R.drawable.age12;
		case AGE_LIMIT_16:
			return R.drawable.age16;
		case AGE_LIMIT_18:
			return R.drawable.age18;
		case AGE_LIMIT_X:
			return R.drawable.agex;
		default:
			// Any index outside 0 to 5 falls back to the launcher icon.
			return R.drawable.ic_launcher;
		}
	}

	/**
	 * Helper to filter out the X rated adult content from a list
	 * @param list to filter
	 * @return filtered list
	 */
	public static <T> ArrayList<T> filterList(List<T> list) {
		// Builds a new list, so the input list is left unchanged; a null input gives an empty
		// list.
		ArrayList<T> l = new ArrayList<>();
		if(list == null) {
			return l;
		}		
		for(T e : list) {
			if(!AdultFilter.isAdultContentX(e)) {
				l.add(e);
			}
		}
		return l;
	}

	public static Boolean isAdultContent(int ratingid, int ageLimit) {
		// The threshold is inclusive: rating 4 with limit 4 counts as adult, rating 3 does not.
		return ratingid >= ageLimit;
	}
	
	public static <T> Boolean isAdultContentX(T obj){
		return isAdultContent(obj, ADULT_RATING_ID);
	}

	public static <T> Boolean isAdultContent(T obj, int rating) {
		if (obj instanceof Vod) {
			Vod movie = (Vod) obj;
			// A Vod or PlayBill with no rating never counts as adult, so filterList keeps it.
			if (movie.ratingid == null)
				return false;
			return movie.ratingid < rating ? false : true;
		} else if (obj instanceof PlayBill) {
			PlayBill bill = (PlayBill) obj;
			if (bill.ratingid == null)
				return false;
			return bill.ratingid < rating ? false : true;
		} else if (obj instanceof AgeRated) {
			AgeRated item = (AgeRated) obj;
			return item.getAgeRate() < rating ? false : true;
		}
		// Objects of any other type are never adult and always pass filterList.
		return false;
	}

	private static int getCoverLimit() {
		return AGE_LIMIT_18;
	}

	public static boolean isCoverRequired(int ratingId) {
		// A cover needs a user session, loaded parental settings with hideAdultContent on, and the
		// cover not disabled; then rating 4 or 5 is covered and 0 to 3 is not.
		if (uph.isUserSession() && OTTClientApplication.parentalSettings != null && OTTClientApplication.parentalSettings.hideAdultContent) {
			if(!OTTClientApplication.parentalSettings.isCoverDisabled()) {
				return isAdultContent(ratingId, getCoverLimit());
			}
		}
		return false;
	}

	public static boolean isCoverRequired(AgeRated item) {
		// item must be non-null, since its rate is read directly.
		return isCoverRequired(item.getAgeRate());
	}

	// @formatter:off
	private static boolean isOver18WarnDisabled(){
		if(lastOver18WarnDate <= 0L) {
			return false;
		}
			
		long diff = SystemClock.elapsedRealtime() - lastOver18WarnDate;
		// A timestamp later than now (diff 0 or negative) or one at least 1,800,000 ms old stops
		// the suppression.
		if(diff <= 0L || diff >= OVER_18_TIME_LIMIT) {
			return false;
		}
		
		return true;
	}
	// @formatter:on
	
	public static boolean isOver18WarnRequired(int ratingId) {
		// The warning applies to a guest without a session, or whenever parental settings exist
		// with the cover enabled; either branch also requires the warning not to be suppressed.
		// The second branch does not look at hideAdultContent.
		if((!uph.isUserSession() && !isOver18WarnDisabled())
				|| (OTTClientApplication.parentalSettings != null && !OTTClientApplication.parentalSettings.isCoverDisabled() && !isOver18WarnDisabled())) {
			return isAdultContent(ratingId, getCoverLimit());
		}
		
		return false;
	}

	public static boolean isOver18WarnRequired(AgeRated item) {
		return isOver18WarnRequired(item.getAgeRate());
	}

	private AdultFilter(){}
}
