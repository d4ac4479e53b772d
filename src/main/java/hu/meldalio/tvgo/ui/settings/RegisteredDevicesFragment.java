/*
 * Loads the registered devices through DeviceRepository and renders them into mainLayout, one
 * inflated row per device, with a count of the online ones. onCreateView observes the repository
 * result once, requests loading and shows progress. handleResponse hides progress and hands the
 * result to GetDeviceCallback, and this fragment, as its listener, receives onDevices with the
 * list.
 */
package hu.meldalio.tvgo.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.memapi.callback.GetDeviceCallback;
import hu.meldalio.tvgo.memapi.entity.Device;
import hu.meldalio.tvgo.memapi.repository.DeviceRepository;
import hu.meldalio.tvgo.resource.ApiResult;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the registered devices and shows how many are online. Navigation is hidden while loading
 * and comes back through handleResponse.
 */
public class RegisteredDevicesFragment extends BaseFragment implements GetDeviceCallback.Listener {

    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.registeredDevicesInfo)
    TextView registeredDevicesInfo;

    @Inject
    GetDeviceCallback devicePresenter;

    @Inject
    DeviceRepository deviceManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_registered_devices, container, false);
        ButterKnife.bind(this, viewGroup);

        // Presenter initialization :
        if (deviceManager.getDevicesResult() != null && !deviceManager.getDevicesResult().hasObservers()) {
            // The observer is attached only when the result exists and has none yet, so a single
            // emission never runs two handlers.
            deviceManager.getDevicesResult().observe(this, (result) -> this.handleResponse(result));
        }
        deviceManager.loadDevices();
        showProgress();
        return viewGroup;
    }

    private void handleResponse(ApiResult result) {
        hideProgress();
        devicePresenter.handleResult(result);
    }

    @Override
    public void onDevices(List<Device> result) {
        // A device counts as online only when isonline equals 1; for example, the values 1, 0, 1
        // give 2. A null list adds no rows and shows a count of 0.
        int activeDeviceCount = 0;
        if (result != null) {
            showDevices(result);
            for (Device device : result) {
                if (device.isonline == 1) {
                    activeDeviceCount++;
                }
            }
        }
        registeredDevicesInfo.setText(getString(R.string.registered_devices_info, activeDeviceCount));
    }

    private void showDevices(List<Device> devices) {
        // getContext() is only non-null while the fragment is attached.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (Device device : devices) {
            // With attachToRoot false, the row gets layout params from mainLayout but is not added
            // yet; addView below does that.
            ViewGroup deviceView = (ViewGroup) inflater.inflate(R.layout.registered_device_item, mainLayout, false);
            TextView deviceNameView = (TextView) deviceView.findViewById(R.id.deviceName);
            deviceNameView.setText(device.deviceName);
            TextView deviceStateView = (TextView) deviceView.findViewById(R.id.deviceState);
            deviceStateView.setText(device.isonline == 1 ? R.string.registered_devices_online : R.string.registered_devices_offline);
            // Rows are appended after whatever mainLayout already holds, and nothing here removes
            // earlier rows.
            mainLayout.addView(deviceView);
        }
    }

    @Override
    public String getScreenName() {
        return "RegisteredDevices";
    }

    @Override
    protected void onReady() {
        AndroidSupportInjection.inject(this);
    }

}
