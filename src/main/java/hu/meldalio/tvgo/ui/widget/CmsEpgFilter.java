/*
 * Builds a scrollable list of channel-filter options for the programme guide and reports which one
 * the user taps. toggle either shows the view and rebuilds it through updateSelection, or hides
 * it. updateSelection calls populateFilters, which clears llFilters and adds rows in this order: a
 * row with the favorite_on icon tagged -1 when a valid session exists, an all-channels row tagged
 * 0, and one row per filter option tagged 1, 2, 3 in list order. It then styles the row whose tag
 * equals pos as selected. Every row shares one click listener that logs an analytics event with
 * the row text and passes the row's tag to filterListener.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.model.Filter;
import hu.meldalio.tvgo.util.OnSingleClickListener;
import hu.meldalio.tvgo.util.UserPersisterHelper;

/** GUI element to filter the channel list. */
public class CmsEpgFilter extends ScrollView {

    /** Callback to notify if a filter is selected. */
    public interface FilterListener {

        /**
         * Called when a filtering is selected.
         *
         * @param id the filter id
         */
        void onFilterSelected(int id);
    }

    /**
     * Optional receiver of the selected tag; while it is null, taps are still tracked but nothing
     * else happens.
     */
    private FilterListener filterListener;

    // Filter options
    @BindView(R.id.epg_filter_layout)
    LinearLayout llFilters;

    /**
     * One listener shared by every option row; createOption attaches it, so init must create it
     * before any row is built, which both constructors ensure.
     */
    private OnClickListener optionClickListener;

    public CmsEpgFilter(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CmsEpgFilter(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Makes one full-width row whose sizes come from the text size set by the style; for example,
     * a 40 px text size gives a 40x40 icon, a 20 px icon gap and 10 px top and bottom padding. A
     * drawable of 0 means no icon. The id becomes the view tag, which updateSelection and the
     * click listener read back as an Integer.
     */
    private TextView createOption(final String text, final int drawable, final int id) {
        TextView tv = new AppCompatTextView(getContext());
        LinearLayout.LayoutParams llps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(llps);
        tv.setText(text);
        tv.setTextAppearance(getContext(), R.style.textGrayNormalSize4);
        int dpAsPixels = (int) tv.getTextSize();
        if (0 != drawable) {
            // Mutating a fresh copy lets this row's colour filter change without tinting other
            // users of the same drawable resource.
            Drawable d = ContextCompat.getDrawable(getContext(), drawable).getConstantState().newDrawable().mutate();
            d.setBounds(0, 0, dpAsPixels, dpAsPixels);
            d.setColorFilter(getResources().getColor(getGrayFilterColor()), PorterDuff.Mode.MULTIPLY);
            tv.setCompoundDrawables(d, null, null, null);
            tv.setCompoundDrawablePadding(dpAsPixels / 2);
        }
        if (OTTClientApplication.isPortraitMode()) {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_input));
        }
        tv.setOnClickListener(optionClickListener);
        tv.setTag(id);
        // A quarter of the text size, taken after the full and half values were used for the icon
        // bounds and gap.
        dpAsPixels /= 4;
        tv.setPadding(0, dpAsPixels, 0, dpAsPixels);
        return tv;
    }

    /**
     * A positive count is appended in parentheses, so 12 gives the base label followed by " (12)";
     * zero or a negative count gives the bare label.
     */
    private String allLabel(int numberOfChannels) {
        String allText = "Összes";
        if (numberOfChannels > 0) {
            return allText + " (" + numberOfChannels + ")";
        } else {
            return allText;
        }
    }


    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_epg_filter, this);
        ButterKnife.bind(this);
        // The row text is sent as the channel type parameter before the listener is called, so
        // tracking happens even when no listener is set.
        optionClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                TextView textView = (TextView) v;
                String channelSwitched = textView.getText().toString();
                EventParams params = EventParams.create().addParam(EventParam.CHANNEL_TYPE, channelSwitched);
                AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.FILTER_EPG, params);
                if (null != filterListener) {
                    // The tag is the Integer set in createOption: -1, 0 or the option's 1-based
                    // position.
                    filterListener.onFilterSelected((Integer) v.getTag());
                }
            }
        };
    }

    private void populateFilters(Filter filter, int numberOfChannels, int numberOfFavorites) {
        // Rebuilding from scratch on each call keeps tags and counts in step with the latest
        // arguments.
        llFilters.removeAllViews();
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            TextView favorite = createOption("Kedvencek (" + numberOfFavorites + ")", R.drawable.favorite_on, -1);
            llFilters.addView(favorite);
            // The divider is inflated straight into llFilters right after the favorite row, so it
            // sits at index 1; it gets top padding of half the row's text size.
            LayoutInflater.from(getContext()).inflate(R.layout.line_black_horizontal, llFilters);
            View line = llFilters.getChildAt(1);
            line.setPadding(0, (int) (favorite.getTextSize() / 2), 0, 0);
        }
        llFilters.addView(createOption(allLabel(numberOfChannels), 0, 0));
        // Option tags start at 1 because 0 belongs to the all-channels row and -1 to favorites.
        int count = 1;
        for (Filter.FilterItem fi : filter.options) {
            llFilters.addView(createOption(fi.title, 0, count++));
        }
    }

    /**
     * Returns a colour resource id, not a colour, so callers resolve it with getColor.
     */
    private int getGrayFilterColor() {
        return OTTClientApplication.isPortraitMode() ? R.color.text_input : R.color.text_gray;
    }

    /**
     * Toggle filters visibility
     *
     * @param pos            current selected filter option
     * @param filter         entire filter object
     * @param numberOfChanns number of all channels
     * @param numberOfFavs   number of all favorite channels
     */
    public void toggle(int pos, Filter filter, final int numberOfChanns, final int numberOfFavs) {
        // A call while the view is visible only hides it and ignores the arguments; rows are
        // rebuilt only when it is shown.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            updateSelection(pos, filter, numberOfChanns, numberOfFavs);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Update selection and create children TextViews according to filter object
     *
     * @param pos            current selected filter option
     * @param filter         entire filter object
     * @param numberOfChanns number of all channels
     * @param numberOfFavs   number of all favorite channels
     */
    public void updateSelection(int pos, Filter filter, final int numberOfChanns, final int numberOfFavs) {
        // A null filter, null options or an empty option list leave the previous rows and their
        // styling untouched.
        if (null == filter || null == filter.options || filter.options.size() <= 0) {
            return;
        }
        populateFilters(filter, numberOfChanns, numberOfFavs);
        for (int i = 0; i < llFilters.getChildCount(); i++) {
            View v = llFilters.getChildAt(i);
            // Only option rows created by createOption carry an Integer tag, so any child that is
            // not a TextView is skipped.
            if (!(v instanceof TextView)) {
                continue;
            }
            TextView tv = (TextView) v;
            // pos is matched against the tags: -1 selects favorites, 0 the all row, and n the nth
            // filter option. A pos that matches nothing leaves every row in unselected styling.
            if (pos == (Integer) tv.getTag()) {
                tv.setTextAppearance(getContext(), R.style.textClickableBlueNormalSize4);
                // Index 0 is the left compound drawable; rows built with drawable 0 have none,
                // hence the null check.
                Drawable d = tv.getCompoundDrawables()[0];
                if (null != d) {
                    d.setColorFilter(getResources().getColor(R.color.text_blue), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                tv.setTextAppearance(getContext(), R.style.textGrayNormalSize4);
                Drawable d = tv.getCompoundDrawables()[0];
                if (null != d) {
                    d.setColorFilter(getResources().getColor(getGrayFilterColor()), PorterDuff.Mode.MULTIPLY);
                }
                // Portrait mode overrides the style's text colour just as createOption does, so
                // unselected rows look as they did when first built.
                if (OTTClientApplication.isPortraitMode()) {
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_input));
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding selections.
     */
    public void setFilterListener(FilterListener listener) {
        this.filterListener = listener;
    }
}
