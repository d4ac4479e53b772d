/*
 * Shared Litho ViewCreators that inflate the CMS carousel and mini-EPG layouts.
 */
package hu.meldalio.tvgo.litho.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.litho.viewcompat.ViewCreator;

import hu.meldalio.tvgo.R;

public final class CmsViewFactories {

    /**
     * Static and stateless, so one instance can serve every component that mounts this view type.
     */
    public static ViewCreator carouselViewFactory = new ViewCreator<View>() {
        @Override
        public View createView(final Context context, final ViewGroup container) {
            // attachToRoot is false, so the container only supplies layout parameters and the
            // returned view is not added to it here.
            return LayoutInflater.from(context).inflate(R.layout.cms_carousel, container, false);
        }
    };

    public static ViewCreator miniEpgViewFactory = new ViewCreator<View>() {
        @Override
        public View createView(final Context context, final ViewGroup container) {
            return LayoutInflater.from(context).inflate(R.layout.cms_mini_epg_with_header, container, false);
        }
    };
}
