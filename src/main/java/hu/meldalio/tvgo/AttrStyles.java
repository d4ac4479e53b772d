package hu.meldalio.tvgo;

/**
 * The styleable attribute arrays of the poster views (declared in res/values/attrs_classic.xml in
 * the order of the indices the views read).
 */
public final class AttrStyles {

    private AttrStyles() {
    }

    public static final class PosterButtonStyleable {
        public static final int[] PosterButton = R.styleable.PosterButton;
        public static final int[] PosterView = R.styleable.PosterView;

        private PosterButtonStyleable() {
        }
    }
}
