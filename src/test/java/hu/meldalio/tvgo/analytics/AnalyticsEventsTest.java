/*
 * Compares the string values of the older AnalyticsEvents enums with the EventNames constants for
 * the same events, pair by pair. It also checks that entries with no EventNames counterpart keep
 * their group's prefix.
 */
package hu.meldalio.tvgo.analytics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The older screens' events reach the trackers under the event names of EventNames. */
public class AnalyticsEventsTest {

    @Test
    public void oldEventsCarryTheTrackersNames() {
        assertEquals(EventNames.ActionEvent.LOGIN.getValue(), AnalyticsEvents.ActionEvent.LOGIN.getValue());
        assertEquals(EventNames.ActionEvent.ORDER_TV_PKG.getValue(), AnalyticsEvents.ActionEvent.ORDER_TV_PKG.getValue());
        assertEquals(EventNames.NavigationEvent.SET_PAYMENT.getValue(), AnalyticsEvents.NavigationEvent.SET_PAYMENT.getValue());
        // The data event names live in AnalyticsEvents.EventType and StatisticsType, while
        // EventNames keeps them under DataEvent.
        assertEquals(EventNames.DataEvent.LOGIN_STATISTICS.getValue(), AnalyticsEvents.EventType.LOGIN_STATISTICS.getValue());
        assertEquals(EventNames.DataEvent.REVENUE.getValue(), AnalyticsEvents.EventType.REVENUE.getValue());
        assertEquals(EventNames.DataEvent.SVODPACKAGE_STATISTICS.getValue(),
                AnalyticsEvents.StatisticsType.SVODPACKAGE_STATISTICS.getValue());
        // a name EventNames lacks keeps the group's prefix
        assertEquals("ACT_gdpr", AnalyticsEvents.ActionEvent.GDPR.getValue());
        // NAV_ is the navigation group's prefix, as ACT_ is the action group's.
        assertEquals("NAV_faq", AnalyticsEvents.NavigationEvent.FAQ.getValue());
    }
}
