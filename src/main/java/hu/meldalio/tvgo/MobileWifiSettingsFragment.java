/*
 * Shows a settings screen where the user picks one of three mobile-data policies, stored through
 * UserPersisterHelper as 0 (allow), 1 (warn) or 2 (deny). onCreateView finds the radio button
 * inside each of the three option rows and hands each row to addOption, which fills in its texts
 * and wires its listeners. onResume reads the stored value and checks the matching button. The
 * checked-change listener then unchecks the other buttons and writes the value back. The buttons
 * live in separate rows rather than one RadioGroup, so only one stays checked because the shared
 * radioButtons list is walked by hand.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.widget.Header;

import java.util.ArrayList;

public class MobileWifiSettingsFragment extends DynamicClientFragment
{

	@BindView(R.id.mobile_wifi_settings_header)
	Header header;

	private UserPersisterHelper userPersister;
	private RadioButton allowRadio;
	private RadioButton warnRadio;
	private RadioButton denyRadio;
	/**
	 * Filled by addOption in the order allow, warn, deny; the checked-change listener walks it to
	 * uncheck every button except the one just checked.
	 */
	private ArrayList<RadioButton> radioButtons;

	@Override
	public String getFragmentName()
	{
		return "MobileWifiSettingsFragment";
	}

	@Override
	public Header getHeader()
	{
		return header;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.mobile_wifi_settings_fragment, null);
		// Must run before header is touched, because header is only assigned by the generated
		// binding.
		ButterKnife.bind(this, rootView);
		header.setLeftButtonVisible(true);
		header.setRightButtonVisible(true);
		header.setTitle(R.string.mobile_net_settings_title);

		// The reused message-box layout shows the data-connection warning in its title, with no
		// padding, and its separate info text is hidden.
		TextView titleText = (TextView) rootView
		  .findViewById(R.id.message_box_info_title);
		titleText.setPadding(0, 0, 0, 0);
		titleText.setText(R.string.play_use_dataconnection_warn);
		rootView.findViewById(R.id.message_box_info_text).setVisibility(View.GONE);

		userPersister = UserPersisterHelper.getInstance();
		radioButtons = new ArrayList<>();

		// Each option row includes the same item layout, so the radio button is found by the
		// shared id inside the row rather than from rootView.
		View option = rootView.findViewById(R.id.mobile_wifi_settings_allow);
		allowRadio = (RadioButton) option
		  .findViewById(R.id.radiobutton_with_title_info_ischecked);
		option = rootView.findViewById(R.id.mobile_wifi_settings_warn);
		warnRadio = (RadioButton) option
		  .findViewById(R.id.radiobutton_with_title_info_ischecked);
		option = rootView.findViewById(R.id.mobile_wifi_settings_deny);
		denyRadio = (RadioButton) option
		  .findViewById(R.id.radiobutton_with_title_info_ischecked);

		// Rows must be added after all three button fields are assigned, since the listener
		// compares against allowRadio, warnRadio and denyRadio.
		addOption(rootView.findViewById(R.id.mobile_wifi_settings_allow), allowRadio,
		  getActivity().getString(R.string.alert_dialog_ok),
		  getActivity().getString(R.string.mobile_wifi_allow_info)
		                                 );
		addOption(rootView.findViewById(R.id.mobile_wifi_settings_warn), warnRadio,
		  getActivity().getString(R.string.mobile_wifi_warn_title),
		  getActivity().getString(R.string.mobile_wifi_warn_info)
		                                );
		addOption(rootView.findViewById(R.id.mobile_wifi_settings_deny), denyRadio,
		  getActivity().getString(R.string.mobile_wifi_deny_title),
		  getActivity().getString(R.string.mobile_wifi_deny_info)
		                                );

		ActivityRouter.setupBooster(
		  getActivity(),
		  (ImageView) rootView.findViewById(R.id.mobile_wifi_settings_booster)
		               );

		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// stored option: 0 = allow, 1 = warn, 2 = deny
		RadioButton rb;
		// Any stored value other than 0, 1 or 2 returns early and leaves all three buttons
		// unchecked.
		switch (userPersister.getUseMobileNet())
		{
			case 0:
				rb = allowRadio;
				break;
			case 1:
				rb = warnRadio;
				break;
			case 2:
				rb = denyRadio;
				break;
			default:
				return;
		}
		// Checking the button fires the listener set in addOption, which unchecks the other two
		// and stores the same value again.
		rb.setChecked(true);
	}

	/**
	 * Sets the row's title and info text, registers rb in radioButtons, and makes a tap anywhere
	 * on row v check rb. Needs radioButtons to be created first.
	 */
	private void addOption(View v, final RadioButton rb, String title, String info)
	{
		TextView titleTV = (TextView) v
		  .findViewById(R.id.radiobutton_with_title_info_title);
		titleTV.setText(title);

		TextView infoTV = (TextView) v
		  .findViewById(R.id.radiobutton_with_title_info_info);
		infoTV.setText(info);

		radioButtons.add(rb);

		v.setOnClickListener(new RadioButtonClickListener(rb));

		rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Only the check transition acts. Unchecking the others fires this listener again
				// with isChecked false, which does nothing, so there is no loop.
				if (isChecked)
				{
					for (RadioButton rb : radioButtons)
					{
						if (!buttonView.equals(rb))
						{
							rb.setChecked(false);
						}
					}

					// The stored value is picked by comparing the button with the three fields.
					// For example, tapping the warn row checks warnRadio, unchecks allow and deny,
					// and stores 1.
					if (buttonView.equals(allowRadio))
					{
						userPersister.setUseMobileNet(0);
					}
					else if (buttonView.equals(warnRadio))
					{
						userPersister.setUseMobileNet(1);
					}
					else if (buttonView.equals(denyRadio))
					{
						userPersister.setUseMobileNet(2);
					}
				}
			}
		});
	}

	/**
	 * A static nested class holding only the button, so the row's click listener does not keep a
	 * reference to the fragment.
	 */
	private static final class RadioButtonClickListener implements View.OnClickListener
	{
		private final RadioButton button;

		RadioButtonClickListener(RadioButton button)
		{
			this.button = button;
		}

		@Override
		public void onClick(View v)
		{
			// If the button is already checked, CompoundButton does not notify its listener, so
			// tapping the current option stores nothing.
			button.setChecked(true);
		}
	}
}
