/*
 * Runs follow-up work for a login response on a background thread, then reports to LoginApi on the
 * main thread. runPostLogin stores the session cookies and ids. It then either frees a slot by
 * replacing the oldest offline registered device or, after a plain success, gives this device a
 * numbered name. True, returned only after a successful replacement, makes onPostExecuteResult log
 * in again; false delivers the original result, which handleUnbindLimit may have given a
 * device-replace error.
 */
package hu.meldalio.tvgo.api.login;

import android.os.AsyncTask;
import android.text.TextUtils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.analytics.UserProperty;
import hu.meldalio.tvgo.api.entity.LoginResponseWrapper;
import hu.meldalio.tvgo.api.repository.LoginApi;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.injection.MemApiModule;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.entity.Device;
import hu.meldalio.tvgo.memapi.entity.GetDeviceResp;
import hu.meldalio.tvgo.memapi.entity.ModifyDeviceNameResp;
import hu.meldalio.tvgo.memapi.entity.ReplaceDeviceResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.resource.MemoryApiError;
import hu.meldalio.tvgo.util.PersistentNetCookieStore;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.util.ArrayList;

import ixraRa.swagger.client.model.LoginResponse;

public class PostLoginTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * The login being followed up; its data supplies the response and credentials, and it may
     * receive the unbind-limit error before it is delivered.
     */
    private ApiResult<LoginResponseWrapper> loginResult;
    private LoginApi loginApi;
    private PersistentNetCookieStore cookieStore;
    private TvgoMemApi memApi;

    public PostLoginTask(ApiResult<LoginResponseWrapper> loginResult,
                         LoginApi loginApi, TvgoMemApi memApi,
                         PersistentNetCookieStore cookieStore){

        this.loginResult = loginResult;
        this.loginApi = loginApi;
        this.memApi = memApi;
        this.cookieStore = cookieStore;
    }



    /**
     * Attaches a MemoryApiError with the localized unbind-limit message to the login data and
     * sends an analytics event carrying the code; does nothing if the code or the login data is
     * null.
     */
    private void handleUnbindLimit(Integer code) {
        if(code!=null && loginResult!=null && loginResult.data!=null){
            loginResult.data.setDeviceReplaceError(new MemoryApiError(code,
                    OTTClientApplication.getInstance().getString(R.string.device_unbind_limit_error_msg),true));
            EventParams eventParams = EventParams.create().addParam(EventParam.ERROR_CODE, String.valueOf(code));
            AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.DEVICE_UNBIND_LIMIT_REACHED, eventParams);
        }
    }

    /**
     * Resets the memory API client and its caches, then saves both session ids as cookies for the
     * EPG host and persists them with the EPG URL. The EPG URL must be non-null, which
     * runPostLogin checks before calling.
     */
    public static void storeSession(LoginResponse loginResponse, PersistentNetCookieStore cookieStore){
        MemApiModule.resetMemRetrofit();
        TvgoMemApi.invalidateCaches();
        String url = loginResponse.getEpgHttpsUrl().replace("https://","").replaceAll(":.*","");
        cookieStore.storeCookie("JSESSIONID", loginResponse.getHuaweiSessionId(), url);
        cookieStore.storeCookie("CSESSIONID", loginResponse.getHuaweiCSessionID(), url);
        UserPersisterHelper.getInstance().storeSessionId(loginResponse.getHuaweiSessionId(), loginResponse.getHuaweiCSessionID());
        UserPersisterHelper.getInstance().setMEMAddress(loginResponse.getEpgHttpsUrl());
    }

    protected Boolean runPostLogin(Void... voids) {

        TvgoLog.i("PostLoginTask","Started");

        if(loginResult.data!=null) {
            LoginResponse loginResponse = loginResult.data.getLoginResponse();
            if (loginResponse != null) {
                if (loginResponse.getHuaweiCSessionID() != null
                        && loginResponse.getHuaweiSessionId() != null
                        && loginResponse.getEpgHttpsUrl() != null) {
                    storeSession(loginResponse, cookieStore);
                }

                // Replacement is tried only when the wrapper asks for it and the result code is
                // 38017; otherwise a code of 0 leads to naming the device.
                if (loginResult.data.isNeedReplaceDevice() &&
                        loginResponse.getResultCode() == 38017) {

                    ApiResult<GetDeviceResp> getDeviceResult = memApi.getDeviceList(loginResponse.getHuaweiEmail());
                    if (getDeviceResult != null && getDeviceResult.isSuccess() && getDeviceResult.data != null && getDeviceResult.data.deviceList != null) {
                        ArrayList<Device> offlineDevices = new ArrayList<>();
                        for (Device device : getDeviceResult.data.deviceList) {
                            // Any isonline value other than 1 counts as offline.
                            if (device.isonline != 1) {
                                offlineDevices.add(device);
                            }
                        }
                        if (offlineDevices.size() > 0) {
                            // pick the offline device with the oldest last-offline time; a device without
                            // that time is taken at once if no earlier time was found before it
                            String minLastOfflineTime = "9";
                            int deviceToDeleteI = 0;
                            // Example: offline times 150, null, 120 pick the third device, because
                            // the null is skipped once 150 was found. A null in first place is
                            // taken at once, and with no time below "9" and no null, index 0
                            // stays.
                            for (int i = 0; i < offlineDevices.size(); i++) {
                                if (offlineDevices.get(i).lastOfflineTime != null) {
                                    if (offlineDevices.get(i).lastOfflineTime.compareToIgnoreCase(minLastOfflineTime) < 0) {
                                        minLastOfflineTime = offlineDevices.get(i).lastOfflineTime;
                                        deviceToDeleteI = i;
                                    }
                                } else if (minLastOfflineTime.equals("9")) {
                                    deviceToDeleteI = i;
                                    break;
                                }
                            }
                            Device device = offlineDevices.get(deviceToDeleteI);
                            ApiResult<ReplaceDeviceResp> replaceDeviceResult = memApi.replaceDevice(loginResponse.getHuaweiEmail(), device.deviceId);
                            if (replaceDeviceResult != null && replaceDeviceResult.isSuccess() && replaceDeviceResult.data != null) {
                                if (replaceDeviceResult.data.retcode == 0) {
                                    TvgoLog.i("PostLoginTask",device.deviceId + " device deleted");
                                    return true;
                                } else if (replaceDeviceResult.data.retcode == 85983300 || (replaceDeviceResult.data.retcode == 87031808 && replaceDeviceResult.data.retmsg != null && replaceDeviceResult.data.retmsg.contains("max unbind times is"))) {
                                    handleUnbindLimit(replaceDeviceResult.data.retcode);
                                }
                            }
                        }
                    }
                    // Any failure to fetch, pick or replace a device ends here, so the original
                    // login result is delivered.
                    return false;
                } else if (loginResponse.getResultCode() == 0) {
                    // The returned name is not used, and the result stays false.
                    findOrCreateDeviceName(loginResponse.getHuaweiEmail());
                }
            }
        }
        return false;
    }

    /**
     * Names this device "Android <model> N", with the prefix cut to 60 characters. It finds this
     * device by matching physicalDeviceId to the stored uid and takes the highest N used by other
     * devices with that prefix. It returns the kept or new name, or null when the fetch fails, the
     * device is missing or the rename fails.
     */
    protected String findOrCreateDeviceName(String huaweiEmail) {
        UserPersisterHelper pers = UserPersisterHelper.getInstance();
        String prefix = "Android " + android.os.Build.MODEL;
        if(prefix.length()>60){
            prefix = prefix.substring(0,60);
        }
        int max = 0;
        String deviceId = null;
        String existingName = null;
        ApiResult<GetDeviceResp> getDeviceResult = memApi.getDeviceList(huaweiEmail);
        if(getDeviceResult!=null && getDeviceResult.isSuccess()) {
            GetDeviceResp getDeviceResp = getDeviceResult.data;
            if (getDeviceResp != null && getDeviceResp.deviceList != null && !getDeviceResp.deviceList.isEmpty()) {
                AnalyticsManager.getInstance().setUserProperty(UserProperty.REGISTERED_DEVICES, String.valueOf(getDeviceResp.deviceList.size()));
                for (Device device : getDeviceResp.deviceList) {
                    if (device.physicalDeviceId != null) {
                        if (device.physicalDeviceId.equals(pers.getUid())) {
                            deviceId = device.deviceId;
                        }
                        if (device.physicalDeviceId.equals(pers.getUid()) && !TextUtils.isEmpty(device.deviceName)) {
                            existingName = device.deviceName;
                        }
                        if (!TextUtils.isEmpty(device.deviceName) && device.deviceName.startsWith(prefix) && !device.physicalDeviceId.equals(pers.getUid())) {
                            String name = device.deviceName.trim();
                            if (name.lastIndexOf(' ') > 0) {
                                // Removes "prefix " and keeps the rest only if all digits:
                                // "Android X1 3" gives 3, while "Android X1" is skipped; a digit
                                // run too large for an int makes parseInt throw.
                                String number = name.replace(prefix + " ", "").trim();
                                if (!TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number)) {
                                    int maxNum = Integer.parseInt(number);
                                    if (maxNum >= max) {
                                        max = maxNum;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // This also runs for an empty or missing list, giving N of 1. Example: other devices
            // at 1 and 3 give "Android X1 4".
            max++;
            String newName = prefix + " " + max;
            // An existing name is kept when it already equals newName or lacks the prefix; one
            // like "Android X1 2" is renamed to newName.
            if (!TextUtils.isEmpty(existingName) && (newName.equals(existingName) || !existingName.startsWith(prefix))) {
                return existingName;
            } else if (deviceId != null) {
                ApiResult<ModifyDeviceNameResp> modifyDeviceNameResult = memApi.modifyDeviceName(deviceId, newName);
                if (modifyDeviceNameResult != null && modifyDeviceNameResult.isSuccess() && modifyDeviceNameResult.data != null && modifyDeviceNameResult.data.retcode == 0) {
                    TvgoLog.i("PostLoginTask","ModifyDeviceName succeeded");
                    return newName;
                } else {
                    TvgoLog.i("PostLoginTask","ModifyDeviceName failed");
                }
            }
        }
        return null;
    }

    /**
     * True starts loginOnce with the user and password kept in the login data, whose result passes
     * through LoginApi.onLoginResult and so a new PostLoginTask; false publishes the original
     * result.
     */
    protected void onPostExecuteResult(Boolean result) {
        if(loginApi!=null){
            if(result){
                loginApi.loginOnce(loginResult.data.getUser(), loginResult.data.getPass());
            }else{
                loginApi.deliverLoginResult(loginResult);
            }
        }
    }


    @Override
    protected Boolean doInBackground(Void... voids) {
        // The memApi calls in runPostLogin return their results directly, so they run here on the
        // worker thread.
        return runPostLogin(voids);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The hand-off waits for the main thread, where LoginApi calls LiveData.setValue.
        onPostExecuteResult(result);
    }
}
