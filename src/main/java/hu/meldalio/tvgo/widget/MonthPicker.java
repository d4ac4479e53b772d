/*
 * Lets the user choose a year and month, from January 1970 up to the current month, using two
 * wheels plus previous, next and ready buttons. setUp inflates the layout, wires the buttons and
 * wheels, and then calls resetToToday so the selection starts on the current month. Button clicks
 * and year changes run adjustMonthRange, which caps the month wheel at the current month only
 * while the current year is selected. They then refresh the arrow buttons and report the year and
 * month to the listener. Months are 0-based, as in Calendar.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import hu.meldalio.tvgo.R;

import java.util.Calendar;

public class MonthPicker extends RelativeLayout {

    Context context;
    NumberPicker yearPicker;
    NumberPicker monthPicker;
    Calendar calendar;
    SparseArray<String> monthNames;
    /**
     * Receives every month change and the ready click; the handlers call it without a null check,
     * so it must be set before the user can interact.
     */
    MonthPickerListener listener;
    Button prevButton;
    Button nextButton;
    Button readyButton;

    /**
     * Months passed to both callbacks are 0-based (0 is January), matching the month wheel's
     * values.
     */
    interface MonthPickerListener {
        public void onMonthChanged(int year, int month);

        public void onReadyClicked(int year, int month);
    }

    public MonthPicker(Context context) {
        super(context);
        this.context = context;
        setUp();
    }

    public MonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setUp();
    }

    public MonthPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setUp();
    }

    /**
     * findViewById only finds the buttons and wheels after the inflate into this; the wheels must
     * be configured before resetToToday and updateButtons read their ranges.
     */
    private void setUp() {
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.month_picker_layout, this);

        monthNames = new SparseArray<String>();
        // Index i here is wheel value i, so 0 is January; the same array feeds monthNames for the
        // formatter and the wheel's displayed values.
        String[] months = { "Január", "Február", "Március", "Április",
                "Május", "Június", "Július", "Augusztus", "Szeptember", "Október",
                "November", "December" };
        for (int i = 0; i < months.length; i++) {
            monthNames.put(i, months[i]);
        }

        prevButton = (Button) findViewById(R.id.monthPickerPrevButton);
        prevButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int year = yearPicker.getValue();
                int month = monthPicker.getValue() - 1;
                // Stepping back from January (0) wraps to December (11) of the previous year, e.g.
                // year 2020 month 0 becomes year 2019 month 11.
                if (month < 0) {
                    month = 11;
                    year -= 1;
                }
                yearPicker.setValue(year);
                // The year is set before adjustMonthRange and the month after it, so the range
                // already fits the new year; going back from the current year first widens the
                // maximum to 11.
                adjustMonthRange(yearPicker, year);
                monthPicker.setValue(month);

                updateButtons();
                listener.onMonthChanged(year, month);
            }

        });
        nextButton = (Button) findViewById(R.id.monthPickerNextButton);
        nextButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int year = yearPicker.getValue();
                int month = monthPicker.getValue() + 1;
                // Stepping past December rolls over to January of the next year.
                if (month > 11) {
                    month = 0;
                    year += 1;
                }

                yearPicker.setValue(year);
                // Entering the current year caps the month range at the current month before the
                // month is set.
                adjustMonthRange(yearPicker, year);
                monthPicker.setValue(month);

                updateButtons();
                listener.onMonthChanged(year, month);
            }

        });

        readyButton = (Button) findViewById(R.id.monthPickerReady);
        readyButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onReadyClicked(yearPicker.getValue(),
                        monthPicker.getValue());
            }

        });

        yearPicker = (NumberPicker) findViewById(R.id.yearNumberPicker);
        monthPicker = (NumberPicker) findViewById(R.id.monthNumberPicker);

        // Years run from 1970 to the year on the device clock; with wrapping off, the wheel stops
        // at both ends instead of jumping from the current year to 1970.
        calendar = Calendar.getInstance();
        yearPicker.setMaxValue(calendar.get(Calendar.YEAR));
        yearPicker.setMinValue(1970);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
        // values are chosen by scrolling.
        yearPicker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setWrapSelectorWheel(false);

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                    int newVal) {
                // Runs first, so the month range and value match newVal before the listener reads
                // the month; scrolling into the current year while on a later month clamps it to
                // the current month.
                adjustMonthRange(picker, newVal);

                if (monthPicker != null && yearPicker != null) {
                    listener.onMonthChanged(newVal, monthPicker.getValue());
                }

                updateButtons();
            }

        }); // year picker

        // The month maximum is set by resetToToday or adjustMonthRange, not here.
        monthPicker.setMinValue(0);
        monthPicker.setFormatter(new MonthFormatter());
        monthPicker.setDisplayedValues(months);
        monthPicker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                    int newVal) {
                // No adjustMonthRange call is needed here, since the month range depends only on
                // the year.
                if (monthPicker != null && yearPicker != null) {
                    listener.onMonthChanged(yearPicker.getValue(), newVal);

                    updateButtons();
                }
            }

        }); // month picker

        resetToToday();
        updateButtons();
    }

    /**
     * Next is disabled only at the newest selectable month (current year, current month), and prev
     * only at January 1970; in every other position both are enabled.
     */
    private void updateButtons() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();

        if (year == yearPicker.getMaxValue()
                && month == monthPicker.getMaxValue()) {
            nextButton.setEnabled(false);
            prevButton.setEnabled(true);
            // Returning early keeps next disabled; the shared setEnabled(true) below applies only
            // to the other two cases.
            return;
        } else if (year == yearPicker.getMinValue()
                && month == monthPicker.getMinValue()) {
            prevButton.setEnabled(false);
        } else {
            prevButton.setEnabled(true);
        }
        nextButton.setEnabled(true);
    }

    /**
     * Rereads the clock so the upper bound follows the current date, selects the current year and
     * month, and stops the month wheel at the current month instead of wrapping back to January.
     */
    public void resetToToday() {
        calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH);

        yearPicker.setMaxValue(calendar.get(Calendar.YEAR));
        yearPicker.setValue(yearPicker.getMaxValue());

        // Calendar.MONTH is 0-based, so in June this sets both the maximum and the value to 5.
        monthPicker.setMaxValue(currentMonth);
        monthPicker.setValue(currentMonth);
        monthPicker.setWrapSelectorWheel(false);
    }

    public void adjustMonthRange(NumberPicker picker, int year) {
        if (year == picker.getMaxValue()) {
            int month = monthPicker.getValue();
            // resetToToday moves the month to the current month, so the earlier value is saved
            // first and restored only if it is before that; with current month 5, a saved 2 comes
            // back as 2 while a saved 9 stays at 5.
            resetToToday();
            if (month < monthPicker.getValue()) {
                monthPicker.setValue(month);
            }
        } else {
            // Past years offer all twelve months and wrap from December to January.
            monthPicker.setMaxValue(11);
            monthPicker.setWrapSelectorWheel(true);
        }
    }

    /**
     * Maps a wheel value to its name through monthNames; values outside 0 to 11 give null.
     */
    private class MonthFormatter implements NumberPicker.Formatter {

        @Override
        public String format(int value) {
            return monthNames.get(value);
        }
    }

    public MonthPickerListener getListener() {
        return listener;
    }

    public void setListener(MonthPickerListener listener) {
        this.listener = listener;
    }

    /**
     * A year outside 1970 to the current year falls back to today; a month outside the range for
     * the year then shown also falls back to today, e.g. a later month in the current year.
     */
    public void setYearMonth(int year, int month) {
        if (year <= yearPicker.getMaxValue()
                && year >= yearPicker.getMinValue()) {
            yearPicker.setValue(year);
            adjustMonthRange(yearPicker, year);
        } else {
            resetToToday();
        }

        // Checked after the year step, so the range reflects the year just chosen.
        if (month <= monthPicker.getMaxValue()
                && month >= monthPicker.getMinValue()) {
            monthPicker.setValue(month);
        } else {
            resetToToday();
        }

        updateButtons();
    }

}
