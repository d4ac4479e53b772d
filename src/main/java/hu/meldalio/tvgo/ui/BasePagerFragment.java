package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import hu.meldalio.tvgo.R;

/**
 * Base for fragments that show a ViewPager with a TabLayout indicator.
 */
public abstract class BasePagerFragment extends ParentalControlBaseFragment {

    /** The ViewPager displays one of the page/fragment at a time. */
    @BindView(R.id.fragment_pager)
    protected ViewPager pager;

    @BindView(R.id.fragment_pager_indicator)
    protected TabLayout indicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout from getLayoutResId must contain the pager and indicator views, because
        // setupPager uses both without null checks.
        ViewGroup root = (ViewGroup) inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, root);
        // Runs after binding and before setupPager, so subclasses can prepare the pager there.
        onViewsBound();
        setupPager();

        return root;
    }

    /**
     * By default, it uses R.layout.fragment_settings_pager. Override to return something specific to your need.
     *
     * @return Return your layout resource ID.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_settings_pager;
    }

    protected void onViewsBound() {

    }

    protected void setupPager() {
        indicator.setupWithViewPager(pager);
        // The gap between pages is def_padding converted to pixels.
        pager.setPageMargin(getDimensionPixels(R.dimen.def_padding));
    }

}
