/*
 * Turns the result page's items into text and clicks for the shared event adapter. describe shows
 * a CategoryHeader as its title, shows a MatchList or ParticipantList as one line per entry, and
 * shows a GroupItem as its title above its comma-joined names. clickListenerFor wires a
 * CategoryHeader to the category picker and a GroupItem to category selection. It does so only
 * when the single listener given at construction implements the matching interface; everything
 * else falls back to the parent.
 */
package hu.meldalio.tvgo.content.sport;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import hu.meldalio.tvgo.omw.entity.MerkozesType;
import hu.meldalio.tvgo.omw.entity.ResztvevoType;

/**
 * The result pages: a category header that opens the category picker, match lists, the
 * participants of a group with their points, and the groups, which select their category.
 */
public class SportResultAdapter extends GenericEventAdapter {

    public static class CategoryHeader {
        public final String title;

        public CategoryHeader(String title) {
            this.title = title;
        }
    }

    public static class MatchList {
        public final List<MerkozesType> games;

        public MatchList(List<MerkozesType> games) {
            this.games = games;
        }
    }

    public static class ParticipantList {
        public final List<ResztvevoType> participants;

        public ParticipantList(List<ResztvevoType> participants) {
            this.participants = participants;
        }
    }

    public static class GroupItem {
        public final String title;
        public final List<String> names;

        public GroupItem(String title, List<String> names) {
            this.title = title;
            this.names = names;
        }
    }

    /**
     * These holder classes only host the listener interfaces that clickListenerFor tests for.
     */
    public static class CategoryHeaderHolder {
        public interface OnCategoryPickerListener {
            void openCategoryPicker();
        }
    }

    public static class GroupHolder {
        public interface OnGroupSelectedListener {
            void selectCategory(String category);
        }
    }

    /**
     * Typed as Object so one instance can implement either interface, or both. Each interface is
     * checked with instanceof when a click listener is requested.
     */
    private final Object listener;

    public SportResultAdapter(Context context, List<Object> items, Object listener, View.OnClickListener clickListener) {
        super(context, items, clickListener, 0);
        this.listener = listener;
    }

    @Override
    protected CharSequence describe(Object item) {
        if (item instanceof CategoryHeader) {
            return ((CategoryHeader) item).title;
        } else if (item instanceof MatchList) {
            StringBuilder text = new StringBuilder();
            for (MerkozesType game : ((MatchList) item).games) {
                // A newline is added only once the text is non-empty, so there is no leading
                // break. Each game is formatted by describeMatch.
                text.append(text.length() > 0 ? "\n" : "").append(describeMatch(game));
            }
            return text;
        } else if (item instanceof ParticipantList) {
            StringBuilder text = new StringBuilder();
            for (ResztvevoType p : ((ParticipantList) item).participants) {
                // A null points value prints as 0. For example, A with 3 points and B with null
                // give "A  3" and then "B  0" on the next line.
                text.append(text.length() > 0 ? "\n" : "").append(p.title).append("  ").append(p.points != null ? p.points : 0);
            }
            return text;
        } else if (item instanceof GroupItem) {
            GroupItem group = (GroupItem) item;
            // TextUtils.join puts ", " between the names, so an empty list leaves only the title
            // and a trailing newline.
            return group.title + "\n" + TextUtils.join(", ", group.names);
        }
        return super.describe(item);
    }

    @Override
    protected View.OnClickListener clickListenerFor(final Object item) {
        if (item instanceof CategoryHeader && listener instanceof CategoryHeaderHolder.OnCategoryPickerListener) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CategoryHeaderHolder.OnCategoryPickerListener) listener).openCategoryPicker();
                }
            };
        } else if (item instanceof GroupItem && listener instanceof GroupHolder.OnGroupSelectedListener) {
            // The group's title is what gets passed on as the category to select.
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GroupHolder.OnGroupSelectedListener) listener).selectCategory(((GroupItem) item).title);
                }
            };
        }
        return super.clickListenerFor(item);
    }
}
