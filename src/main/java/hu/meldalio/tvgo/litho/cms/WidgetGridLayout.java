/*
 * Lays out a six-tile grid of overlay items and computes the pixel sizes that make it fit a given
 * width. createGrid first builds a GridDimensions from the context and the full width. It then
 * arranges a left column, with a large 16:9 tile above two wide tiles side by side, and a right
 * column of three stacked wide tiles. GridDimensions derives every size from one truncated unit
 * width, so that both columns end at the same height and together fill the width.
 */
package hu.meldalio.tvgo.litho.cms;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Row;
import com.facebook.litho.Column;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;
import hu.meldalio.tvgo.util.TvgoLog;

public class WidgetGridLayout {
    /**
     * Creates a litho grid row item by an input element (widget wrapper)
     * @return full Item
     */
    static Component createGrid(ComponentContext componentContext, WidgetEntity widgetWrapper, int fullWidth, CmsBasePageFragment fragment) {
       // Sizes are computed anew on each call from the width the caller passes in.
       GridDimensions dimension = new GridDimensions(componentContext.getAndroidContext(), fullWidth);

        // Item order in the grid: 0 is the large tile, 3 and 4 sit under it from left to right,
        // and 1, 2 and 5 stack in the right column. A null wrapper, null items or an empty item
        // list returns an empty row instead.
        Row.Builder gridRoot = widgetWrapper != null && widgetWrapper.items != null && widgetWrapper.items.size() > 0 ?

        Row.create(componentContext)
                .paddingRes(YogaEdge.LEFT, R.dimen.def_half_padding)
                .paddingRes(YogaEdge.RIGHT, R.dimen.def_half_padding)
                .child(Column.create(componentContext)
                        .child(Row.create(componentContext)
                                .child(OverlayFullItemComponent.create(componentContext)
                                        .setWidgetItemWrapper(widgetWrapper.getItem(0))
                                        .setPageFragment(fragment)
                                        .setImgWidth(dimension.getLargeTileWidth()))
                                .widthPx(dimension.getLargeTileWidth())
                                .heightPx(dimension.getLargeTileHeight())
                                .marginPx(YogaEdge.BOTTOM, dimension.getTileGap())
                        )
                        .child(Row.create(componentContext)
                                .child(Row.create(componentContext)
                                        .child(OverlayFullItemComponent.create(componentContext)
                                                .setWidgetItemWrapper(widgetWrapper.getItem(3))
                                                .setPageFragment(fragment)
                                                .setImgWidth(dimension.getWideTileWidth()))
                                        .widthPx(dimension.getWideTileWidth())
                                        .heightPx(dimension.getTileWidth())
                                        .marginPx(YogaEdge.RIGHT, dimension.getPadding())
                                )
                                .child(Row.create(componentContext)
                                        .child(OverlayFullItemComponent.create(componentContext)
                                                .setWidgetItemWrapper(widgetWrapper.getItem(4))
                                                .setPageFragment(fragment)
                                                .setImgWidth(dimension.getWideTileWidth()))
                                        .widthPx(dimension.getWideTileWidth())
                                        .heightPx(dimension.getTileWidth())
                                )
                                .flexGrow(31.0F)
                        )
                        .marginPx(YogaEdge.RIGHT, dimension.getPadding())
                )
                .child(Column.create(componentContext)
                        .child(Row.create(componentContext)
                                .child(OverlayFullItemComponent.create(componentContext)
                                        .setWidgetItemWrapper(widgetWrapper.getItem(1))
                                        .setPageFragment(fragment)
                                        .setImgWidth(dimension.getWideTileWidth()))
                                .widthPx(dimension.getWideTileWidth())
                                .heightPx(dimension.getTileWidth())
                                .marginPx(YogaEdge.BOTTOM, dimension.getTileGap())
                        )
                        .child(Row.create(componentContext)
                                .child(OverlayFullItemComponent.create(componentContext)
                                        .setWidgetItemWrapper(widgetWrapper.getItem(2))
                                        .setPageFragment(fragment)
                                        .setImgWidth(dimension.getWideTileWidth()))
                                .widthPx(dimension.getWideTileWidth())
                                .heightPx(dimension.getTileWidth())
                                .marginPx(YogaEdge.BOTTOM, dimension.getTileGap())
                        )
                        .child(Row.create(componentContext)
                                .child(OverlayFullItemComponent.create(componentContext)
                                        .setWidgetItemWrapper(widgetWrapper.getItem(5))
                                        .setPageFragment(fragment)
                                        .setImgWidth(dimension.getWideTileWidth()))
                                .widthPx(dimension.getWideTileWidth())
                                .heightPx(dimension.getTileWidth())
                        )
                ) : Row.create(componentContext);

        return gridRoot.build();
    }

    /**
     * This class is used to calculate widget dimensions
     */
    public static class GridDimensions {

        private final float unitWidth;
        private final int padding;
        private final int tileGap;
        private final float cellHeight;
        private final int largeTileHeight;
        private final int largeTileWidth;
        private final int tileWidth;
        private final int wideTileWidth;

        /**
         * This calculates the important dimensions for grid tiles
         *
         * @param fullWidth Full width of the widget
         */
        public GridDimensions(Context ctx, int fullWidth) {
            // padding is the pixel size of the half-padding dimension; it is the outer inset on
            // each side, the margin between the two columns and the margin between the two tiles
            // under the large one.
            padding = ctx.getResources().getDimensionPixelSize(R.dimen.def_half_padding);
            // Subtracts the half padding that the grid row applies on its left and right.
            int layoutWidth = fullWidth - 2 * padding;
            // integer division: the unit width is truncated to whole pixels
            unitWidth = (layoutWidth - padding - padding) / 48;
            // cellHeight is chosen so that the large tile, 16 cells wide, is exactly as wide as
            // the two wide tiles of 16 units each plus the padding between them: 16 * cellHeight =
            // 32 * unitWidth + padding.
            cellHeight = (32.0F * unitWidth + padding) / 16.0F;
            // The gap makes both columns equally tall: the left column is 9 cells + gap + 9 units
            // and the right column is 27 units + 2 gaps, which match exactly when gap = 9 cells -
            // 18 units.
            tileGap = Math.round(cellHeight * 9.0F - unitWidth * 18.0F);
            // Every tile keeps a 16:9 shape: wide tiles are 16 by 9 units and the large tile is 16
            // by 9 cells.
            wideTileWidth = Math.round(unitWidth * 16.0F);
            tileWidth = Math.round(unitWidth * 9.0F);
            largeTileWidth = Math.round(cellHeight * 16.0F);
            largeTileHeight = Math.round(cellHeight * 9.0F);

            // Example, for fullWidth 1920 and a 16 px padding: layoutWidth is 1888, unitWidth is
            // 1856 / 48 = 38, cellHeight is (1216 + 16) / 16 = 77 and the gap is 693 - 684 = 9.
            // Wide tiles are 608 by 342 and the large tile is 1232 by 693, so both columns are
            // 1044 px tall. The logged width is 1232 + 608 + 16 = 1856; the 32 px short of 1888
            // come from truncating unitWidth.
            TvgoLog.i("litho width", "original: " + layoutWidth + ", calculated: " + (getLargeTileWidth() + getWideTileWidth()+ getPadding()));
        }

        public int getPadding(){
            return padding;
        }
        public int getTileGap(){
            return tileGap;
        }
        public int getWideTileWidth(){
            return wideTileWidth;
        }
        public int getTileWidth(){
            return tileWidth;
        }
        public int getLargeTileWidth(){
            return largeTileWidth;
        }
        public int getLargeTileHeight(){
            return largeTileHeight;
        }

    }
}
