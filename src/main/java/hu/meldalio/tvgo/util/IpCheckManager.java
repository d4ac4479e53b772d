/*
 * Recognises IP-check error codes returned at login and hands them to a listener. Nine codes, the
 * IP_ constants, count as IP errors; any other code is left for the caller to handle.
 */
package hu.meldalio.tvgo.util;

public class IpCheckManager {

    private final IpCheckManagerListener listener;
    private static final int IP_EU_NO_PAYMENTMODE = 55007;
    private static final int IP_EU_TIMEOUT = 55008;
    private static final int IP_OUT_OF_EU = 55006;
    private static final int IP_VPN_PROXY_0 = 55000;
    private static final int IP_VPN_PROXY_1 = 55001;
    private static final int IP_VPN_PROXY_2 = 55002;
    private static final int IP_VPN_PROXY_3 = 55003;
    private static final int IP_VPN_PROXY_4 = 55004;
    private static final int IP_NOT_HU = 10037;

    public IpCheckManager(IpCheckManagerListener l) {
        this.listener = l;
    }

    /**
     * Returns true only when a listener is set and the code is one of the IP_ constants, after
     * passing the code and misc text to onIpError; otherwise returns false with no callback.
     */
    public boolean checkIpReturnCodeAtLogin(int ipReturnCode, String misc) {
        boolean result = false;
        if (listener != null) {
            switch (ipReturnCode) {
                case IP_NOT_HU:
                case IP_OUT_OF_EU:
                case IP_EU_NO_PAYMENTMODE:
                case IP_EU_TIMEOUT:
                case IP_VPN_PROXY_0:
                case IP_VPN_PROXY_1:
                case IP_VPN_PROXY_2:
                case IP_VPN_PROXY_3:
                case IP_VPN_PROXY_4:
                    // handle IP-related errors
                    listener.onIpError(ipReturnCode, misc);
                    result = true;
                    break;
            }
        }
        return result;
    }

    public interface IpCheckManagerListener {
        void onIpError(int ipError, String misc);
    }

    /**
     * True only for IP_EU_NO_PAYMENTMODE and IP_EU_TIMEOUT; all other codes, IP-related or not,
     * give false.
     */
    public static boolean needExtraDetailsInfoOnException(int errorCode) {
        switch (errorCode) {
            case IP_EU_NO_PAYMENTMODE:
            case IP_EU_TIMEOUT:
                return true;
        }

        return false;
    }
}
