/*
 * Builds image URLs on the CMS resizer path from the current application settings. Each builder
 * returns an empty string when the image path is missing or no settings are loaded, and puts
 * exactly one slash before the relative path.
 */
package hu.meldalio.tvgo.util;

import android.text.TextUtils;
import android.view.View;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.settings.entity.Settings;

public final class ImageUrlBuilder {

    // Log tag
    private static final String TAG = "IMAGELOADER";
    // Default cache size
    public static final int FILE_CACHE_MAX_SIZE = 30 * 1024 * 1024;
    // Slash
    private static final String SLASH = "/";
    // Maximum width
    private static final int MAX_WIDTH = 1920;
    /**
     * Literal segment placed where a width number would go, so EPG URLs carry "*width*" instead of
     * a pixel count.
     */
    private static final String WIDTH = "/*width*";
    // Image path in CMS URL
    private static final String IMAGE = "api/imageresizer";

    public static String buildURLForEpg(final String imagePath) {
        String result = "";
        if (!TextUtils.isEmpty(imagePath)) {
            final Settings settings = OTTClientApplication.getCurrentSettings();
            if (settings != null) {
                result = settings.cmsUrl + SLASH + IMAGE + (imagePath.startsWith(SLASH) ? WIDTH : WIDTH + SLASH) + imagePath;
            }
        }
        return result;
    }

    /**
     * @param imagePath Relative image path
     * @param width     Amount of pixels to scale to
     * @param view      View - to get its width
     * @return Url to the image
     */
    public static String buildURL(final String imagePath, final int width, final View view) {
        String result = "";
        // Only null is rejected: an empty path still yields a URL ending in the width and a slash.
        if (null != imagePath) {
            final int reqWidth = getReqWidth(view, width);
            final Settings settings = OTTClientApplication.getCurrentSettings();
            if (settings != null) {
                result = settings.cmsUrl + SLASH + IMAGE + SLASH + reqWidth + (imagePath.startsWith(SLASH) ? "" : SLASH) + imagePath;
            }
        }
        return result;
    }

    /**
     * Takes the largest of the requested, laid-out and measured widths, then caps it at MAX_WIDTH:
     * 300, 500 and 480 give 500, and a request of 3000 gives 1920.
     */
    private static int getReqWidth(final View view, final int width) {
        int reqWidth = width;
        if (view != null) {
            reqWidth = Math.max(width, view.getWidth());
            reqWidth = Math.max(reqWidth, view.getMeasuredWidth());
        }
        return Math.min(reqWidth, MAX_WIDTH);
    }
}
