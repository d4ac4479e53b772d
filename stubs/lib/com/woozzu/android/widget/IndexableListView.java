// Stand-in: com.woozzu IndexableListView (not served by any registry). A ListView whose index bar
// is the platform's fast-scroll thumb, shown while the index is enabled and the adapter is a
// SectionIndexer.
package com.woozzu.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class IndexableListView extends ListView {

    private boolean indexEnabled;

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isIndexEnabled() {
        return indexEnabled;
    }

    public void setIndexEnabled(boolean enabled) {
        indexEnabled = enabled;
        setFastScrollEnabled(enabled);
        setFastScrollAlwaysVisible(enabled);
    }
}
