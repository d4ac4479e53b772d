/*
 * Renders a paged medal-winner list. A MedalHeaderItem becomes a row of numbered page buttons,
 * each built by rewriting the last number in the header URL. A MedalEmptyItem shows the list_empty
 * string, and a VersenyzoType shows its title. Tapping a button hands its rewritten URL to the
 * MedalWinnerListener. parsePageIndex reads the same number back, so the header can mark the page
 * it came from.
 */
package hu.meldalio.tvgo.content.sport;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.VersenyzoType;

/**
 * The medal winners, paged: the page number is the last number of the page URL. The header row
 * offers the pages; an empty page shows a notice.
 */
public class MedalWinnersAdapter extends GenericEventAdapter {

    /**
     * Captures the last run of digits: the negative lookahead rejects any match with a digit after
     * it. For example, "a/12/p3" yields 3, because both "12" and "2" still have the 3 after them.
     */
    private static final Pattern PAGE_INDEX = Pattern.compile("(\\d+)(?!.*\\d)");
    /**
     * The header offers pages 1 through this value whenever its URL contains a number.
     */
    static final int PAGE_COUNT = 6;

    public interface MedalWinnerListener {
        void selectPage(String url);
    }

    public static class MedalHeaderItem {
        public final String url;

        public MedalHeaderItem(String url) {
            this.url = url;
        }
    }

    public static class MedalEmptyItem {
    }

    private final MedalWinnerListener listener;

    public MedalWinnersAdapter(Context context, List<Object> items, MedalWinnerListener listener) {
        super(context, items, null, 0);
        this.listener = listener;
    }

    /** The last number in the URL, or 0 when it has none. */
    public static int parsePageIndex(String url) {
        // A null URL counts as page 0. No button is numbered 0, so none is marked selected.
        if (url == null) {
            return 0;
        }
        Matcher m = PAGE_INDEX.matcher(url);
        // Integer.parseInt throws NumberFormatException if the digit run is beyond int range.
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    @Override
    protected void addCell(LinearLayout row, Object item) {
        if (!(item instanceof MedalHeaderItem)) {
            super.addCell(row, item);
            return;
        }
        final String url = ((MedalHeaderItem) item).url;
        // Null becomes an empty string so a matcher can be built. find then fails, no buttons are
        // added, and url.substring is never reached with a null url.
        final Matcher m = PAGE_INDEX.matcher(url != null ? url : "");
        final int current = parsePageIndex(url);
        // find(0) resets the matcher and searches from the start, so every button splices into the
        // same digit span. For example, "x/p2" with i = 5 becomes "x/p5".
        for (int i = 1; i <= PAGE_COUNT && m.find(0); i++) {
            final String pageUrl = url.substring(0, m.start(1)) + i + url.substring(m.end(1));
            TextView page = new TextView(context);
            page.setPadding(16, 12, 16, 12);
            page.setText(String.valueOf(i));
            // Only the button whose number equals the URL's current page is selected.
            page.setSelected(i == current);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button holds the pageUrl built for it in this iteration.
                    listener.selectPage(pageUrl);
                }
            });
            row.addView(page);
        }
    }

    @Override
    protected CharSequence describe(Object item) {
        if (item instanceof MedalEmptyItem) {
            return context.getString(R.string.list_empty);
        } else if (item instanceof VersenyzoType) {
            return ((VersenyzoType) item).title;
        }
        return super.describe(item);
    }
}
