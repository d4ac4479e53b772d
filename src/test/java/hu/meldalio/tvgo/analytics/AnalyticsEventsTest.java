package hu.meldalio.tvgo.analytics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The older screens' events reach the trackers under the event names of EventNames. */
public class AnalyticsEventsTest {

    @Test
    public void oldEventsCarryTheTrackersNames() {
        assertEquals(EventNames.ActionEvent.LOGIN.getValue(), AnalyticsEvents.CacheEventType.LOGIN.getValue());
        assertEquals(EventNames.ActionEvent.ORDER_TV_PKG.getValue(), AnalyticsEvents.CacheEventType.ORDER_TV_PKG.getValue());
        assertEquals(EventNames.NavigationEvent.SET_PAYMENT.getValue(), AnalyticsEvents.EventName.SET_PAYMENT.getValue());
        assertEquals(EventNames.DataEvent.LOGIN_STATISTICS.getValue(), AnalyticsEvents.EventType.LOGIN_STATISTICS.getValue());
        assertEquals(EventNames.DataEvent.REVENUE.getValue(), AnalyticsEvents.EventType.REVENUE.getValue());
        assertEquals(EventNames.DataEvent.SVODPACKAGE_STATISTICS.getValue(),
                AnalyticsEvents.StatisticsType.SVODPACKAGE_STATISTICS.getValue());
        // a name EventNames lacks keeps the group's prefix
        assertEquals("ACT_gdpr", AnalyticsEvents.CacheEventType.GDPR.getValue());
        assertEquals("NAV_faq", AnalyticsEvents.EventName.FAQ.getValue());
    }
}
