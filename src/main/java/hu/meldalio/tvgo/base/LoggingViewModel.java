/*
 * Logs an info line tagged with the concrete subclass name when the ViewModel is cleared.
 */
package hu.meldalio.tvgo.base;

import androidx.lifecycle.ViewModel;

import hu.meldalio.tvgo.util.TvgoLog;

public class LoggingViewModel extends ViewModel {
    @Override
    protected void onCleared() {
        super.onCleared();
        TvgoLog.i(this.getClass().getName(), "cleared");
    }
}
