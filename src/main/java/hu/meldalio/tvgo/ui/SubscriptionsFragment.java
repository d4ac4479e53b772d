/*
 * Shows the packages a user can order and drives ordering and cancelling them through one view
 * model. Each of its five result streams is handed to an injected handler, which answers through
 * the listener methods implemented here. An order runs in steps: onOrder opens a confirmation
 * dialog aimed at this fragment, requestLocationFor starts a location request, and onLocationFound
 * sends the order. A cancel runs onDisclaim, then refreshPackageStatus. pendingPackage carries the
 * chosen package between those steps and is cleared once a request goes out, and success callbacks
 * reload the list.
 */
package hu.meldalio.tvgo.ui;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.api.account.ActionResponseHandler;
import hu.meldalio.tvgo.api.account.BaseResponseAckCallback;
import hu.meldalio.tvgo.api.account.BaseResponseCallback;
import hu.meldalio.tvgo.api.account.BaseResponseHandler;
import hu.meldalio.tvgo.api.account.PackagesHandler;
import hu.meldalio.tvgo.api.repository.PackagesViewModel;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.dialog.CancelSubscriptionDialog;
import hu.meldalio.tvgo.dialog.SubscriptionOrderDialog;
import hu.meldalio.tvgo.navigation.Navigator;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.ui.widget.SubscriptionView;
import hu.meldalio.tvgo.util.LocationUpdater;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import ixraRa.swagger.client.model.SVODLiveTvPackage;

/**
 * The package list of the subscriptions screen. Ordering asks for confirmation and the location,
 * then goes through orderTv (live TV) or orderSvod (SVOD); cancelling goes through disclaimTv or
 * disclaimSvod. Every acknowledged change reloads the list.
 */
public class SubscriptionsFragment extends BaseFragment implements PackagesHandler.PackagesListener,
		SubscriptionView.SubscriptionViewListener, BaseResponseCallback.BaseResponseListener,
		BaseResponseAckCallback.BaseResponseAckListener, BaseResponseHandler.AcknowledgeListener,
		ActionResponseHandler.ActionListener {

	@Inject
	BaseResponseCallback resultHandler;
	@Inject
	BaseResponseAckCallback orderPresenter;
	@Inject
	BaseResponseHandler rentalPresenter;
	@Inject
	ActionResponseHandler profilePresenter;
	@Inject
	PackagesHandler packagePresenter;
	@Inject
	PackagesViewModel subscriptionService;
	@Inject
	LocationUpdater locationUpdater;

	private LinearLayout listLayout;
	private MessageLayout messageLayout;
	private View progress;
	/**
	 * The list from the latest onPackages call; it is null before the first answer or when the
	 * answer carried no list, and findPackage searches it.
	 */
	private List<SVODLiveTvPackage> packages;
	/**
	 * The package picked in onOrder or onDisclaim, kept until onLocationFound or
	 * refreshPackageStatus sends its request and sets it back to null.
	 */
	private SVODLiveTvPackage pendingPackage;
	/**
	 * The session state when the list was last requested, compared in onResume.
	 */
	private boolean loadedSignedIn;

	@Override
	protected void onReady() {
		// Fills the @Inject fields; onCreateView reads subscriptionService and the handlers, so
		// injection has to happen before the view is created.
		AndroidSupportInjection.inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_subscriptions, container, false);
		listLayout = view.findViewById(R.id.subscriptions_list);
		messageLayout = view.findViewById(R.id.subscriptions_message_layout);
		progress = view.findViewById(R.id.subscriptions_list_progress);

		// Observers are tied to the view's lifecycle, so they stop with the view and a recreated
		// view registers a fresh set. Packages go to packagePresenter, change results to
		// orderPresenter and cancel results to profilePresenter.
		subscriptionService.getPackages().observe(getViewLifecycleOwner(), result -> packagePresenter.handleResult(result));
		// Order results and status results below share rentalPresenter.
		subscriptionService.getOrderResult().observe(getViewLifecycleOwner(), result -> rentalPresenter.handleResult(result));
		subscriptionService.getChangeResult().observe(getViewLifecycleOwner(), result -> orderPresenter.handleResult(result));
		subscriptionService.getCancelResult().observe(getViewLifecycleOwner(), result -> profilePresenter.handleResult(result));
		subscriptionService.getStatusResult().observe(getViewLifecycleOwner(), result -> rentalPresenter.handleResult(result));
		loadPackages();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// a sign-in or sign-out over this screen (promptLogin) comes back here: load the new session's list
		if (loadedSignedIn != UserPersisterHelper.getInstance().hasValidSession()) {
			loadPackages();
		}
	}

	private void loadPackages() {
		// Recorded before the request, so onResume compares against the session the list belongs
		// to even while the answer is still pending.
		loadedSignedIn = UserPersisterHelper.getInstance().hasValidSession();
		progress.setVisibility(View.VISIBLE);
		subscriptionService.loadPackages();
	}

	@Override
	public void onPackages(List<SVODLiveTvPackage> packages) {
		// The spinner is hidden and the old rows removed even for a null list, so a reload
		// replaces the rows instead of appending to them.
		progress.setVisibility(View.GONE);
		this.packages = packages;
		listLayout.removeAllViews();
		if (packages == null) {
			return;
		}
		// a film's package link (Navigator.openSubscriptions) scrolls to that package's entry
		String svodPkgId = getActivity().getIntent().getStringExtra("svodPkgId");
		for (SVODLiveTvPackage pkg : packages) {
			SubscriptionView item = new SubscriptionView(getContext());
			item.bindPackage(pkg, this);
			listLayout.addView(item);
			if (svodPkgId != null && svodPkgId.equals(pkg.getPkgCsavarId())) {
				// The scroll is posted because the new row has no position until it is laid out.
				// Its offset is the list's top plus the row's top; for example, a list at 200 px
				// and a row at 600 px give scrollTo(0, 800).
				View screen = getView();
				item.post(() -> screen.scrollTo(0, listLayout.getTop() + item.getTop()));
			}
		}
	}

	public List<SVODLiveTvPackage> getPackages() {
		return packages;
	}

	/**
	 * Opens the login over this screen; a successful login comes back here.
	 */
	public void promptLogin(String from) {
		// A detached fragment has no activity to start from, so nothing opens.
		if (getActivity() == null) {
			return;
		}
		Bundle args = new Bundle();
		// The from text names the source of the prompt; onOrder passes "Latelogin-Packages".
		args.putBoolean("islate", true);
		args.putString("latelogin_from", from);
		Intent intent = new Navigator().createFragmentIntent(getActivity(), 0, args);
		startActivity(intent);
	}

	@Override
	public void onOrder(SVODLiveTvPackage pkg) {
		// Ordering needs a session. Without one, only the login opens and pendingPackage keeps its
		// old value.
		if (!UserPersisterHelper.getInstance().hasValidSession()) {
			promptLogin("Latelogin-Packages");
			return;
		}
		pendingPackage = pkg;
		SubscriptionOrderDialog dialog = SubscriptionOrderDialog.newInstance(pkg.getPkgOfferTitle(), pkg.getPkgOfferOrder(), pkg.getPkgCsavarId());
		// The target fragment lets the dialog reach this fragment when it closes.
		dialog.setTargetFragment(this, 0);
		dialog.show(getFragmentManager(), "SubscriptionOrderDialog");
	}

	@Override
	public void onDisclaim(SVODLiveTvPackage pkg) {
		// Unlike onOrder, cancelling does not check the session first.
		pendingPackage = pkg;
		CancelSubscriptionDialog dialog = CancelSubscriptionDialog.create(pkg.getPkgName(), pkg.getPkgOfferCancel());
		dialog.setTargetFragment(this, 0);
		dialog.show(getFragmentManager(), "CancelSubscriptionDialog");
	}

	/**
	 * The order is sent once the location is known.
	 */
	public void requestLocationFor(String csavarId) {
		// The chosen package is looked up again when none is held or its ID differs. If the list
		// has no such ID, pendingPackage becomes null and onLocationFound then sends nothing.
		if (pendingPackage == null || !csavarId.equals(pendingPackage.getPkgCsavarId())) {
			pendingPackage = findPackage(csavarId);
		}
		// The answer comes back through onLocationFound.
		locationUpdater.requestLocationAndPermission(this);
	}

	@Override
	public void onLocationFound(Location location) {
		// Without a chosen package, or once detached, the location is dropped and no order goes
		// out.
		if (pendingPackage == null || getContext() == null) {
			return;
		}
		LocationUpdater.TvgoLocation where = LocationUpdater.parseLocation(location, getContext());
		String csavarId = pendingPackage.getPkgCsavarId();
		progress.setVisibility(View.VISIBLE);
		// no location (declined or not found) orders without one
		String country = where == null ? null : where.country;
		String city = where == null ? null : where.city;
		// SVOD packages go through changePackage, whose answer arrives on the change stream; other
		// types go through orderPackage, answered on the order stream.
		if (pendingPackage.getPackageType() == SVODLiveTvPackage.PackageTypeEnum.SVOD) {
			subscriptionService.changePackage(csavarId, country, city);
		} else {
			subscriptionService.orderPackage(csavarId, country, city);
		}
		// Cleared so that a second location callback cannot send the same order again.
		pendingPackage = null;
	}

	/**
	 * Sends the cancel of the package chosen in onDisclaim.
	 */
	public void refreshPackageStatus() {
		// Without a package chosen in onDisclaim, nothing is sent and the spinner stays hidden.
		if (pendingPackage == null) {
			return;
		}
		progress.setVisibility(View.VISIBLE);
		// SVOD packages are cancelled with cancelPackage, answered on the cancel stream. Other
		// types call loadStatus, answered on the status stream.
		if (pendingPackage.getPackageType() == SVODLiveTvPackage.PackageTypeEnum.SVOD) {
			subscriptionService.cancelPackage(pendingPackage.getPkgCsavarId());
		} else {
			subscriptionService.loadStatus(pendingPackage.getPkgCsavarId());
		}
		pendingPackage = null;
	}

	/**
	 * A linear search by csavar ID that returns the first match, or null when the list is not
	 * loaded yet or holds no such ID.
	 */
	private SVODLiveTvPackage findPackage(String csavarId) {
		if (packages != null) {
			for (SVODLiveTvPackage pkg : packages) {
				if (csavarId.equals(pkg.getPkgCsavarId())) {
					return pkg;
				}
			}
		}
		return null;
	}

	@Override
	protected LocationUpdater getLocationUpdater() {
		return locationUpdater;
	}

	@Override
	public void onBaseSuccess() {
		// The list is reloaded after the notice, so it shows the package's new state.
		messageLayout.showSuccess(R.string.please_wait_package_in_order);
		loadPackages();
	}

	@Override
	public void onAcknowledged() {
		loadPackages();
	}

	@Override
	public void onActionDone() {
		messageLayout.showInfo(R.string.please_wait_package_in_disclaim);
		loadPackages();
	}

	@Override
	public void onClientError() {
		// No reload happens here, and pendingPackage was already cleared when the request went
		// out.
		progress.setVisibility(View.GONE);
		messageLayout.showError(R.string.no_payment_mode_error);
	}

	@Override
	public void onError(ApiError error) {
		progress.setVisibility(View.GONE);
		messageLayout.showError(error.getUserMessage());
	}

	@Override
	public String getScreenName() {
		return "Subscriptions";
	}
}
