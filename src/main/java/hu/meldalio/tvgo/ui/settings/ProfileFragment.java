/*
 * Profile settings screen built on a pager base: once views are bound it creates a
 * SettingsPagerAdapter over the child fragment manager with three tabs, password change,
 * permissions and registration deletion, in that order, and hands it to the inherited pager.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.BasePagerFragment;

public class ProfileFragment extends BasePagerFragment {

    @Override
    public String getScreenName() {
        return "Profile";
    }

    /**
     * Overrides the base hook with no action.
     */
    @Override
    protected void onReady() {
    }

    @Override
    protected void onViewsBound() {
        // The child fragment manager keeps the tab fragments scoped to this fragment; the add
        // order sets the tab order.
        SettingsPagerAdapter adapter = new SettingsPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new ChangePasswordFragment(), getString(R.string.profile_tab_change_password));
        adapter.addFragment(new PermissionsFragment(), getString(R.string.profile_tab_reco));
        adapter.addFragment(new DeleteRegistrationFragment(), getString(R.string.profile_tab_delete_registration));

        pager.setAdapter(adapter);
    }

}
