/*
 * Builds the profile screen: menu rows that open settings sub-screens, counter icons for favorites
 * and owned content, the user's name, and a logout control. onCreateView labels each row and wires
 * it to create its sub-fragment once and show it through navigator. The counter icons open their
 * list activities. onResume shows the pairing row only for OTT users, and either refreshes the
 * lists for a live session or sets both counts to zero. Command results feed loadFavoriteContents,
 * loadMyContents and handleCountResult, and updateCounterIcons then draws favoCount and
 * myContentCount. setLogoutListener must be called before any logout result arrives.
 */
package hu.meldalio.tvgo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.LoginClickHandler;
import hu.meldalio.tvgo.util.AnalyticsHelper;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.widget.CounterIcon;
import hu.meldalio.tvgo.widget.Header;
import hu.meldalio.tvgo.widget.ProfileTitle;

public class MyProfileFragment extends DynamicClientFragment implements
		LoginClickHandler.LoginResultListener {

	@BindView(R.id.myProfileConnectMtIfOtt)
	View connectMtView;
	@BindView(R.id.myProfileMyFavoritesCounterIcon)
	CounterIcon rightCounterIcon;
	@BindView(R.id.myProfileMyContentsCounterIcon)
	CounterIcon contentsCounterIcon;
	@BindView(R.id.myProfileHeader)
	Header header;
	/**
	 * Each sub-fragment is created on its row's first tap, and that same instance is shown again
	 * on later taps.
	 */
	protected PaymentSettingsFragment paymentSettingsFragment;
	protected ParentalControlFragment parentalControlFragment;
	private RentHistoryFragment rentHistoryFragment;
	private RegisteredDevicesFragment registeredDevicesFragment;
	private ChangePasswordFragment changePasswordFragment;
	private PushSettingsFragment pushSettingsFragment;
	private RegisterTokenFragment registerTokenFragment;
	/**
	 * Both logout branches call this without a null check, so it must be set before a
	 * LogoutCommand result or error arrives.
	 */
	private LogoutListener logoutListener;

	/**
	 * The logout branches call onLogout first and then onLogoutComplete, one right after the
	 * other.
	 */
	public interface LogoutListener {
		void onLogout();

		void onLogoutComplete();
	}

	/**
	 * Megszámolja hogy hány "kedvencem" és "letöltésem" tartalom van.
	 */
	private void refreshCounters() {
		// Delegates entirely to refreshUserLists; the icons are redrawn from favoCount and
		// myContentCount by updateCounterIcons.
		refreshUserLists();
	}

	private void updateCounterIcons() {
		// Draws nothing while either icon field is null, for example after the binding's unbind
		// has cleared them.
		if (rightCounterIcon != null && contentsCounterIcon != null) {
			rightCounterIcon.setCount(favoCount);
			contentsCounterIcon.setCount(myContentCount);

			// Invalidating forces a redraw, so the new counts appear at once.
			rightCounterIcon.invalidate();
			contentsCounterIcon.invalidate();
		}
	}

	@Override
	public String getFragmentName() {
		return "MyProfileFragment";
	}

	@Override
	public void showCommandError(int resultCode, Bundle data) {
		String commandName = data.getString("command");
		// A failed logout runs the same steps as a successful one: event, listener callbacks and
		// dialog dismissal. The user is signed out locally either way.
		if ("LogoutCommand".equals(commandName)) {
			AnalyticsHelper.sendEvent("USER", "Logout",
					"from menu", null, getActivity());
			logoutListener.onLogout();
			logoutListener.onLogoutComplete();
			// The progress dialog may never have been shown, so it is dismissed only if present.
			if (progressDialog2 != null) {
				progressDialog2.dismiss();
			}
		} else {
			super.showCommandError(resultCode, data);
		}
	}

	public void setLogoutListener(LogoutListener logoutListener) {
		this.logoutListener = logoutListener;
	}

	@Override
	public void handleCommandResult(int resultCode, Bundle data) {
		String commandName = data.getString("command");
		if ("LogoutCommand".equals(commandName)) {
			AnalyticsHelper.sendEvent("USER", "Logout",
					"from menu", null, getActivity());
			logoutListener.onLogout();
			logoutListener.onLogoutComplete();
			if (progressDialog2 != null) {
				progressDialog2.dismiss();
			}
		} else if ("FavoriteListCommand".equals(commandName)) {
			// The base class handles the result first, and then the matching list is reloaded.
			super.handleCommandResult(resultCode, data);
			loadFavoriteContents();
		} else if ("QueryMyContentCommand".equals(commandName)) {
			super.handleCommandResult(resultCode, data);
			loadMyContents();
		} else if ("ContentListByExternalIdsCommand"
				.equals(commandName)) {
			// The count result sets the counters, and the icons are redrawn straight away.
			handleCountResult(data);
			updateCounterIcons();
		} else if ("CheckNewsletterMaileonCommand"
				.equals(commandName)) {
			// no action
		} else {
			super.handleCommandResult(resultCode, data);
		}
	}

	@Override
	public Header getHeader() {
		return header;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Resources resources = getResources();
		// The portrait_only resource decides where logout goes: a header button on portrait-only
		// layouts, or a separate exit image otherwise.
		if (resources.getBoolean(R.bool.portrait_only)) {
			header.setRightButton(R.drawable.logout_selector,
					new LoginClickHandler(receiver, getActivity(), this));
		} else {
			ImageView imageView = (ImageView) rootView
					.findViewById(R.id.myProfileExitImage);
			imageView.setImageResource(R.drawable.logout_selector);
			imageView.setOnClickListener(new LoginClickHandler(receiver, getActivity(), this));
		}
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.my_profile_fragment, container, false);
		ButterKnife.bind(this, rootView);
		// Kept in the field because onActivityCreated later finds the exit image through rootView.
		this.rootView = rootView;

		header.setLeftButtonVisible(true);
		header.setTitle(R.string.my_profile);

		View vBill = rootView.findViewById(R.id.myProfileBill);

		View vRegisteredDevices = rootView
				.findViewById(R.id.myProfileRegisteredDevices);
		View vChangePass = rootView.findViewById(R.id.myProfileChangePass);
		View vPushSettings = rootView.findViewById(R.id.myProfilePushSettings);
		View vPaymentType = rootView.findViewById(R.id.myProfileSetPaymentType);
		View vParentalControl = rootView.findViewById(R.id.myProfileParentalControl);
		View vCouponButton = rootView.findViewById(R.id.myProfileCouponCheck);

		((TextView) connectMtView.findViewById(R.id.home_slide_menu_item_text))
				.setText(R.string.setp_payment_connect);

		((TextView) vBill.findViewById(R.id.home_slide_menu_item_text))
				.setText(R.string.rent_items);
		((TextView) vRegisteredDevices.findViewById(R.id.home_slide_menu_item_text))
				.setText(R.string.registered_devices);
		((TextView) vChangePass.findViewById(R.id.home_slide_menu_item_text))
				.setText(R.string.change_pass);
		((TextView) vPushSettings.findViewById(R.id.home_slide_menu_item_text))
				.setText(R.string.other_settings);
		((TextView) vPaymentType.findViewById(R.id.home_slide_menu_item_text))
				.setText(R.string.payment_settings);
		((TextView) vParentalControl.findViewById(R.id.home_slide_menu_item_text))
				.setText(R.string.parental_control);
		((TextView) vCouponButton.findViewById(R.id.home_slide_menu_item_text))
				.setText("Kupon ellenőrzés");

		connectMtView.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View v) {
				// Lazy creation, as in the other rows: one instance per screen, reused on every
				// later tap.
				if (registerTokenFragment == null) {
					registerTokenFragment = new RegisterTokenFragment();
				}
				AnalyticsTracker.trackEvent(AnalyticsEvents.NavigationEvent.PAIR_TELEKOM);
				navigator.showFragment(registerTokenFragment);
			}
		});
		((ImageView) connectMtView.findViewById(R.id.home_slide_menu_item_icon))
				.setImageResource(R.drawable.connect_mt_icon_selector);

		vBill.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View v) {
				if (rentHistoryFragment == null) {
					rentHistoryFragment = new RentHistoryFragment();
				}
				AnalyticsTracker.trackEvent(AnalyticsEvents.NavigationEvent.INVOICES);
				navigator.showFragment(rentHistoryFragment);
			}
		});
		((ImageView) vBill.findViewById(R.id.home_slide_menu_item_icon))
				.setImageResource(R.drawable.rent_history_icon_selector);

		vRegisteredDevices.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View v) {
				if (registeredDevicesFragment == null) {
					registeredDevicesFragment = new RegisteredDevicesFragment();
				}
				AnalyticsTracker.trackEvent(AnalyticsEvents.NavigationEvent.REGISTERED_DEVICES);
				navigator.showFragment(registeredDevicesFragment);
			}
		});
		((ImageView) vRegisteredDevices.findViewById(R.id.home_slide_menu_item_icon))
				.setImageResource(R.drawable.registered_devices_icon_selector);

		vChangePass.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View v) {
				if (changePasswordFragment == null) {
					changePasswordFragment = new ChangePasswordFragment();
				}
				navigator.showFragment(changePasswordFragment);
			}
		});
		((ImageView) vChangePass.findViewById(R.id.home_slide_menu_item_icon))
				.setImageResource(R.drawable.change_pass_icon_selector);

		vPushSettings.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View v) {
				if (pushSettingsFragment == null) {
					pushSettingsFragment = new PushSettingsFragment();
				}
				navigator.showFragment(pushSettingsFragment);
			}
		});
		((ImageView) vPushSettings.findViewById(R.id.home_slide_menu_item_icon))
				.setImageResource(R.drawable.more_settings_icon_selector);

		vParentalControl.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View v) {
				if (parentalControlFragment == null) {
					parentalControlFragment = new ParentalControlFragment();
				}
				navigator.showFragment(parentalControlFragment);
			}
		});
		((ImageView) vParentalControl.findViewById(R.id.home_slide_menu_item_icon))
				.setImageResource(R.drawable.parental_settings_button);

		vPaymentType.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View v) {
				if (paymentSettingsFragment == null) {
					paymentSettingsFragment = new PaymentSettingsFragment();
				}
				AnalyticsTracker.trackEvent(AnalyticsEvents.NavigationEvent.SET_PAYMENT);
				navigator.showFragment(paymentSettingsFragment);
			}
		});
		((ImageView) vPaymentType.findViewById(R.id.home_slide_menu_item_icon))
				.setImageResource(R.drawable.payment_settings_button);

		// The favorites counter gets its two drawables from the favorites set. Tapping it logs a
		// FAVORITES navigation event marked as coming from Profile and starts FavoriteActivity.
		if (rightCounterIcon != null) {
			rightCounterIcon.setSingleBg(ContextCompat.getDrawable(getActivity(),
					R.drawable.favo_counter_icon_single_selector_tab));
			rightCounterIcon.setDoubleBg(ContextCompat.getDrawable(getActivity(),
					R.drawable.favo_counter_icon_double_selector_tab));

			rightCounterIcon.setOnClickListener(new ClickListener() {
				@Override
				public void onViewClicked(View v) {
					AnalyticsParams params = AnalyticsParams.create()
							.put(AnalyticsParams.ParamKey.FROM_LOCATION, "Profile");
					AnalyticsTracker.trackEventWithParams(AnalyticsEvents.NavigationEvent.FAVORITES, params);
					Intent intent = new Intent(getActivity(), FavoriteActivity.class);
					getActivity().startActivity(intent);
				}
			});
		}

		// Same wiring for the owned-content counter, which logs RENTALS and starts
		// RentedContentListActivity.
		if (contentsCounterIcon != null) {
			contentsCounterIcon.setSingleBg(ContextCompat.getDrawable(getActivity(),
					R.drawable.rent_counter_icon_single_selector_tab));
			contentsCounterIcon.setDoubleBg(ContextCompat.getDrawable(getActivity(),
					R.drawable.rent_counter_icon_double_selector_tab));

			contentsCounterIcon.setOnClickListener(new ClickListener() {
				@Override
				public void onViewClicked(View v) {
					AnalyticsParams params = AnalyticsParams.create()
							.put(AnalyticsParams.ParamKey.FROM_LOCATION, "Profile");
					AnalyticsTracker.trackEventWithParams(AnalyticsEvents.NavigationEvent.RENTALS, params);
					Intent intent = new Intent(getActivity(), RentedContentListActivity.class);
					getActivity().startActivity(intent);
				}
			});
		}

		// The title shows the stored user name after a fixed logged-in label, with the icon
		// hidden.
		ProfileTitle pt = (ProfileTitle) rootView.findViewById(R.id.myProfileProfileTitle);
		pt.setName(UserPersisterHelper.getInstance().getUserName());
		pt.setLoggedInState("Belépve, mint");
		pt.hideIcon();

		// The coupon row is labeled above but never shown.
		vCouponButton.setVisibility(View.GONE);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		UserPersisterHelper upp = UserPersisterHelper.getInstance();

		// Checked again on every resume, so the pairing row follows the current user type.
		if (upp.isOtt()) {
			connectMtView.setVisibility(View.VISIBLE);
		} else {
			connectMtView.setVisibility(View.GONE);
		}
		if (upp.isUserSession()) {
			refreshCounters();
		} else {
			// Without a session both counts drop to zero, so the icons cannot show numbers left
			// from an earlier session.
			favoCount = 0;
			myContentCount = 0;
		}
		updateCounterIcons();
	}

	@Override
	public void refreshUserLists() {
		super.refreshUserLists();
	}

	@Override
	protected CharSequence getProgressTitle() {
		// The progress title on this screen is the logout text.
		return getActivity().getString(R.string.logout);
	}
}
