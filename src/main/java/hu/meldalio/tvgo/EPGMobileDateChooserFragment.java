/*
 * Shows an eleven-row day picker, from three days before today to seven days after, where each row
 * offers three parts of the day and tapping one returns its start time to the calling activity.
 * onCreateView reads the preselected time from the activity intent's "time" extra, builds the rows
 * through populateDays and starts refreshTask, which rebuilds them whenever EpgTimeHelper
 * schedules it so the current-time markers stay right. Each row is a label cell from addTextCell
 * followed by three cells from addClickableCell, which bakes the target time into each cell's
 * click listener. onDestroy removes the pending refresh from the handler.
 */
package hu.meldalio.tvgo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.tvgo.util.EpgTimeHelper;
import hu.meldalio.tvgo.util.Utils;

import java.util.Calendar;
import java.util.Locale;

public class EPGMobileDateChooserFragment extends OTTClientFragment {

    @BindView(R.id.epgMobileDateChooserContent)
    LinearLayout contentContainer;
    /**
     * Epoch milliseconds of the preselected time; populateDays compares its day of year and hour
     * with each row to choose the highlighted cell.
     */
    long selectedTime;
    /**
     * Current time, reset at each rebuild; its hour decides which cell reads MOST.
     */
    private Calendar today;
    /**
     * Created in onCreateView and null before that, which is why onDestroy checks it.
     */
    private Handler handler;
    // Rebuilds the day list and schedules the next rebuild
    private final Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            populateDays();
            EpgTimeHelper.scheduleNextUpdate(handler, this);
        }
    };

    /**
     * Clears and rebuilds every row. nc walks day by day from three days back with minutes,
     * seconds and milliseconds zeroed, so the times that addClickableCell later sets land exactly
     * on the hour. Row index 3 is today, 2 yesterday and 4 tomorrow; the other rows show a
     * formatted date.
     */
    private void populateDays() {
        contentContainer.removeAllViews();

        today = Calendar.getInstance();
        Calendar nc = Calendar.getInstance();
        nc.setTimeInMillis(today.getTimeInMillis());
        nc.set(Calendar.MINUTE, 0);
        nc.set(Calendar.SECOND, 0);
        nc.set(Calendar.MILLISECOND, 0);

        Calendar nc2 = Calendar.getInstance();
        nc2.setTimeInMillis(selectedTime);

        int selectedDay = nc2.get(Calendar.DAY_OF_YEAR);
        int selectedDayHour = nc2.get(Calendar.HOUR_OF_DAY);
        int currentHour = today.get(Calendar.HOUR_OF_DAY);

        // Start three days back; with eleven iterations the last row is today plus seven.
        nc.add(Calendar.DAY_OF_YEAR, -3);
        Calendar offset = Calendar.getInstance();

        for (int i = 0; i < 11; i++) {
            int currentDay = nc.get(Calendar.DAY_OF_YEAR);
            // A fresh array per row, so a MOST replacement made for one row never carries into the
            // next.
            String[] dayEventsCopy = new String[] { "REGGEL", "DÉLUTÁN", "ESTE" };

            LinearLayout layout = new LinearLayout(getActivity());
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            String text = "MA";

            // Rows 2 and 4 get fixed labels, and the default MA is kept only for row 3.
            if (i == 2) {
                text = "TEGNAP";
            } else if (i == 4) {
                text = "HOLNAP";
            } else if (i != 3) {
                text = Utils.getTextMonthDayFormat().format(nc.getTime());
            }

            int textStyle = R.style.textGrayNormalSize6;

            addTextCell(layout, text, 5f, Gravity.LEFT | Gravity.CENTER_VERTICAL, textStyle);

            if (i == 2) { // tegnap
                // Before 04:00 the current moment still belongs to yesterday's evening cell, so
                // that cell reads MOST instead of one of today's.
                if (currentHour < 4) {
                    dayEventsCopy[2] = "MOST";
                }
                dayEventsCopy[0] = "REGGEL";
            } else if (i == 3) { // ma
                // Today's cell for the current hour: 4 to 11 is the first cell, 12 to 19 the
                // second, 20 to 23 the third. Hours 0 to 3 mark nothing here because the yesterday
                // row took them. Example: at 13:30 the middle cell reads MOST.
                if (currentHour >= 4 && currentHour < 12) {
                    dayEventsCopy[0] = "MOST";
                } else if (currentHour >= 12 && currentHour < 20) {
                    dayEventsCopy[1] = "MOST";
                } else if (currentHour >= 20) {
                    dayEventsCopy[2] = "MOST";
                }
            } else if (i == 4) {
                dayEventsCopy[0] = "REGGEL";
            } else {
                dayEventsCopy[0] = "REGGEL";
            }

            int e0 = R.style.textWhiteNormalSize6;
            int e1 = R.style.textWhiteNormalSize6;
            int e2 = R.style.textWhiteNormalSize6;

            // Highlight the part of the day holding the selected time; hours before 4 count as the previous evening
            if (selectedDay == currentDay + 1) {
                // The selected time falls on the day after this row: before 04:00 it highlights
                // this row's evening cell, so 02:00 on the 10th marks the evening of the 9th.
                if (selectedDayHour >= 4) {
                    e0 = R.style.textWhiteNormalSize6;
                    e1 = R.style.textWhiteNormalSize6;
                    e2 = R.style.textWhiteNormalSize6;
                } else {
                    e0 = R.style.textWhiteNormalSize6;
                    e1 = R.style.textWhiteNormalSize6;
                    e2 = R.style.textMagentaNormalSize6;
                }
            } else if (currentDay == selectedDay) {
                // Example: a selected hour of 15 highlights the middle cell, and 21 the evening
                // cell.
                if (selectedDayHour >= 4 && selectedDayHour < 12) {
                    e0 = R.style.textMagentaNormalSize6;
                    e1 = R.style.textWhiteNormalSize6;
                    e2 = R.style.textWhiteNormalSize6;
                } else if (selectedDayHour >= 12 && selectedDayHour < 20) {
                    e0 = R.style.textWhiteNormalSize6;
                    e1 = R.style.textMagentaNormalSize6;
                    e2 = R.style.textWhiteNormalSize6;
                } else if (selectedDayHour < 20) {
                    e0 = R.style.textWhiteNormalSize6;
                    e1 = R.style.textWhiteNormalSize6;
                    e2 = R.style.textWhiteNormalSize6;
                } else {
                    e0 = R.style.textWhiteNormalSize6;
                    e1 = R.style.textWhiteNormalSize6;
                    e2 = R.style.textMagentaNormalSize6;
                }
            }
            // Weights 3, 3 and 2, plus the label's 5, split the row into thirteenths.
            addClickableCell(layout, dayEventsCopy[0], 3, Gravity.CENTER, e0, nc, offset);
            addClickableCell(layout, dayEventsCopy[1], 3, Gravity.CENTER, e1, nc, offset);
            addClickableCell(layout, dayEventsCopy[2], 2, Gravity.CENTER, e2, nc, offset);

            contentContainer.addView(layout);

            nc.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epg_mobile_date_chooser_fragment, container);
        ButterKnife.bind(this, view);

        today = Calendar.getInstance();
        Intent intent = getActivity().getIntent();
        // Without a "time" extra the current time is preselected.
        selectedTime = intent.getLongExtra("time", today.getTimeInMillis());
        populateDays();

        handler = new Handler();
        // Only the first rebuild is scheduled here; refreshTask reschedules itself after each run.
        EpgTimeHelper.scheduleNextUpdate(handler, refreshTask);

        return view;
    }

    /**
     * Zero width with a weight makes the cells share the row in proportion to their weights. The
     * text is upper-cased with Locale.US so the result does not depend on the device locale.
     */
    public TextView addTextCell(LinearLayout parent, String p_text, float p_weight, int p_gravity, int p_style) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, p_weight);
        TextView tv = new TextView(getActivity());

        Resources r = getResources();
        int padding = r.getDimensionPixelSize(R.dimen.def_padding);
        tv.setTextAppearance(getActivity(), p_style);
        tv.setPadding(0, padding, 0, padding);
        tv.setLayoutParams(lp);
        tv.setGravity(p_gravity);

        String sText = p_text.toUpperCase(Locale.US);
        tv.setText(sText);

        parent.addView(tv);
        return tv;
    }

    /**
     * nc is the row's day and nc2 is a shared scratch calendar: it copies nc's time and sets the
     * hour to 4 for REGGEL, 12 for DÉLUTÁN or 20 for ESTE, while a MOST cell takes the time of the
     * rebuild instead. Only the resulting milliseconds go into the listener, so reusing nc2 for
     * the next cell leaves earlier cells unchanged. A click returns that value as the "time" extra
     * with RESULT_OK and finishes the activity.
     */
    public TextView addClickableCell(LinearLayout parent, String p_text, float p_weight, int p_gravity, int p_style,
            Calendar nc, Calendar nc2) {
        TextView tv = addTextCell(parent, p_text, p_weight, p_gravity, p_style);
        nc2.setTimeInMillis(nc.getTimeInMillis());
        if (p_text.equals("REGGEL")) {
            nc2.set(Calendar.HOUR_OF_DAY, 4);
        } else if (p_text.equals("DÉLUTÁN")) {
            nc2.set(Calendar.HOUR_OF_DAY, 12);
        } else if (p_text.equals("ESTE")) {
            nc2.set(Calendar.HOUR_OF_DAY, 20);
        } else if (p_text.equals("MOST")) {
            // Reassigning here rebinds only the local parameter and leaves the caller's calendar
            // as it was.
            nc2 = Calendar.getInstance();
        }

        final long time = nc2.getTimeInMillis();
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("time", time);

                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        return tv;
    }

    @Override
    public void onDestroy() {
        // Without this, the self-rescheduling refreshTask would keep running after the fragment is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
        super.onDestroy();
    }

}
