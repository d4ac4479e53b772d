/*
 * Builds the not-found screen. After ButterKnife binds the inflated layout, one clickable blue
 * text row is added to the content layout for each entry of the shared static main menu. Each row
 * passes its menu name and url to the host activity's menu-click handler. The home action forwards
 * to the hosting PageNotFoundActivity.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.cms.model.Menu;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.ui.widget.NavigationMenu;
import hu.meldalio.tvgo.util.OnSingleClickListener;

public class PageNotFoundFragment extends BaseFragment {

    @BindView(R.id.page_not_found_content_layout)
    LinearLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_404, container, false);
        ButterKnife.bind(this, view);

        final CmsLoaderActivity cmsActivity = getCmsActivity();
        // Rows are added only when a CMS activity exists and the static menu and its main_menu
        // list are non-null and non-empty; otherwise the layout keeps just its inflated content.
        if (cmsActivity != null && DrawerMenuHandlerActivity.currentMenu != null && DrawerMenuHandlerActivity.currentMenu.main_menu != null && DrawerMenuHandlerActivity.currentMenu.main_menu.size() > 0) {
            for (final Menu.MenuElement element : DrawerMenuHandlerActivity.currentMenu.main_menu) {
                final AppCompatTextView textView = new AppCompatTextView(cmsActivity);
                textView.setTextAppearance(cmsActivity, R.style.textClickableBlueNormalSize6);
                textView.setText(element.name);
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(cmsActivity, R.color.text_blue));
                textView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The click does nothing unless the host implements the navigation
                        // listener, so rows in such a host stay inert.
                        if (cmsActivity instanceof NavigationMenu.NavigationListener) {
                            ((NavigationMenu.NavigationListener) cmsActivity).onMenuItemClicked(element.name, element.url);
                        }
                    }
                });
                // Only top padding is set, which spaces the stacked rows vertically.
                textView.setPadding(0,getDimensionPixels(R.dimen.def_half_padding),0,0);
                contentLayout.addView(textView);
            }
        }
        return view;
    }

    @OnClick
    void openHomeScreen() {
        // getActivity() is null once the fragment is detached. The cast assumes the host is a
        // PageNotFoundActivity and throws for any other host.
        if (getActivity() != null) {
            ((PageNotFoundActivity) getActivity()).onMainPageClicked();
        }
    }

    @Override
    public String getScreenName() {
        return "PageNotFoundFragment";
    }
}
