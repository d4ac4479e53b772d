/*
 * Helpers that EpgItemProgressComponent uses to create, bind and stop an EpgLiveProgressbar.
 * bindProgress binds a view to a widget item, and stopProgress ends that view's updates.
 */
package hu.meldalio.tvgo.litho.cms;

import android.content.Context;

import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.widget.EpgLiveProgressbar;

public final class EpgLiveProgressbarSpec {

    static EpgLiveProgressbar createProgressbar(Context context) {
        return new EpgLiveProgressbar(context);
    }

    static void stopProgress(ComponentContext c, EpgLiveProgressbar pb) {
        pb.stopUpdates();
    }

    static void bindProgress(ComponentContext c, EpgLiveProgressbar pb, WidgetItemWrapper wrapper) {
        pb.bind(wrapper, true);
    }

}
