package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.ui.widget.filter.FilterViewModel;

/**
 * Injector class for {@link hu.meldalio.tvgo.ui.cms.CmsTitleActivity}.
 */
public final class CmsTitleFilterInjector {

    /**
     * Stores the filter view model in the activity's filterViewModel field.
     */
    public static void injectFilterViewModel(CmsTitleActivity object, FilterViewModel filterViewModel){
        object.filterViewModel = filterViewModel;
    }
}
