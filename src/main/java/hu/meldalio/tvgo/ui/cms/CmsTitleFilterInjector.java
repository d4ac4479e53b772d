package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.ui.widget.filter.FilterViewModel;

/**
 * Injector class for {@link hu.meldalio.tvgo.ui.cms.CmsTitleActivity}.
 */
public final class CmsTitleFilterInjector {

    /**
     * Stores the filter view model in the activity's filterAdapter field.
     */
    public static void setTitleFilter(CmsTitleActivity object, FilterViewModel adapter){
        object.filterAdapter = adapter;
    }
}
