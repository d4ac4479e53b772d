/*
 * Hosts the payment sub-screens inside its own view, swapping each one into R.id.fragmentHolder
 * through a single helper on the child fragment manager. onCreateView inflates fragment_payment,
 * binds views and at once shows ServiceBoundFragment with no back-stack entry. The pairing click
 * pushes ServiceBindFragment onto the back stack; showServiceList wraps CRMContract objects into
 * parcelable wrappers and passes them under "contracts" to a ServiceListFragment, also on the back
 * stack; showPaymentTypes replaces the content without one.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.api.entity.ParcelableCrmContractWrapper;
import hu.meldalio.tvgo.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import ixraRa.swagger.client.model.CRMContract;

public class PaymentFragment extends BaseFragment {

    /**
     * Uses the child fragment manager, so the sub-screens live inside this fragment; replace
     * removes whatever fragment currently sits in fragmentHolder before adding the new one.
     */
    private void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.fragmentHolder, fragment);
        if (addToBackStack) {
            // Recorded under no name, so the entry can only be popped, not looked up by name.
            fragmentTransaction.addToBackStack((String) null);
        }

        fragmentTransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_payment, container, false);
        ButterKnife.bind(this, root);

        // The first sub-screen goes in without a back-stack entry, so there is nothing below it to
        // pop back to.
        showServiceBound();
        return root;
    }

    void onPairTelekomClick() {
        AnalyticsManager.getInstance().trackEvent(EventNames.NavigationEvent.PAIR_TELEKOM);
        showFragment(new ServiceBindFragment(), true);
    }

    void showServiceList(List<CRMContract> contractList) {
        ServiceListFragment fragment = new ServiceListFragment();
        Bundle args = new Bundle();

        // Contracts are wrapped because a Bundle carries Parcelable lists; an empty list gives an
        // empty argument list, while a null list throws NullPointerException in the loop.
        ArrayList<ParcelableCrmContractWrapper> parcelableCrmContractWrappers = new ArrayList<>();
        for (CRMContract contract : contractList) {
            parcelableCrmContractWrappers.add(new ParcelableCrmContractWrapper(contract));
        }
        // This key must match the one ServiceListFragment reads back in readContractsArgument.
        args.putParcelableArrayList("contracts", parcelableCrmContractWrappers);

        fragment.setArguments(args);

        showFragment(fragment, true);
    }

    void showPaymentTypes() {
        Fragment fragment = new PaymentTypeFragment();
        // No back-stack entry, so this screen replaces the current one outright.
        showFragment(fragment, false);
    }

    @Override
    public String getScreenName() {
        return "Payment";
    }

    void showServiceBound() {
        Fragment fragment = new ServiceBoundFragment();
        showFragment(fragment, false);
    }
}
