/*
 * Base activity that loads CMS pages through pageLoader and routes the results. From onCreate it
 * observes the page data: a page with widgets is opened through the navigator, and anything else
 * opens the not-found page. In both cases the progress indicator is hidden afterward. navigateTo
 * maps an href to a web page, registration, subscriptions, the EPG, the login flow, or a new page
 * load that the same observer receives. pageLoader must be set before observeLoader runs in
 * onCreate.
 */
package hu.meldalio.tvgo.ui.cms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import hu.meldalio.tvgo.base.BaseFragmentActivity;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.viewmodel.ContentViewModel;
import hu.meldalio.tvgo.helper.ActivityUtils;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;

public abstract class CmsLoaderActivity extends BaseFragmentActivity {

    protected ContentViewModel pageLoader;

    private void onPageLoaded(ApiResult<PageResponse.Data> result) {
        // A null result, a failed result, missing data, or a null or empty widget list all lead to
        // the not-found page.
        if (result == null || !result.isSuccess() || result.data == null || result.data.widgets == null || result.data.widgets.size() <= 0) {
            TvgoLog.i(getLocalClassName(), "Failed to load CMS page, start 404");
            showNotFoundPage();
        } else {
            TvgoLog.i(getLocalClassName(), "CMS page load finished: " + result.data.title);
            showPage(result);
        }

        if (getProgressBar() != null) {
            // Hiding the progress is posted to the progress bar's queue, so it runs after the
            // navigation call above.
            getProgressBar().post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
    }

    protected void finishLoading() {
        hideProgress();
    }

    /**
     * Opens the not found page.
     */
    protected void showNotFoundPage() {
        navigator.openNotFound(this);
    }

    protected void observeLoader() {
        pageLoader.getPageData().observe(this, result -> {
            onPageLoaded(result);
        });
    };

    protected String getPrevPageTitle() {
        return null;
    }

    protected void showPage(ApiResult<PageResponse.Data> result) {
        Bundle bundle = new Bundle();
        bundle.putString("prev_page_title", getPrevPageTitle());
        navigator.openPage(result.data, this, null, bundle);
    }

    protected void showPageWithBundle(ApiResult<PageResponse.Data> result, String deepLinkPath, Bundle bundle) {
        if (bundle != null) {
            bundle.putString("prev_page_title", getPrevPageTitle());
        }
        navigator.openPage(result.data, this, deepLinkPath, bundle);
    }

    protected boolean checkAccessAndRedirect() {
        // Redirects only when this activity is not in the task, restarting the app with this
        // activity's deep link path.
        boolean shouldRedirect = !ActivityUtils.isActivityInTask(this);
        if (shouldRedirect) {
            String deepLinkPath = getDeepLinkPath();
            navigator.restartWithDeepLink(this, deepLinkPath);
        }
        return shouldRedirect;
    }

    protected String getDeepLinkPath() {
        Uri data = getIntent().getData();
        String deepLinkPath;
        if (data != null && "tvgo".equals(data.getScheme()) && data.getHost() != null) {
            deepLinkPath = "/" + data.getHost().concat(data.getPath() == null ? "" : data.getPath());
        } else {
            deepLinkPath = null;
        }
        if (deepLinkPath == null) {
            deepLinkPath = getIntent().getStringExtra("href");
        }
        return deepLinkPath;
    }

    public void openEpg() {
        navigator.openEpg(this);
    }

    public void navigateTo(String href) {
        if (TextUtils.isEmpty(href)) {
            return; // Ignore empty links
        }
        // Checks run in order on the href prefix. Only "/" must match exactly, and registration
        // opens only when there is no valid session; otherwise that link does nothing.
        if (href.startsWith("http://") || href.startsWith("https://")) {
            Utils.openWebPage(this, href);
        } else if (href.startsWith("/regisztracio")) {
            if (!UserPersisterHelper.getInstance().hasValidSession()) {
                navigator.openRegistration(this);
            }
        } else if (href.startsWith("/elofizetesek")) {
            openSubscriptions(null);
        } else if (href.startsWith("/epg")) {
            openEpg();
        } else if (href.equals("/")) { // Initial page
            startLoginFlow();
        } else {
            // The loaded page arrives through the observer registered in observeLoader, which
            // hides the progress again.
            showProgress();
            pageLoader.loadPage(href, null, null, null);
        }
    }

    public Intent createPageIntent(Bundle intentExtra) {
        return navigator.createIntent(this, 6, intentExtra);
    }

    public void openSubscriptions(String initialSearch) {
        navigator.openSubscriptions(this, initialSearch);
    }

    public void openSection(String href) {
        navigator.openSection(this, href);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeLoader();
    }

    @Override
    protected void onPause() {
        // Hides the progress when the activity pauses, so the indicator does not stay up after
        // leaving.
        finishLoading();
        super.onPause();
    }


    @Override
    protected void onPageLoadFailed() {
        super.onPageLoadFailed();
    }
}
