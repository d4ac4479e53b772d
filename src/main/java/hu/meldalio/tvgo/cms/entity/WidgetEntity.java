/*
 * Turns a CMS widget or a single widget item into a display row for a page list, or builds empty
 * and divider rows. The private constructors copy the widget's type, title link, limit and page
 * type, then wrap each item with an image ratio from getItemSize. getItemSize picks that ratio
 * from the widget type, the limit, the page type and the screen orientation. getAspectRatio and
 * getItemHeight choose a portrait or landscape size from the application's preset values,
 * depending on whether that ratio is POSTER. equals and hashCode use the same eight fields.
 */
package hu.meldalio.tvgo.cms.entity;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.serialization.CmsConstants.ImageRatio;
import hu.meldalio.tvgo.cms.model.PageResponse.Data.PageType;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.cms.model.Widget.WidgetType;
import hu.meldalio.tvgo.cms.model.WidgetItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WidgetEntity {
    /**
     * Wrapped widget items. Null for divider rows, for widgets with no items and for fromItem with
     * a null item; an empty list only after the no-argument constructor.
     */
    public List<WidgetItemWrapper> items;
    /**
     * Filled only by fromWidget from Widget.epgItems, and left null when that list is null or
     * empty.
     */
    public List<WidgetItemWrapper> epgItems;
    /**
     * Set only by the single-item constructors from the given type. widgetType stays null there,
     * so getItemSize returns WIDE for such rows.
     */
    public WidgetType itemType;
    public WidgetType widgetType;
    public DividerType divider;
    public WidgetLink header;

    public PageType pageType;

    /**
     * Copied from Widget.limit. For manual link lists, getItemSize uses 1 and 2 to choose full or
     * half page sizes.
     */
    public int limit = 0;

    public enum DividerType {PADDING, SEPARATOR}

    public WidgetEntity() {
        items = new ArrayList<>();
    }

    public WidgetEntity(WidgetEntity.DividerType divider) {
        this.divider = divider;
    }

    private WidgetEntity(Widget widget, PageType pageType, boolean isAdultPackage) {
        // widgetType, limit and pageType are set before the loops because getItemSize reads all
        // three for each wrapper.
        this.pageType = pageType;
        widgetType = widget.type;
        header = new WidgetLink(widget.title, widget.more);
        limit = widget.limit;
        if (widget.widgetItems != null && widget.widgetItems.size() > 0) {
            items = new ArrayList<>();
            for (WidgetItem item : widget.widgetItems) {
                WidgetItemWrapper wrapper = WidgetItemWrapper.create(item, getItemSize());
                // Every item gets the adult-package flag; the epg wrappers below are not passed
                // through setHidden.
                wrapper.setHidden(isAdultPackage);
                items.add(wrapper);
            }
        }
        if (widget.epgItems != null && widget.epgItems.size() > 0) {
            epgItems = new ArrayList<>();
            for (WidgetItem item : widget.epgItems) {
                epgItems.add(WidgetItemWrapper.create(item, getItemSize()));
            }
        }
    }

    private WidgetEntity(Widget widget, WidgetItem item) {
        // Delegates the single-item wrapping, then adds the header from the parent widget's title
        // and more link.
        this(item, widget.type);
        header = new WidgetLink(widget.title, widget.more);
    }

    private WidgetEntity(WidgetItem item, WidgetType widgetType) {
        if (item != null) {
            items = new ArrayList<>();
            // A single item is wrapped at WIDE whatever the widget type.
            items.add(WidgetItemWrapper.create(item, ImageRatio.WIDE));
            itemType = widgetType;
        }
    }

    public static WidgetEntity createEmpty() {
        return new WidgetEntity();
    }

    public static WidgetEntity ofDivider(DividerType type) {
        return new WidgetEntity(type);
    }

    public static WidgetEntity fromWidget(Widget widget, PageType pageType, boolean isAdultPackage) {
        return new WidgetEntity(widget, pageType, isAdultPackage);
    }

    public static WidgetEntity fromWidgetItem(Widget widget, WidgetItem item) {
        return new WidgetEntity(widget, item);
    }

    public static WidgetEntity fromItem(WidgetItem item, WidgetType widgetType) {
        return new WidgetEntity(item, widgetType);
    }

    /**
     * Returns null when items is null or position is at or past its size.
     */
    public WidgetItemWrapper getItem(int position) {
        if(items != null && items.size() > position)
            return items.get(position);
        return null;
    }

    /**
     * Chooses the image ratio for this row's items. For LINK_LIST_MANUAL, limit 2 gives
     * HALF_PAGE_WIDE, limit 1 gives FULL_PAGE_WIDE and limit 5 gives WIDE. With limit 0 or below
     * it falls into the movie-list cases, which give WIDE on the HOME page and POSTER elsewhere.
     */
    public ImageRatio getItemSize() {
        if (widgetType != null) {
            switch (widgetType) {
                case CAROUSEL:
                    // Portrait screens get WIDE carousel items, landscape screens ULTRA_WIDE.
                    return OTTClientApplication.isPortraitMode() ? ImageRatio.WIDE : ImageRatio.ULTRA_WIDE;
                case LINK_LIST_MANUAL:
                    if (limit > 0) {
                        switch (limit) {
                            case 2:
                                return ImageRatio.HALF_PAGE_WIDE;
                            case 1:
                                return ImageRatio.FULL_PAGE_WIDE;
                            default:
                                return ImageRatio.WIDE;
                        }
                    }
                    // without a limit, links are sized like movie lists
                case MOVIE_LIST_RELATED:
                case MOVIE_LIST_GENERATOR_BY_CATEGORY:
                case MOVIE_LIST_GENERATOR_BY_GENRE:
                case MOVIE_LIST_BY_PAGE:
                case MOVIE_LIST:
                case MOVIE_LIST_MANUAL:
                case MOVIE_LIST_BY_EXT_IDS:
                case MOVIE_LIST_GENERATOR_BY_AGERATING:
                    if (pageType == PageType.HOME) {
                        return ImageRatio.WIDE;
                    } else {
                        return ImageRatio.POSTER;
                    }
                default:
                    return ImageRatio.WIDE;
            }
        }
        return ImageRatio.WIDE;
    }

    /**
     * Returns the portrait dp width preset for POSTER rows and the landscape one otherwise. A null
     * widgetType gives the landscape value, which matches getItemSize returning WIDE in that case.
     */
    public float getAspectRatio() {
        if(widgetType != null){
            if(getItemSize() == ImageRatio.POSTER){
                return OTTClientApplication.cmsListItemWidthPortDp;
            }
            return OTTClientApplication.cmsListItemWidthLandDp;
        }
        return OTTClientApplication.cmsListItemWidthLandDp;
    }

    /**
     * Makes the same choice as getAspectRatio, but with the pixel presets.
     */
    public int getItemHeight(){
        if(widgetType != null){
            if(getItemSize() == ImageRatio.POSTER){
                return OTTClientApplication.cmsListItemWidthPortPx;
            }
            return OTTClientApplication.cmsListItemWidthLandPx;
        }
        return OTTClientApplication.cmsListItemWidthLandPx;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WidgetEntity entity = (WidgetEntity) o;
        return limit == entity.limit &&
                Objects.equals(header, entity.header) &&
                pageType == entity.pageType &&
                widgetType == entity.widgetType &&
                itemType == entity.itemType &&
                divider == entity.divider &&
                Objects.equals(items, entity.items) &&
                Objects.equals(epgItems, entity.epgItems);
    }
    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal entities hash alike.
        return Objects.hash(header, pageType, widgetType, itemType, divider, items, epgItems, limit);
    }
}
