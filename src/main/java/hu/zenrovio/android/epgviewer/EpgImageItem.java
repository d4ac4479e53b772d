package hu.zenrovio.android.epgviewer;

/**
 * Only key and description are set by the constructor; flags start false, rowTop 0, and position,
 * image and channelName null.
 */
public class EpgImageItem {

    public String key;
    public String description;
    public String title;
    public String subtitle;

    int rowTop;

    public boolean subscribed;
    public boolean hasArchive;
    public boolean visible;
    public boolean favorite;
    public Integer position;
    public com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage> image;
    public String channelName;

    public EpgImageItem(final String key, final String description) {
        this.key = key;
        this.description = description;
    }
}
