/*
 * Expandable description panel for a content item. It holds a title with a rating icon, a
 * subtitle, a long description and a details block with cast, director, genre, duration, release
 * year and age rating. The toggle button flips the closed flag; when it opens the panel, it first
 * logs a read-more analytics event with the href, type and category given to setCountlyParams.
 * updateToggle then shows or hides the details and limits the long description to two lines while
 * closed. Name lists are joined into one string with start/end offset pairs, and createLinkedText
 * turns each pair into a clickable span that opens the keyword activity.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.FontHelper;

import java.util.ArrayList;
import java.util.List;

public class DropdownContentDescription extends LinearLayout {
    public final ImageView toggleButton;
    public final ImageView logoView;
    /**
     * Starts closed. Inside this class the expanded or collapsed state reaches the views only
     * through updateToggle.
     */
    private boolean closed = true;
    /**
     * Analytics values sent with the read-more event. They stay null until setCountlyParams is
     * called.
     */
    private String countlyHref;
    private String countlyType;
    private String countlyCategory;
    private final View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checked before the flag is flipped, so only opening clicks are logged.
            if (DropdownContentDescription.this.isClosed()) {
                AnalyticsParams params = AnalyticsParams.create()
                        .put(AnalyticsParams.ParamKey.HREF, countlyHref)
                        .put(AnalyticsParams.ParamKey.TYPE, countlyType)
                        .put(AnalyticsParams.ParamKey.CATEGORY, countlyCategory);
                AnalyticsTracker.trackEvent(AnalyticsEvents.NavigationEvent.READMORE, params);
            }
            DropdownContentDescription.this.setClosed(!DropdownContentDescription.this.isClosed());
            DropdownContentDescription.this.updateToggle();
    }};

    public DropdownContentDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.dropdown_content_description, this);
        toggleButton = (ImageView) findViewById(R.id.dropdown_content_openclose_button);
        toggleButton.setOnClickListener(toggleClickListener);
        logoView = (ImageView) findViewById(R.id.dropdown_content_logo);
    }

    /**
     * Adds one clickable span for each consecutive start/end pair in indices. The list length must
     * be even, because index i+1 is read for every pair.
     */
    public SpannableString createLinkedText(final String key, ArrayList<Integer> indices) {
        final SpannableString s = new SpannableString(key);

        if (!indices.isEmpty()) {

            // indices holds start/end pairs of the linked ranges
            for (int i = 0; i < indices.size(); i += 2) {
                final int idx1 = indices.get(i);
                final int idx2 = indices.get(i + 1);

                // Only the bounds are checked here. A pair with a negative start, or an end past
                // the text length, is left unlinked instead of failing.
                if (idx1 >= 0 && idx2 <= s.length()) {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Context ctx = getContext();
                            Intent intent = new Intent(ctx, ActivityRouter.getKeywordActivityClass());
                            // Each span captures its own idx1/idx2, so a tap passes exactly that
                            // range's text as the "key" extra.
                            intent.putExtra("key", s.subSequence(idx1, idx2).toString());

                            ctx.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Links are drawn in magenta with no underline instead of the default
                            // link style.
                            ds.setUnderlineText(false); // set to false to remove underline
                            ds.setColor(ContextCompat.getColor(DropdownContentDescription.this.getContext(), R.color.magenta));
                        }
                    };

                    s.setSpan(clickableSpan, idx1, idx2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return s;
    }

    /**
     * Collapsed shows two lines of the long description and hides the details block. Expanded
     * removes the line limit.
     */
    void applyExpandedState(boolean isOpened) {
        final int maxLines;
        if (!isOpened) {
            maxLines = 2;
            setDetailsVisible(false);
        } else {
            setDetailsVisible(true);
            maxLines = Integer.MAX_VALUE;
        }
        final TextView longDescription = (TextView) findViewById(R.id.dropdown_content_long_description);
        longDescription.setMaxLines(maxLines);
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Reads the flag after the listener has flipped it, so the icon shows "more" while closed and
     * "less" while open.
     */
    public void updateToggle() {
        applyExpandedState(!isClosed());
        toggleButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        toggleButton.setImageResource(isClosed() ? R.drawable.more : R.drawable.less);
    }

    public View getBaseLayout() {

        return findViewById(R.id.dropdown_content_base);
    }

    /**
     * Each linked range covers a name only up to its first '(' if it has one, so a part in
     * parentheses stays plain text. For example, after the 11-character label prefix, the name
     * "Ann (voice)" starts at 11 and '(' sits at offset 4, so the range is 11..15 and covers "Ann
     * ".
     */
    public void setActors(final List<String> ss) {

        final StringBuilder actors = new StringBuilder();
        ArrayList<Integer> indices = new ArrayList<Integer>();
        // A null or empty list leaves the text and indices empty, so setLinkedTextToTextView hides
        // the view.
        if (ss != null && !ss.isEmpty()) {
            actors.append("Szereplők: ");
            for (int i = 0; i < ss.size(); i++) {
                if (i > 0) {
                    actors.append(", ");
                }
                int idx = actors.length();
                indices.add(idx);
                actors.append(ss.get(i));
                int br;
                if (ss.get(i).contains("(")) {
                    br = idx + ss.get(i).indexOf('(');
                } else {
                    br = actors.length();
                }
                indices.add(br);
            }
        }
        setLinkedTextToTextView(actors.toString(), indices, R.id.dropdown_content_description_actors);

    }

    public void setAgeRateText(int ageRate) {
        ((TextView) findViewById(R.id.dropdown_content_description_age_rating_text)).setVisibility(VISIBLE);
        // Each known rating fills the shared title format with that rating's text. Any other value
        // clears and hides the view.
        switch (ageRate) {
            case AdultFilter.AGE_LIMIT_0:
                ((TextView) findViewById(R.id.dropdown_content_description_age_rating_text)).setText(getContext().getString(R.string.agerate_title, getContext().getString(R.string.agerate_0_text)));
                break;
            case AdultFilter.AGE_LIMIT_6:
                ((TextView) findViewById(R.id.dropdown_content_description_age_rating_text)).setText(getContext().getString(R.string.agerate_title, getContext().getString(R.string.agerate_6_text)));
                break;
            case AdultFilter.AGE_LIMIT_12:
                ((TextView) findViewById(R.id.dropdown_content_description_age_rating_text)).setText(getContext().getString(R.string.agerate_title, getContext().getString(R.string.agerate_12_text)));
                break;
            case AdultFilter.AGE_LIMIT_16:
                ((TextView) findViewById(R.id.dropdown_content_description_age_rating_text)).setText(getContext().getString(R.string.agerate_title, getContext().getString(R.string.agerate_16_text)));
                break;
            case AdultFilter.AGE_LIMIT_18:
                ((TextView) findViewById(R.id.dropdown_content_description_age_rating_text)).setText(getContext().getString(R.string.agerate_title, getContext().getString(R.string.agerate_18_text)));
                break;
            case AdultFilter.AGE_LIMIT_X:
                ((TextView) findViewById(R.id.dropdown_content_description_age_rating_text)).setText(getContext().getString(R.string.agerate_title, getContext().getString(R.string.agerate_x_text)));
                break;
            default:
                ((TextView) findViewById(R.id.dropdown_content_description_age_rating_text)).setText("");
                ((TextView) findViewById(R.id.dropdown_content_description_age_rating_text)).setVisibility(GONE);
                break;
        }
    }

    /**
     * Must run after setTitle, because it adds an image span after the title text the view
     * currently holds.
     */
    public void setClassification(int c) {

        int imageResource = AdultFilter.getRateImage(c);
        TextView titleTextView = ((TextView) findViewById(R.id.dropdown_content_title));

        Drawable image = getResources().getDrawable(imageResource);

        // The icon is a square sized from the title's line height. By default it is 0.6 of it,
        // aligned to the baseline; with portrait_only it is 0.95, aligned to the bottom. A 40 px
        // line height gives 24 px or 38 px.
        float multiplier = 0.6f;
        int alignment = ImageSpan.ALIGN_BASELINE;

        if (getResources().getBoolean(R.bool.portrait_only)) {
            multiplier = 0.95f;
            alignment = ImageSpan.ALIGN_BOTTOM;
        }

        image.setBounds(0, 0,
                (int) (titleTextView.getLineHeight() * multiplier), (int) (titleTextView.getLineHeight() * multiplier));

        ImageSpan imageSpan = new ImageSpan(image, alignment);

        // Two spaces are appended and the image replaces only the last one, which leaves a single
        // space between the title and the icon.
        String newText = titleTextView.getText() + "  ";

        SpannableStringBuilder builder = new SpannableStringBuilder(newText);
        builder.setSpan(imageSpan, newText.length() - 1, newText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleTextView.setText(builder, TextView.BufferType.SPANNABLE);

    }

    public void setClosed(boolean isClosed) {
        closed = isClosed;
    }


    public void setCountlyParams(final String href, final BaseFragmentActivity.ContentType type, final String category) {
        countlyHref = href;
        // Only the enum constant's name is stored. A null type sends a null TYPE value.
        countlyType = type != null ? type.name() : null;
        countlyCategory = category;
    }

    public void setDescriptionLine1(String subtitle) {
        ((TextView) findViewById(R.id.dropdown_content_description_line1)).setText(subtitle);
        ((TextView) findViewById(R.id.dropdown_content_description_line1)).setTypeface(FontHelper.secondaryTypeface);
    }

    /**
     * Joins up to three parts, each only when it applies. The first value from convertSecToMinSec
     * with a singular or plural unit appears when seconds is above 0. The view count appears when
     * it is above 1000. The episode count appears in brackets when it is not null. For example, 0
     * seconds, 2500 views and "3" produce "2500 (3)".
     */
    public void setDescriptionLine2(int seconds, int viewsCount, String episodeCount) {
        int[] timebreakdown = OTTHelper.convertSecToMinSec(seconds);
        // The plural unit is chosen only when the value is above 1, so 0 and 1 use the singular
        // string.
        String min = getContext().getResources().getString(timebreakdown[0] > 1 ? R.string.minutes : R.string.minute);

        StringBuilder sb = new StringBuilder();

        if (seconds > 0) {
            sb.append(timebreakdown[0] + " "+ min);
        }
        if (viewsCount > 1000) {
            if (seconds > 0) {
                sb.append(", ");
            }
            sb.append(viewsCount);
        }
        // A single space separates the first parts from the episode part, and it is added even
        // when no episode count follows.
        if (seconds > 0 || viewsCount > 1000) {
            sb.append(" ");
        }
        if (episodeCount != null) {
            sb.append("(" + episodeCount + ")");
        }
        final String s = sb.toString();
        ((TextView) findViewById(R.id.dropdown_content_description_line2)).setText(s);
        ((TextView) findViewById(R.id.dropdown_content_description_line2)).setTypeface(FontHelper.secondaryTypeface);
    }

    public void setDetailsVisible(boolean visible) {
        View details = visible ?
                findViewById(R.id.dropdown_content_description_content_details) :
                findViewById(R.id.dropdown_content_description_content_details);
        details.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDirectors(final List<String> ss) {
        final StringBuilder directors = new StringBuilder();
        ArrayList<Integer> indices = new ArrayList<Integer>();
        if (!ss.isEmpty()) {
            directors.append("Rendező: ");
            for (int i = 0; i < ss.size(); i++) {
                if (i > 0) {
                    directors.append(", ");
                }

                // Unlike in setActors, the whole director name is linked.
                indices.add(directors.length());
                directors.append(ss.get(i));
                indices.add(directors.length());
            }
        }

        setLinkedTextToTextView(directors.toString(), indices, R.id.dropdown_content_description_director);

    }

    /**
     * Seconds become whole minutes, split into hours and leftover minutes, and a part is shown
     * only if it is above 0. For example, 5400 s gives 90 minutes, so 1 hour and 30 minutes. 3600
     * s shows only the hour part, and anything under 60 s leaves just the label prefix.
     */
    public void setDuration(final Integer seconds) {
        if (seconds != null && seconds > 0) {
            Integer mins = seconds / 60;
            int h = mins / 60;
            int m = mins % 60;

            ((TextView) findViewById(R.id.dropdown_content_description_length)).setText("Időtartam: " + (h > 0 ? h + " óra " : "") + (m > 0 ? m + " perc" : ""));
            ((TextView) findViewById(R.id.dropdown_content_description_length)).setVisibility(VISIBLE);
        } else {
            ((TextView) findViewById(R.id.dropdown_content_description_length)).setText("");
            ((TextView) findViewById(R.id.dropdown_content_description_length)).setVisibility(GONE);
        }
    }

    public void setGenre(final List<String> ss) {

        // Built in a SpannableStringBuilder, but only its plain string is passed on. A null or
        // empty list hides the genre view.
        final SpannableStringBuilder genre = new SpannableStringBuilder();
        if (ss != null && !ss.isEmpty()) {
            ArrayList<Integer> indices = new ArrayList<Integer>();
            genre.append("Műfaj: ");
            for (int i = 0; i < ss.size(); i++) {
                if (i > 0) {
                    genre.append(", ");
                }

                indices.add(genre.length());
                genre.append(ss.get(i));
                indices.add(genre.length());
            }
            setLinkedTextToTextView(genre.toString(), indices, R.id.dropdown_content_description_genre);
        } else {
            ((TextView) findViewById(R.id.dropdown_content_description_genre)).setText("");
            ((TextView) findViewById(R.id.dropdown_content_description_genre)).setVisibility(GONE);
        }
    }

    /**
     * Shared by the actor, director and genre setters. Empty indices or empty text clear and hide
     * the view. Otherwise the linked text is shown, and LinkMovementMethod is set so the clickable
     * spans receive taps.
     */
    public void setLinkedTextToTextView(final String text, ArrayList<Integer> indices, int textViewItem) {

        if (indices.isEmpty() || TextUtils.isEmpty(text)) {
            ((TextView) findViewById(textViewItem)).setText("");
            ((TextView) findViewById(textViewItem)).setVisibility(GONE);
            return;
        }

        final SpannableString s = createLinkedText(text, indices);

        ((TextView) findViewById(textViewItem)).setText(s);
        ((TextView) findViewById(textViewItem)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(textViewItem)).setVisibility(VISIBLE);
    }

    public void setLongDescription(String longDescription) {
        ((TextView) findViewById(R.id.dropdown_content_long_description)).setText(longDescription);
    }

    public void setReleaseYear(int year) {
        // Years of 1000 or less, including 0, count as missing and hide the view.
        if (year > 1000) {

            ((TextView) findViewById(R.id.dropdown_content_description_release_year)).setText("Megjelent: " + year);
            ((TextView) findViewById(R.id.dropdown_content_description_release_year)).setVisibility(VISIBLE);
        } else {
            ((TextView) findViewById(R.id.dropdown_content_description_release_year)).setText("");
            ((TextView) findViewById(R.id.dropdown_content_description_release_year)).setVisibility(GONE);
        }
    }

    /**
     * Unlike the title, the subtitle is made visible here and uses the secondary typeface.
     */
    public void setSubtitle(final String s) {
        ((TextView) findViewById(R.id.dropdown_content_subtitle)).setText(s);
        ((TextView) findViewById(R.id.dropdown_content_subtitle)).setTypeface(FontHelper.secondaryTypeface);
        ((TextView) findViewById(R.id.dropdown_content_subtitle)).setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.dropdown_content_title)).setText(title);
    }

}
