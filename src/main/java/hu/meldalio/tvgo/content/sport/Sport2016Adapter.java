/*
 * Adapts a sport event's main page to the shared event adapter. A SectionHeaderItem shows the
 * pushInfo text given at construction. A String[] item gets a click listener that passes its
 * second element to the SportPageListener. Every other item, and String[] items when no page
 * listener was given, falls back to the parent.
 */
package hu.meldalio.tvgo.content.sport;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The main page of a sport event: a section header with the push notice of the event,
 * then the panels. More-links open their page through the SportPageListener.
 */
public class Sport2016Adapter extends GenericEventAdapter {

    public interface SportPageListener {
        void selectPage(String href);
    }

    public static class SectionHeaderItem {
    }

    private final SportPageListener pageListener;
    private final String pushInfo;

    public Sport2016Adapter(List<Object> items, Context context, View.OnClickListener clickListener, int columnCount,
                            SportPageListener pageListener, String pushTopic, String pushInfo) {
        super(context, items, clickListener, columnCount);
        this.pageListener = pageListener;
        this.pushInfo = pushInfo;
    }

    @Override
    protected CharSequence describe(Object item) {
        if (item instanceof SectionHeaderItem) {
            // The header text is the constructor's pushInfo, so it is null if the caller passed
            // null.
            return pushInfo;
        }
        return super.describe(item);
    }

    @Override
    protected View.OnClickListener clickListenerFor(final Object item) {
        // Without a page listener, String[] items keep the parent's click handling. Element [1] is
        // read as the link, so each such array needs at least two elements or the click throws
        // ArrayIndexOutOfBoundsException.
        if (item instanceof String[] && pageListener != null) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageListener.selectPage(((String[]) item)[1]);
                }
            };
        }
        return super.clickListenerFor(item);
    }
}
