/*
 * Static helper that stores the given EPGTimeSegmentHandler in the timeSegmentHandler field of a
 * CmsEpgFragmentLand instance.
 */
package hu.meldalio.tvgo.ui.land.cms;

import hu.meldalio.tvgo.util.EPGTimeSegmentHandler;

public final class CmsEpgFragmentLandInjector {
    public static void injectTimeSegmentHandler(CmsEpgFragmentLand object, EPGTimeSegmentHandler timeSegmentHandler) {
        object.timeSegmentHandler = timeSegmentHandler;
    }
}
