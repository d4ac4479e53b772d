/*
 * Lists the account's registered devices with their online state and a count of online devices. On
 * first creation it fetches the list through GetDeviceListCommand. After recreation it rebuilds
 * the rows from the list saved in the instance state. Results and errors arrive by command name. A
 * successful ReplaceDeviceCommand triggers a refresh, and a failed list fetch offers a retry
 * button that repeats the request.
 */
package hu.meldalio.tvgo;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.command.GetDeviceListCommand;
import hu.meldalio.moziarena.dialog.AlertDialogFragment;
import hu.meldalio.moziarena.entity.Device;
import hu.meldalio.moziarena.entity.GetDeviceResp;
import hu.meldalio.moziarena.entity.ReplaceDeviceResp;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.FontHelper;
import hu.meldalio.tvgo.widget.Header;

import java.util.ArrayList;

public class RegisteredDevicesFragment extends DynamicClientFragment {

    /**
     * Holds only devices that have a physical device id. It is saved in onSaveInstanceState and
     * restored in onCreateView, which avoids a new request after recreation.
     */
    private ArrayList<Device> mDevices;

    @BindView(R.id.registeredDevicesHeader)
    Header header;

    @BindView(R.id.registeredDevicesMainBeforeButtonText)
    TextView mainBeforeButtonText;

    @BindView(R.id.registeredDevicesProgress)
    ErrorHandlerProgressBar registeredDevicesProgress;

    @BindView(R.id.registeredDevicesLayout)
    View registeredDevicesLayout;

    @BindView(R.id.registeredDevicesDeleteLayout)
    LinearLayout registeredDevicesDeleteLayout;

    @Override
    public String getFragmentName() {
        return "RegisteredDevicesFragment";
    }

    /**
     * A failed list fetch shows its error in the progress widget with a retry button; a failed
     * replace hides the progress and shows a dialog. Errors from any other command are ignored
     * here.
     */
    @Override
    public void showCommandError(int requestCode, Bundle args) {
        String cmd = args.getString("command");
        if ("GetDeviceListCommand".equals(cmd)) {
            registeredDevicesProgress.showError(buildErrorMessage(getActivity(), requestCode, args), getResources().getString(R.string.again), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDeviceList();
                }
            });

        } else if ("ReplaceDeviceCommand".equals(cmd)) {
            registeredDevicesProgress.setVisibility(View.GONE);
            AlertDialogFragment ades = AlertDialogFragment
                    .newInstance(getResources().getString(R.string.registered_device_delete_fail), null, false, false);

            ades.show(getFragmentManager(), "errordialog");
        }
    }

    @Override
    public void handleCommandResult(int requestCode, Bundle args) {
        String cmd = args.getString("command");
        if ("GetDeviceListCommand".equals(cmd)) {
            Parcelable resp = args.getParcelable("result");
            // If the response or its list is null, nothing changes and the progress widget stays
            // visible.
            if (resp != null && ((GetDeviceResp) resp).deviceList != null) {
                registeredDevicesProgress.setVisibility(View.GONE);
                mDevices.clear();

                // Devices without a physical device id are dropped, but the analytics property
                // below uses the full list size. For example, 3 returned devices with one missing
                // its id give 2 rows and the value "3".
                for (Device d : ((GetDeviceResp) resp).deviceList) {
                    if (d.physicalDeviceId != null)
                        mDevices.add(d);
                }

                AnalyticsTracker.trackProperty(AnalyticsCategory.REGISTERED_DEVICES, String.valueOf(((GetDeviceResp) resp).deviceList.size()));

                showDeviceList();
            }
        } else if ("ReplaceDeviceCommand".equals(cmd)) {
            Parcelable resp = args.getParcelable("result");

            // Only a return code of 0 refreshes the list; any other code leaves the screen as it
            // is.
            if (((ReplaceDeviceResp) resp).retcode == 0) {
                requestDeviceList();
            }
        }
    }

    /**
     * Shows the progress widget and asks for the list of the stored user's UEID, with the shared
     * receiver passed along for the outcome.
     */
    private void requestDeviceList() {
        registeredDevicesProgress.setVisibility(View.VISIBLE);
        String ueid = UserPersisterHelper.getInstance().getUEID();
        GetDeviceListCommand.getDeviceList(ueid, receiver, getActivity());
    }

    /**
     * The count text is built only while the fragment is attached to an activity, since resources
     * and the color lookup need it. The typeface and layout visibility are set in either case.
     */
    private void showDeviceList() {
    	if(null != getActivity()) {
	        int onlineDeviceCount = populateDeviceList();
	
	        // The format string receives the magenta color string and the online count, and is
	        // then parsed as HTML so the markup it contains becomes styled text.
	        String formatString = getResources().getString(R.string.registered_devices_main_before_button, ActivityRouter.getColorString(getActivity(), R.color.magenta), onlineDeviceCount);
	        Spanned spanText = Html.fromHtml(formatString);
	        mainBeforeButtonText.setText(spanText, TextView.BufferType.SPANNABLE);
    	}
        mainBeforeButtonText.setTypeface(FontHelper.defaultTypeface);
        registeredDevicesLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds every row from mDevices after removing the old ones, and returns how many devices
     * have isonline equal to 1. For example, two devices with isonline 1 and 0 give one "online"
     * row, one "offline" row and a count of 1.
     */
    private int populateDeviceList() {
        registeredDevicesDeleteLayout.removeAllViews();
        int onlineDeviceCount = 0;

        for (Device device : mDevices) {

            // Rows are inflated against the outer layout with attachToRoot false, so the layout
            // parameters are resolved but the row is added to the inner delete layout below.
            RelativeLayout deviceItemLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.registered_device_list_item, (ViewGroup) registeredDevicesLayout, false);
            TextView tv = (TextView) deviceItemLayout.findViewById(R.id.device_list_item_text);

            String onlineStatus;
            if (device.isonline.intValue() == 1) {
                onlineStatus = "online";
                onlineDeviceCount++;
            } else {
                onlineStatus = "offline";
            }

            // Devices without a name are shown with the localized unknown-device label, followed
            // by ": online" or ": offline".
            String text = device.deviceName == null ?
            		getString(R.string.unknown_device) + ": " + onlineStatus
                    : device.deviceName + ": " + onlineStatus;
            tv.setText(text);

            ImageView iv = (ImageView) deviceItemLayout.findViewById(R.id.device_list_item_image);
            // The row image stays in the layout but is made invisible, so it still takes up space.
            iv.setVisibility(View.INVISIBLE);

            registeredDevicesDeleteLayout.addView(deviceItemLayout);
        }
        return onlineDeviceCount;
    }

    @Override
    public Header getHeader() {
        return header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The local rootView shadows the inherited field, so it is copied into the field
        // explicitly after binding.
        View rootView = inflater.inflate(R.layout.registered_devices_fragment, null);
        ButterKnife.bind(this, rootView);

        this.rootView = rootView;
        registeredDevicesProgress.messageTv.setTextColor(Color.BLACK);
        header.setTitle("Regisztr\u00e1lt eszk\u00f6z\u00f6k");
        // A non-null saved list skips the network request; an empty saved list still counts as
        // present and shows zero rows.
        mDevices = savedInstanceState != null ? savedInstanceState.<Device>getParcelableArrayList("devices") : null;

        if (mDevices == null) {
            mDevices = new ArrayList<>();
            requestDeviceList();
        } else
            showDeviceList();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("devices", mDevices);
        super.onSaveInstanceState(outState);
    }
}
