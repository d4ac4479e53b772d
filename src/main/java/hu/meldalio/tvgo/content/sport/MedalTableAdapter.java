/*
 * Turns medal-table entries into single text lines for the shared event adapter. Each
 * MedalEntryItem pairs a caller-supplied rank with a participant, describe formats it as rank,
 * title and three counts, and any other item goes to the parent's describe.
 */
package hu.meldalio.tvgo.content.sport;

import android.content.Context;

import java.util.List;

import hu.meldalio.tvgo.omw.entity.ResztvevoType;

/** The medal table: rank, participant and its gold, silver and bronze medals. */
public class MedalTableAdapter extends GenericEventAdapter {

    /**
     * The rank is held beside the participant rather than read from it, so the order of the table
     * is whatever the caller assigned.
     */
    public static class MedalEntryItem {
        public final int rank;
        public final ResztvevoType participant;

        public MedalEntryItem(int rank, ResztvevoType participant) {
            this.rank = rank;
            this.participant = participant;
        }
    }

    public MedalTableAdapter(Context context, List<Object> items) {
        super(context, items, null, 0);
    }

    @Override
    protected CharSequence describe(Object item) {
        if (item instanceof MedalEntryItem) {
            ResztvevoType p = ((MedalEntryItem) item).participant;
            // The counts are helyezes1, helyezes2 and helyezes3 in that order. For example, rank
            // 3, title X and counts 2, null, 1 give "3. X  2 / 0 / 1".
            return ((MedalEntryItem) item).rank + ". " + p.title + "  " + count(p.helyezes1) + " / " + count(p.helyezes2) + " / " + count(p.helyezes3);
        }
        return super.describe(item);
    }

    private static int count(Integer medals) {
        // Unboxing a null Integer would throw, so a missing count prints as 0.
        return medals != null ? medals : 0;
    }
}
