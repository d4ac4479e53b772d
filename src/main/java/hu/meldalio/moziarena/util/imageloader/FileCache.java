package hu.meldalio.moziarena.util.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;

/** The images kept on disk by ImageLoader (Glide's disk cache). */
public final class FileCache {

    private FileCache() {}

    /** Drops every stored image; Glide clears its disk cache on a background thread. */
    public static void clear(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
