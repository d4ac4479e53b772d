/*
 * Landscape EPG screen that shows live-TV detail pages in a right-hand drawer beside the guide and
 * passes every other page to the parent's showPage. The drawer starts locked closed, so it cannot
 * be swiped open. A drawer listener unlocks it once the details view has opened and locks it again
 * when any drawer closes. One CmsLiveEpgDetailsFragment is reused across detail pages. Back
 * presses and the optional close button close the drawer first.
 */
package hu.meldalio.tvgo.ui.land.cms;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.OnClick;
import butterknife.Optional;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.cms.CmsEpgActivity;
import hu.meldalio.tvgo.ui.cms.CmsLiveEpgDetailsFragment;
import hu.meldalio.tvgo.ui.widget.AppToolbar;
import hu.meldalio.tvgo.util.FragmentUtil;

public class CmsEpgActivityLand extends CmsEpgActivity {
    /**
     * Created by the first live-TV detail page and kept; later detail pages only ask it to reload
     * through loadPage.
     */
    CmsLiveEpgDetailsFragment detailsFragment;
    @Override
    public void handleBackPress() {
        // The default back handling runs only when closeEndDrawer returns false.
        if (!closeEndDrawer(drawerLayout, false))
            super.handleBackPress();
    }

    @Override
    protected void setContentLayout() {

    }

    @Override
    protected void showPage(ApiResult<PageResponse.Data> result) {
        hideProgress();
        // Only LIVETV_DETAIL results stay on this screen; a null result, missing data or any other
        // page type goes to the parent's showPage.
        if (result != null
                && result.data != null
                && result.data.pageTemplate == PageResponse.Data.PageType.LIVETV_DETAIL) {
            navigator.handle(result.data, getIntent(), null);
            if (this.detailsFragment == null) {
                this.detailsFragment = new CmsLiveEpgDetailsFragment();
                FragmentUtil.replaceFragment(this, this.detailsFragment, R.id.cms_epg_details_layout);
            } else {
                this.detailsFragment.loadPage();
            }
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else super.showPage(result);
    }

    public boolean isDrawerOpen()
    {
        return drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    @Override
    protected void setupFilterButton(AppToolbar toolbar) {
        //TODO filtering nem aktiv
    }

    @Override
    protected void applyChannelFilter(String str) {
        //TODO filtering nem aktiv
    }

    @OnClick
    @Optional
    void onCloseTvItemDetails()
    {
        closeEndDrawer(drawerLayout, false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking the right drawer closed means only code, such as showPage, can open it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getId() == R.id.cms_epg_details_base)
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

}
