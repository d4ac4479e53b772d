/*
 * Groups the event names into three enums by wire prefix: ACT_ for user actions, NAV_ for
 * navigation and DAT_ for data or statistics events. Each enum implements EventName, so
 * AnalyticsManager.trackEvent accepts a constant from any of the three and forwards only its
 * getValue string. The strings are what trackers receive, so renaming a constant is harmless but
 * editing its string changes the event name sent. Constant names do not map mechanically to their
 * strings: capitalisation and word joins differ.
 */
package hu.meldalio.tvgo.analytics;

public class EventNames {

    /**
     * Wire strings mix cases (ACT_localTV_start, ACT_SSO_registration), and trackers receive them
     * exactly as written.
     */
    public enum ActionEvent implements EventName{
        LOGIN                       ("ACT_login"),
        OPEN                        ("ACT_open"),
        RADIO_START                 ("ACT_radio_start"),
        LOCAL_TV_START              ("ACT_localTV_start"),

        LOGOUT                      ("ACT_logout"),
        SELECT_INVOICE_MONTH        ("ACT_select_invoice_month"),
        PASSWORD_CHANGE             ("ACT_password_change"),
        TRAILER                     ("ACT_trailer"),
        CONTENT_PLAY                ("ACT_content_play"),
        PROGRAMINFO                 ("ACT_programinfo"),
        SET_PIN                     ("ACT_set_pin"),
        SET_PROTECTION              ("ACT_set_protection"),
        SEND_PW                     ("ACT_send_pw"),
        REGISTRATION                ("ACT_registration"),
        REGISTRATION_FINISH         ("ACT_registration_finish"),
        REG_EMAIL_CONF              ("ACT_reg_email_conf"),
        SSO_REGISTRATION            ("ACT_SSO_registration"),

        SSO_REGISTRATION_SUCCESS    ("ACT_SSO_registration_success"),
        TV_CONNECT                  ("ACT_TV_connect"),
        MT_CONNECT                  ("ACT_MT_connect"),
        MT_PAIRED                   ("ACT_MT_paired"),
        BANKCARD_REDIRECT           ("ACT_bankcard_redirect"),
        PLAY_PROGRAM                ("ACT_play_program"),
        FILTER_APPLY                ("ACT_filter_apply"),
        RENT_MOVIE                  ("ACT_rent_movie"),
        /**
         * The constant says PKG but the sent name is "ACT_order_TVpackage"; ORDER_SVOD_PKG follows
         * the same pattern.
         */
        ORDER_TV_PKG                ("ACT_order_TVpackage"),
        ORDER_SVOD_PKG              ("ACT_order_SVODpackage"),
        CANCEL_ORDER                ("ACT_cancel_order"),
        FILTER_EPG                  ("ACT_filter_epg");

        /**
         * Set once by the constructor and returned unchanged; all three enums store their name
         * this way.
         */
        private String value;
        ActionEvent(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * Navigation events; same storage and lookup as ActionEvent, only the NAV_ prefix differs.
     */
    public enum NavigationEvent implements EventName{
        INVOICES                ("NAV_invoices"),
        REGISTERED_DEVICES      ("NAV_registered_devices"),
        REGISTRATION_START      ("NAV_registration_start"),
        CANCEL_RENTAL           ("NAV_cancel_rental"),
        PAIR_TELEKOM            ("NAV_pair_telekom"),
        BANKCARD                ("NAV_bankcard"),
        MY_CONTENTS             ("NAV_my_contents"),
        SET_PAYMENT             ("NAV_set_payment");

        private String value;
        NavigationEvent(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * Data events with the DAT_ prefix, mostly statistics and error reports.
     */
    public enum DataEvent implements EventName{
        LOGIN_STATISTICS            ("DAT_login_statistics"),
        LOGIN_ERRORS                ("DAT_login_errors"),
        SEARCH_TEXT                 ("DAT_search_text"),
        CONTACT_DATA                ("DAT_contact_data"),
        CONTENT_DETAIL_STATISTICS   ("DAT_content_detail_statistics"),
        FAVORITE_STATS              ("DAT_favorite_stats"),
        ARTICLE_STATISTICS          ("DAT_article_statistics"),
        CROSSLINK_STATS             ("DAT_crosslink_stats"),
        NONLINEAR_STATISTICS        ("DAT_nonlinear_statistics"),
        LINEAR_STATISTICS           ("DAT_linear_statistics"),
        CHANNEL_STATISTICS          ("DAT_channel_statistics"),
        REGISTRATION_ERROR          ("DAT_registration_error"),
        RENTALS                     ("DAT_rentals"),
        PAYMENT_ERROR               ("DAT_payment_error"),
        TVPACKAGE_STATISTICS        ("DAT_TVpackage_statistics"),
        SVODPACKAGE_STATISTICS      ("DAT_SVODpackage_statistics"),
        VO_DEVICE_ERROR             ("DAT_VO_device_error"),
        TV_ERROR                    ("DAT_TV_error"),
        VOD_ERROR                   ("DAT_VOD_error"),
        STATIC_CONTENT              ("DAT_static_content"),
        REVENUE                     ("DAT_revenue"),
        DEVICE_ROOTED               ("DAT_device_rooted"),
        DEVICE_UNBIND_LIMIT_REACHED ("DAT_device_unbind_limit_reached");

        private String value;
        DataEvent(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * The only thing AnalyticsManager reads from an event is getValue, so any new group of events
     * just has to implement this interface.
     */
    public interface EventName{
        String getValue();
    }
}
