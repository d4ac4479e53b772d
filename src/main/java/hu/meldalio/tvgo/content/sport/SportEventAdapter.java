package hu.meldalio.tvgo.content.sport;

import android.content.Context;
import android.view.View;

import java.util.List;

/** The live games page: the first live channel is shown big, the rest in pairs. */
public class SportEventAdapter extends GenericEventAdapter {

    public SportEventAdapter(List<Object> items, Context context, View.OnClickListener clickListener, int spanCount) {
        super(context, items, clickListener, spanCount);
    }
}
