package hu.meldalio.tvgo;

/**
 * The styleable attribute arrays that custom views read by index (declared in
 * res/values/attrs_classic.xml in index order).
 */
public final class Styleables {

    private Styleables() {
    }

    public static final class CustomTabStyleable {
        public static final int[] EPGViewer = R.styleable.EPGViewer;
        public static final int[] CustomTab = R.styleable.CustomTab;
        public static final int[] ParentalControlItem = R.styleable.ParentalControlItem;
        public static final int[] FilterView = R.styleable.FilterView;

        private CustomTabStyleable() {
        }
    }
}
