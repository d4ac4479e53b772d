/*
 * Classifies content by age rating and maps rating codes to labels and images. Ratings are codes 0
 * to 5 (KN, 6, 12, 16, 18, X), and content reaches a limit when its code is greater than or equal
 * to it. filterList drops X-rated items. isCoverRequired and isOver18WarnRequired both use the 18
 * threshold; the cover check also depends on the session and parental settings, and the warning
 * check on the session, parental settings and a 30-minute suppression window kept in
 * lastOver18WarnDate.
 */
package hu.meldalio.tvgo.util;

import android.os.SystemClock;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.memapi.entity.PlayBill;
import hu.meldalio.tvgo.memapi.entity.Vod;

import java.util.ArrayList;
import java.util.List;

public final class AdultFilter {
  public static final int AGE_LIMIT_0 = 0;
  public static final int AGE_LIMIT_12 = 2;
  public static final int AGE_LIMIT_16 = 3;
  public static final int AGE_LIMIT_18 = 4;
  public static final int AGE_LIMIT_6 = 1;
  public static final int AGE_LIMIT_X = 5;
  /**
   * Code of the X rating; filterList leaves out content whose rating reaches it.
   */
  private static final int ADULT_RATING_ID = 5;

  /**
   * Thirty minutes in milliseconds: the window after the last over-18 warning in which no new
   * warning is asked for.
   */
  private static final int OVER_18_TIME_LIMIT = 1800000;
  
  /**
   * Time on the elapsedRealtime clock; zero or less means no suppression is active. Nothing in
   * this class writes it; it is public and volatile so other threads see updates.
   */
  public static volatile long lastOver18WarnDate = 0;
  
  public static final UserPersisterHelper uph = UserPersisterHelper.getInstance();

  private AdultFilter() {
  }

  /**
   * Always returns a new list, which is empty for null input. Items rated X (code 5) are left out;
   * items of other types or with no rating are kept.
   */
  public static <T> ArrayList<T> filterList(List<T> list) {
    ArrayList<T> filteredList = new ArrayList<>();
    if (list != null) {
      for (T obj : list) {
        if (!isAdultContentX(obj)) {
          filteredList.add(obj);
        }
      }
    }
    return filteredList;
  }

  // ageRate
  // 0=KN,1=6,2=12,3=16,4=18,5=X
  public static int getAgerateTextId(int ageRate) {
    switch (ageRate) {
    case AGE_LIMIT_0:
      return R.string.agerate_0_text;
    case AGE_LIMIT_6:
      return R.string.agerate_6_text;
    case AGE_LIMIT_12:
      return R.string.agerate_12_text;
    case AGE_LIMIT_X:
      return R.string.agerate_x_text;
    case AGE_LIMIT_16:
      return R.string.agerate_16_text;
    case AGE_LIMIT_18:
      return R.string.agerate_18_text;
    default:
      return 0;
    }
  }

  private static int getCoverLimit() {
       return AGE_LIMIT_18;   
   }

  /**
   * Unknown codes give an empty string.
   */
  public static String getRateAge(int ageRate) {
    switch (ageRate) {
    case AGE_LIMIT_6:
      return "6";
    case AGE_LIMIT_12:
      return "12";
    case AGE_LIMIT_16:
      return "16";
    case AGE_LIMIT_18:
      return "18";
    case AGE_LIMIT_0:
      return "KN";
    case AGE_LIMIT_X:
      return "X";
    }
    return "";
  }

  /**
   * Unknown codes fall back to the launcher icon.
   */
  public static int getRateImage(int ageRate) {
    switch (ageRate) {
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
      return R.drawable.ic_launcher;
    }
  }

  public static Boolean isAdultContent(int ageRate, int limit) {
    return ageRate >= limit;
  }

  /**
   * Vod and PlayBill with a null ratingid count as below any limit, and other types count only if
   * they implement ICoverable. For example, a Vod with ratingid 4 against limit 5 gives false.
   */
  public static <T> Boolean isAdultContent(T content, int limit) {
    if (content instanceof Vod) {
      return ((Vod) content).ratingid == null ? Boolean.valueOf(false) : Boolean.valueOf(((Vod) content).ratingid.intValue() >= limit);
    } else if (content instanceof PlayBill) {
      return ((PlayBill) content).ratingid == null ? Boolean.valueOf(false) : Boolean.valueOf(((PlayBill) content).ratingid.intValue() >= limit);
    }
    if (content instanceof ICoverable) {
      return Boolean.valueOf(((ICoverable) content).getAgeRate() >= limit);
    } else {
      return false;
    }
  }

  public static <T> Boolean isAdultContentX(T content) {
    return isAdultContent(content, ADULT_RATING_ID);
  }

  public static boolean isCoverRequired(int ageRate) {
    // A cover needs a valid session and parental settings that hide adult content without
    // disabling covers; then codes 4 and 5 (18 and X) are covered.
    if (uph.hasValidSession() && OTTClientApplication.parentalSettings != null
        && OTTClientApplication.parentalSettings.hideAdultContent) {
      if (!OTTClientApplication.parentalSettings.isCoverDisabled()) {
        return isAdultContent(ageRate, getCoverLimit());
      }
    }
    return false;
  }

  public static boolean isCoverRequired(ICoverable coverable) {
    return isCoverRequired(coverable.getAgeRate());
  }

  private static boolean isOver18WarnDisabled() {
    // For example, a warning at elapsed time 1000000 suppresses further warnings until 2800000; a
    // negative elapsed time ends the suppression.
    if (lastOver18WarnDate <= 0)
      return false;
    
    long elapsed = SystemClock.elapsedRealtime() - lastOver18WarnDate;
    
    return elapsed >= 0 && elapsed < OVER_18_TIME_LIMIT;
  }
  
  public static boolean isOver18WarnRequired(int ageRate) {
    // Without a session, only the suppression window decides; with one, parental settings must
    // also exist and must not disable covers. In both cases only codes 4 and 5 need a warning.
    if (!uph.hasValidSession() && !isOver18WarnDisabled()) {
      return isAdultContent(ageRate, getCoverLimit());
    } else if (OTTClientApplication.parentalSettings != null &&
             !OTTClientApplication.parentalSettings.isCoverDisabled() &&
             !isOver18WarnDisabled()) {
      return isAdultContent(ageRate, getCoverLimit());
    }
    
    return false;
  }
  
  public static boolean isOver18WarnRequired(ICoverable coverable) {
    return isOver18WarnRequired(coverable.getAgeRate());
  }
}
