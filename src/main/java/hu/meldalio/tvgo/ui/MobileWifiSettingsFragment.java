/*
 * Shows three mutually exclusive choices for mobile network use and stores the picked one through
 * UserPersisterHelper as 0 (allow), 1 (warn) or 2 (deny). onCreateView binds the items and
 * registers each with addOption, which gives it a title, an info text and a listener. onResume
 * checks the item that matches the stored value.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.ui.widget.MobileWifiSettingsItem;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.util.ArrayList;

public class MobileWifiSettingsFragment extends BaseFragment {

	@BindView(R.id.mobile_wifi_settings_allow) MobileWifiSettingsItem allowRb;
	@BindView(R.id.mobile_wifi_settings_warn) MobileWifiSettingsItem warnRb;
	@BindView(R.id.mobile_wifi_settings_deny) MobileWifiSettingsItem denyRb;

	/**
	 * Filled in the order allow, warn, deny; the listeners walk this list to uncheck the other
	 * items.
	 */
	private ArrayList<Checkable> options;

	/**
	 * title and info are string resource ids. options must exist before this is called, which is
	 * why onCreateView creates the list first.
	 */
	private void addOption(final MobileWifiSettingsItem view, int title, int info) {
		view.setInfo(info);
		view.setTitle(title);
		options.add(view);

		view.setListener(new MobileWifiSettingsItem.CheckedChangeListener() {
			@Override
			public void onCheckedChanged(MobileWifiSettingsItem buttonView, boolean isChecked) {
				// Unchecking does nothing, so only checking an item changes the stored value. For
				// example, checking warnRb unchecks allowRb and denyRb and stores 1.
				if (isChecked) {
					for (Checkable rb : options) {
						if (!buttonView.equals(rb)) {
							rb.setChecked(false);
						}
					}

					// 0: allow, 1: warn, 2: deny mobile network use
					if (buttonView.equals(allowRb)) {
						UserPersisterHelper.getInstance().setUseMobileNet(0);
					} else if (buttonView.equals(warnRb)) {
						UserPersisterHelper.getInstance().setUseMobileNet(1);
					} else if (buttonView.equals(denyRb)) {
						UserPersisterHelper.getInstance().setUseMobileNet(2);
					}
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// A stored value outside 0 to 2 leaves every item as it was.
		switch (UserPersisterHelper.getInstance().getUseMobileNet()) {
			case 0:
				allowRb.setChecked(true);
				break;
			case 1:
				warnRb.setChecked(true);
				break;
			case 2:
				denyRb.setChecked(true);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mobile_wifi_settings, container, false);
		ButterKnife.bind(this, view);

		options = new ArrayList<>();
		addOption(allowRb, R.string.alert_dialog_ok, R.string.mobile_wifi_allow_info);
		addOption(warnRb, R.string.mobile_wifi_warn_title, R.string.mobile_wifi_warn_info);
		addOption(denyRb, R.string.mobile_wifi_deny_title, R.string.mobile_wifi_deny_info);

		return view;
	}

	@Override
	public String getScreenName() {
		return "MobileWifiSettingsFragment";
	}
}
