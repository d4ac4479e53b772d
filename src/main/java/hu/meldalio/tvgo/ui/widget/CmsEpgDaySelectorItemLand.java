/*
 * Landscape variant of the day tile. It labels days with its own short weekday and month tables
 * and shows the today string instead of a date when the day matches the current day of the year.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.Utils;

import java.util.Calendar;
import java.util.Date;

public class CmsEpgDaySelectorItemLand extends CmsEpgDaySelectorItem {
    /**
     * Index 0 is empty because Calendar.DAY_OF_WEEK starts at 1 for Sunday; the seven entries run
     * from Sunday to Saturday.
     */
    public static String[] weekdayNames = new String[]{"", "V", "H", "K", "Sz", "Cs", "P", "Szo"};
    /**
     * Twelve month labels, passed to Utils.getTextMonthDayFormat to format the date line.
     */
    public static String[] monthNames = new String[]{"Jan", "Febr", "Márc", "Ápr", "Máj", "Júni",
            "Júli", "Aug", "Szept", "Okt", "Nov", "Dec"};

    public CmsEpgDaySelectorItemLand(Context context) {
        super(context);
        initViews();
    }

    public CmsEpgDaySelectorItemLand(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CmsEpgDaySelectorItemLand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public void setItemText(Calendar calendar) {
        timeSetInMillis = calendar.getTimeInMillis();
        name.setText(weekdayNames[calendar.get(Calendar.DAY_OF_WEEK)]);
        // Compares with the day of the year from a new default Calendar; on a match the date line
        // shows R.string.today instead of the month and day.
        if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            date.setText(R.string.today);
        } else {
            date.setText(Utils.getTextMonthDayFormat(monthNames).format(new Date(calendar.getTimeInMillis())));
        }
    }
}
