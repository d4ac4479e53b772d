/*
 * Builds server image URLs carrying a requested pixel width and an aspect ratio, and loads images
 * through Glide. buildURL gets the width from getReqWidth, then joins settings.omwApiUrl, "image",
 * the width, the ratio and the image path. buildURLForEpg writes the WIDTH token where the number
 * would go. DisplayImage loads into a view asynchronously, getBitmap waits for the result, and
 * both key the cache by URL.
 */
package hu.meldalio.moziarena.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.signature.ObjectKey;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.entity.Settings;

import java.util.concurrent.ExecutionException;

public class ImageLoader {

    private static final String                SLASH     = "/";
    /**
     * Literal token that stands where the width number goes in EPG URLs, with its own leading and
     * trailing slash.
     */
    private static final String                WIDTH     = "/*width*/";
    private static final String                IMAGE     = "image";

    private Context                            mContext;
    private static final String                TAG       = "IMAGELOADER";

    private static final int MAX_WIDTH = 1920;

    /**
     * The memory category is set on the process-wide Glide instance, so it affects every Glide
     * load in the app, not only this loader.
     */
    public ImageLoader(Context context) {
        mContext = context;
        GlideBuilder diskImageCacheBuilder = new GlideBuilder();
        diskImageCacheBuilder.setDiskCache(new InternalCacheDiskCacheFactory(mContext, 30 * 1024 * 1024));
        Glide.get(mContext).setMemoryCategory(MemoryCategory.HIGH);
    }

    /**
     * Uses the full screen width in pixels from the display metrics as the device width.
     */
    public static String buildURL(Context context, String imageURL, float ratio, ImageView imageview) {
        DisplayMetrics dispMet = context.getResources().getDisplayMetrics();
        return buildURL(imageURL, dispMet.widthPixels, ratio, imageview);
    }

    public static String buildURL(String imageURL, int devWidth, float ratio, ImageView imageview) {


        if (null != imageURL) {

            StringBuilder urlBuilder = null;

            // requested width is derived from the view size, the device width and the ratio
            int width = getReqWidth(ratio, imageview, devWidth);

            Settings settings = OTTClientApplication.getSettings();

            // The separator before the image path is added only when the path lacks one. Example:
            // width 1080, ratio 1.5f and path "/a.jpg" give base + "/image/1080/1.5/a.jpg", and
            // path "a.jpg" gives the same URL. A float ratio always prints with a decimal, so 2f
            // becomes "2.0".
            if (imageURL.startsWith(SLASH)) {
                urlBuilder = new StringBuilder().append(settings.omwApiUrl).append(SLASH).append(IMAGE)
                        .append(SLASH).append(width).append(SLASH).append(ratio);
            } else {
                urlBuilder = new StringBuilder().append(settings.omwApiUrl).append(SLASH).append(IMAGE)
                        .append(SLASH).append(width).append(SLASH).append(ratio).append(SLASH);
            }
            return urlBuilder.append(imageURL).toString();
        }

        // A null path gives null, but an empty path still yields a URL that ends in the ratio and
        // a slash.
        return null;
    }

    public static String buildURLForEpg(String imageURL, float ratio) {

        // Unlike buildURL, both null and empty paths return null here.
        if (!TextUtils.isEmpty(imageURL)) {
            StringBuilder urlBuilder = null;

            Settings settings = OTTClientApplication.getSettings();

            if (imageURL.startsWith(SLASH)) {
                urlBuilder = new StringBuilder().append(settings.omwApiUrl).append(SLASH).append(IMAGE)
                        .append(WIDTH).append(ratio);
            } else {
                urlBuilder = new StringBuilder().append(settings.omwApiUrl).append(SLASH).append(IMAGE)
                        .append(WIDTH).append(ratio).append(SLASH);
            }
            return urlBuilder.append(imageURL).toString();
        }
        return null;
    }


    /**
     * Takes the largest of the view's width, its measured width, its measured height times ratio,
     * and the device width, then caps it. Example: device 1080, view 400 wide and 300 high, ratio
     * 1.5: the height gives 450, the max is 1080, and the result is 1080. Before layout the view
     * sizes are 0, so the device width decides, and a 2560 device gives 1920.
     */
    private static int getReqWidth(float ratio, ImageView imageview, int devWidth) {
        int viewWidth = imageview.getWidth();

        int height = imageview.getMeasuredHeight();
        int expectedWidth = (int) (height * ratio);

        int width = imageview.getMeasuredWidth();

        int maxWidth = Math.max(viewWidth, devWidth);
        maxWidth = Math.max(maxWidth, expectedWidth);
        maxWidth = Math.max(maxWidth, width);

        // the width is capped at MAX_WIDTH
        maxWidth = Math.min(maxWidth, MAX_WIDTH);

        return maxWidth;
    }

    /**
     * The URL is the cache signature, so cached results are keyed per URL. RESOURCE stores the
     * transformed bitmap on disk.
     */
    public void DisplayImage(String url, ImageView imageView) {

        // Integer.MIN_VALUE keeps the original image size
        Glide.with(mContext).asBitmap().load(url).signature(new ObjectKey(url))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(imageView);
    }

    /**
     * Blocks the calling thread until Glide has decoded the image at its original size, and
     * returns null if the load fails or the wait is interrupted.
     */
    public Bitmap getBitmap(String url, int width) {
        try {
            return Glide.with(mContext).asBitmap().load(url).signature(new ObjectKey(url)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which throwing InterruptedException clears, so callers
            // further up can still see the interruption.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }
}
