/*
 * Header row of the bills list, with two spinners that choose the first and last month of a
 * period. It precomputes the first and last day of the current month and of the twelve months
 * before it, newest first. Each spinner is filled with a prompt followed by those months. A pick
 * in one spinner limits which entries the other enables. Once both ends are chosen, every further
 * pick reports the from and to dates to the weakly held listener. Both spinners are preselected on
 * the current month at construction.
 */
package hu.meldalio.tvgo.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BillsViewHolderHeader extends RecyclerView.ViewHolder {

    @BindView(R.id.fromSpinner)
    Spinner fromSpinner;

    @BindView(R.id.toSpinner)
    Spinner toSpinner;

    /**
     * Month labels made of the year, a dot and the full month name, in Hungarian.
     */
    private DateFormat monthFormat = new SimpleDateFormat("yyyy. MMMM", new Locale("hu"));

    /**
     * Shared with the adapter. get() may return null once the listener is gone, and picks are then
     * not reported.
     */
    private WeakReference<OnPeriodSelectedListener> listener;

    /**
     * Null until a month is picked in the matching spinner, and cleared again by
     * onNothingSelected.
     */
    private Date selectedFrom;
    private Date selectedTo;
    /**
     * Entry i is i months before the current month. Spinner position i+1 shows it, because
     * position 0 holds the prompt.
     */
    private List<Date> fromDates;
    private List<Date> toDates;

    public BillsViewHolderHeader(View itemView, WeakReference<OnPeriodSelectedListener> listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);

        // First and last day of the current month and of the 12 months before it
        fromDates = new ArrayList<>();
        toDates = new ArrayList<>();
        // The Calendar starts at the current instant. Setting the day keeps the time of day, so
        // each from and to date carries the current clock time rather than midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        fromDates.add(calendar.getTime());
        // getActualMaximum gives the length of the month the calendar is in, such as 28 or 29 for
        // February, so the end date falls on that month's last day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        toDates.add(calendar.getTime());
        // Twelve passes plus the current month give 13 entries in each list.
        for (int i = 0; i < 12; i++) {
            // The calendar sits on a month's last day here. Going back from the 31st into a 30-day
            // month, add clamps to the 30th, and the next line moves to day 1, so no month is
            // skipped.
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            fromDates.add(calendar.getTime());
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            toDates.add(calendar.getTime());
        }

        // The application context supplies the prompt strings and backs both spinner adapters.
        Context context = OTTClientApplication.getInstance();
        List<String> months = new ArrayList<>();
        // Position 0 is a prompt string, not a month, which is why the listeners subtract one.
        months.add(context.getString(R.string.bills_from));
        months.addAll(formatMonths(fromDates));
        MonthSpinnerAdapter fromSpinnerAdapter = new MonthSpinnerAdapter(context, months);

        months = new ArrayList<>();
        months.add(context.getString(R.string.bills_to));
        months.addAll(formatMonths(toDates));
        MonthSpinnerAdapter toSpinnerAdapter = new MonthSpinnerAdapter(context, months);

        fromSpinnerAdapter.setDropDownViewResource(R.layout.bills_spinner_drop_down_view);
        fromSpinner.setAdapter(fromSpinnerAdapter);
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, and picking it changes nothing.
                if (position > 0) {
                    selectedFrom = fromDates.get(position - 1);
                    // The to spinner then enables positions 1 up to this position, so the to month
                    // is never older than the from month. For example, from at position 3 (two
                    // months back) leaves to positions 1 to 3 enabled.
                    toSpinnerAdapter.setMaxPosition(position);
                    // Reports only when both ends exist, so the first pick on one side alone
                    // reports nothing.
                    if (selectedTo != null) {
                        OnPeriodSelectedListener listener = BillsViewHolderHeader.this.listener.get();
                        if (listener != null) {
                            listener.onPeriodChanged(selectedFrom, selectedTo);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedFrom = null;
            }
        });

        toSpinnerAdapter.setDropDownViewResource(R.layout.bills_spinner_drop_down_view);
        toSpinner.setAdapter(toSpinnerAdapter);
        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    selectedTo = toDates.get(position - 1);
                    // The from spinner then enables positions from this one upward, so the from
                    // month is never newer than the to month.
                    fromSpinnerAdapter.setMinPosition(position);
                    if (selectedFrom != null) {
                        OnPeriodSelectedListener listener = BillsViewHolderHeader.this.listener.get();
                        if (listener != null) {
                            listener.onPeriodChanged(selectedFrom, selectedTo);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedTo = null;
            }
        });

        // Preselects the current month on both sides. When the spinners deliver these selections,
        // whichever is handled second finds both ends set and reports the current month as the
        // period.
        fromSpinner.setSelection(1);
        toSpinner.setSelection(1);
    }

    private List<String> formatMonths(List<Date> dates) {
        List<String> strings = new ArrayList<>();
        for (Date date : dates) {
            strings.add(monthFormat.format(date));
        }
        return strings;
    }


    private static class MonthSpinnerAdapter extends ArrayAdapter<String> {
        /**
         * Inclusive bounds of the enabled positions. minPosition starts at 1 to skip the prompt,
         * and maxPosition starts at the list size, one past the last index, so every month starts
         * enabled.
         */
        private int minPosition = 1;
        private int maxPosition;

        public MonthSpinnerAdapter(Context context, List<String> objects) {
            super(context, R.layout.bills_spinner_drop_down_view, objects);
            maxPosition = objects.size();
        }

        public void setMinPosition(int minPosition) {
            this.minPosition = minPosition;
        }

        public void setMaxPosition(int maxPosition) {
            this.maxPosition = maxPosition;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Disabled entries are drawn grey in the drop-down, and isEnabled also stops them from
            // being picked.
            View view = super.getDropDownView(position, convertView, parent);
            TextView textView = (TextView) view;
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), isEnabled(position) ? R.color.black : R.color.text_gray));
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The closed spinner uses its own layout and reuses its TextView through a tag holder.
            SpinnerViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.bills_spinner_view, parent, false);
                holder = new SpinnerViewHolder();
                convertView.setTag(holder);
                holder.label = (TextView) convertView;
            } else {
                holder = (SpinnerViewHolder) convertView.getTag();
            }

            holder.label.setText(getItem(position));

            return convertView;
        }


        // Only positions between the lower and the upper bound can be picked
        @Override
        public boolean isEnabled(int position) {
            // The prompt at position 0 is never enabled, because minPosition starts at 1 and
            // setMinPosition only receives positions above 0.
            return position >= minPosition && position <= maxPosition;
        }

        static class SpinnerViewHolder {
            TextView label;
        }
    }

    /**
     * Called with both ends non-null: from the first day of the from month to the last day of the
     * to month.
     */
    public interface OnPeriodSelectedListener {
        void onPeriodChanged(Date from, Date to);
    }
}
