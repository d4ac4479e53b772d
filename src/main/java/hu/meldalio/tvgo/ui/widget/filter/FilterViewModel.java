/*
 * Holds the current filter selections in a MutableLiveData that is created lazily on first access
 * by either method, so observers and setters always share one instance.
 */
package hu.meldalio.tvgo.ui.widget.filter;

import androidx.lifecycle.MutableLiveData;

import hu.meldalio.tvgo.base.LoggingViewModel;

import java.util.List;

public class FilterViewModel extends LoggingViewModel {
    private MutableLiveData<List<FilterView.FilterSelection>> filters;
    public void setFilters(List<FilterView.FilterSelection> filters) {
        if (this.filters == null) {
            this.filters = new MutableLiveData<>();
        }
        // LiveData.setValue must be called on the main thread, and it notifies active observers at
        // once.
        this.filters.setValue(filters);
    }

    public MutableLiveData<List<FilterView.FilterSelection>> getFilters() {
        if (this.filters == null) {
            this.filters = new MutableLiveData<>();
        }
        return filters;
    }
}
