/*
 * Maps the older event enums to event strings through value(). Every getValue passes its prefix
 * and its constant name. value first looks for an EventNames constant with that name whose string
 * carries the same prefix, and otherwise builds the string from the prefix and the lower-cased
 * name. EventType also offers a few constants as aliases.
 */
package hu.meldalio.tvgo.analytics;

import java.util.Locale;

/**
 * The older screens' event names. Each stands for the event string of EventNames with the same name
 * (ACT_ actions, NAV_ navigation, DAT_ data); names EventNames lacks get their prefix and the
 * name in lower case.
 */
public final class AnalyticsEvents {

    private AnalyticsEvents() {}

    /**
     * Searches EventNames' ActionEvent, NavigationEvent and DataEvent in that order and returns
     * the first match; the search runs again on every call, with nothing cached.
     */
    static String value(String prefix, String name) {
        EventNames.EventName[][] known = { EventNames.ActionEvent.values(), EventNames.NavigationEvent.values(),
                EventNames.DataEvent.values() };
        for (EventNames.EventName[] group : known) {
            for (EventNames.EventName event : group) {
                // The prefix check keeps same-named constants apart: LOGIN is both ACT_ and NAV_
                // here, and PAYMENT_ERROR and RENTALS are both NAV_ and DAT_, so each resolves
                // only to the EventNames value with its own prefix.
                if (((Enum<?>) event).name().equals(name) && event.getValue().startsWith(prefix)) {
                    return event.getValue();
                }
            }
        }
        // Fallback example: a name FOO_BAR with prefix DAT_ gives "DAT_" + "foo_bar" =
        // "DAT_foo_bar". Locale.US keeps the lower-casing independent of the device language.
        return prefix + name.toLowerCase(Locale.US);
    }

    /** Any event of the enums below. */
    public interface EventType extends EventNames.EventName {
        /**
         * These aliases let callers write EventType.REVENUE and the like without naming the enum
         * that holds the constant.
         */
        EventType ARTICLE_STATISTICS = DataEvent.ARTICLE_STATISTICS;
        EventType LOGIN_STATISTICS = DataEvent.LOGIN_STATISTICS;
        EventType PLAY_PROGRAM = ActionEvent.PLAY_PROGRAM;
        EventType REVENUE = DataEvent.REVENUE;
    }

    /** Actions (ACT_). */
    public enum ActionEvent implements EventType {
        ADD_FAVORITE, ARTICLE_DETAIL, BANKCARD_REDIRECT, CANCEL_ORDER, CLEAR_FAVORITES, CLEAR_SELECTED_FAV,
        CONFIRM_RENTAL, CONTENT_DETAIL, CONTENT_PLAY, FAVORITE_CHANNELS, FILTER_APPLY, GDPR, IMG_CACHE_CLEAR,
        LOCAL_TV_START, LOGIN, MT_CONNECT, MT_PAIRED, OPEN, ORDER_SVOD_PKG, ORDER_TV_PKG, PASSWORD_CHANGE,
        PLAY_PROGRAM, PROGRAMINFO, RADIO_START, REGISTRATION, REGISTRATION_FINISH, REG_EMAIL_CONF, RENT_MOVIE,
        SEARCH, SELECT_CHANNEL, SELECT_INVOICE_MONTH, SEND_CONTACT, SET_DATE, SET_SLIDER, SSO_REGISTRATION,
        TV_CONNECT;

        @Override
        public String getValue() {
            return value("ACT_", name());
        }
    }

    /** Actions on the PIN and protection settings (ACT_). */
    public enum Event implements EventType {
        /**
         * Uses the ACT_ prefix, so SET_PIN and SET_PROTECTION resolve the same way an ActionEvent
         * constant of that name would.
         */
        SET_PIN, SET_PROTECTION;

        @Override
        public String getValue() {
            return value("ACT_", name());
        }
    }

    /** Screens opened (NAV_). */
    public enum NavigationEvent implements EventType {
        ARTICLE_TIMELINE, ASZF, A_TO_Z, BANKCARD, CANCEL_RENTAL, FAQ, FAVORITES, IMPRESSUM, INVOICES, LOGIN,
        NEWSLETTER, PAIR_TELEKOM, PAYMENT_ERROR, READMORE, REGISTERED_DEVICES, REGISTRATION_START, RENTALS,
        SET_PAYMENT, TERMS, TVGO_ABOUT;

        @Override
        public String getValue() {
            return value("NAV_", name());
        }
    }

    /** Data (DAT_). */
    public enum DataEvent implements EventType {
        ARTICLE_STATISTICS, CONTENT_DETAIL_STATISTICS, CROSSLINK_STATS, LOGIN_STATISTICS, PAYMENT_ERROR,
        REGISTRATION_ERROR, RENTALS, REVENUE, SEARCH_REDIRECT, SEARCH_TEXT, SVODPACKAGE_STATISTICS,
        TVPACKAGE_STATISTICS, VO_DEVICE_ERROR;

        @Override
        public String getValue() {
            return value("DAT_", name());
        }
    }

    /**
     * The enums from here on all use DAT_, so StatisticsType.SVODPACKAGE_STATISTICS yields the
     * same string as DataEvent.SVODPACKAGE_STATISTICS.
     */
    public enum DataEventType implements EventType {
        CONTACT_DATA;

        @Override
        public String getValue() {
            return value("DAT_", name());
        }
    }

    public enum ErrorEventType implements EventType {
        LOGIN_ERRORS;

        @Override
        public String getValue() {
            return value("DAT_", name());
        }
    }

    public enum StatisticsType implements EventType {
        SVODPACKAGE_STATISTICS;

        @Override
        public String getValue() {
            return value("DAT_", name());
        }
    }

    public enum StatsEventType implements EventType {
        FAVORITE_STATS;

        @Override
        public String getValue() {
            return value("DAT_", name());
        }
    }
}
