/*
 * Provides the CMS wiring: an ICmsService created by Retrofit, a CmsRepository wrapping it, a
 * ContentViewModel given that repository, and a FilterViewModel.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.cms.CmsRepository;
import hu.meldalio.tvgo.cms.api.ICmsService;
import hu.meldalio.tvgo.cms.viewmodel.ContentViewModel;
import hu.meldalio.tvgo.ui.widget.filter.FilterViewModel;

import retrofit2.Retrofit;

public class CmsServiceModule {

    static ICmsService provideCmsService(Retrofit retrofit) {
        // Retrofit builds an object that implements the interface and turns calls on its methods
        // into HTTP requests, using its settings.
        return retrofit.create(ICmsService.class);
    }

    /**
     * The only instance method here, so a module object is needed to call it.
     */
    CmsRepository provideCmsRepository(ICmsService cmsService) {
        return new CmsRepository(cmsService);
    }

    static ContentViewModel provideCmsViewModel(Fragment fragment, FragmentActivity activity, CmsRepository repository) {
        ContentViewModel contentViewModel = NetworkModule.getViewModel(fragment, activity, ContentViewModel.class);
        // Set after the lookup, so a ContentViewModel reused from a store gets the repository
        // passed in this call.
        contentViewModel.setCmsRepository(repository);
        return contentViewModel;
    }

    static FilterViewModel provideFilterViewModel(FragmentActivity activity) {
        // Scoped to the activity rather than a fragment, so every fragment of one activity that
        // asks for it gets the same FilterViewModel.
        return ViewModelProviders.of(activity).get(FilterViewModel.class);
    }
}
