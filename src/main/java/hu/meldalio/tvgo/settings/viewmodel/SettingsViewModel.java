/*
 * Exposes settings to the UI through a MediatorLiveData that follows whichever LiveData the
 * repository currently holds. It starts the capability file download whenever settings with a cap
 * URL arrive. Before observeSettings is called, getSettingsData must have created settingsData and
 * setSettingsRepository must have supplied the repository, since observeSettings dereferences
 * both.
 */
package hu.meldalio.tvgo.settings.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.base.LoggingViewModel;
import hu.meldalio.tvgo.settings.SettingsRepository;
import hu.meldalio.tvgo.settings.entity.Settings;

public class SettingsViewModel extends LoggingViewModel {

    SettingsRepository settingsRepository;

    private MediatorLiveData<Settings> settingsData;

    public void setSettingsRepository(SettingsRepository settingsRepository) {
        this.settingsRepository = settingsRepository;
    }

    public void observeSettings(final String destPath) {
        MutableLiveData<Settings> currentSettings = settingsRepository.getSettingsLiveData();

        // Removing the previous source first stops the mediator from following an outdated
        // LiveData. It also keeps addSource from rejecting the same source with a different
        // observer when fetchSettings returns it again.
        if (currentSettings != null) {
            settingsData.removeSource(currentSettings);
        }

        MutableLiveData<Settings> freshSettings = settingsRepository.fetchSettings();
        settingsData.addSource(freshSettings, new Observer<Settings>() {
            @Override
            public void onChanged(Settings settings) {
                settingsData.setValue(settings);
                // Runs on every change that reaches the mediator, so each delivered non-null value
                // with a cap URL starts another download.
                if (settings != null && !TextUtils.isEmpty(settings.capUrl)) {

                    settingsRepository.downloadCapXml(settings.capUrl, destPath);
                }
            }
        });
    }

    public LiveData<Settings> getSettingsData() {
        if (settingsData == null) {
            settingsData = new MediatorLiveData<>();
        }
        return settingsData;
    }
}
