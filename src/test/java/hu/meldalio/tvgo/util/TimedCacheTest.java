/*
 * Tests TimedCache. A stored value comes back until its lifetime in milliseconds runs out; after
 * that, the cache reports itself expired and get returns null. Calling remove with an array
 * holding another version string also clears the value.
 */
package hu.meldalio.tvgo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The answer caches of the channel, favourite and rental lists: expiry and the servers' version. */
public class TimedCacheTest {

    @Test
    public void valueLastsUntilItsTimeIsUp() throws InterruptedException {
        TimedCache<String> cache = new TimedCache<>(200L, true);
        assertNull(cache.get());
        cache.put("channels");
        assertEquals("channels", cache.get());
        assertFalse(cache.isExpired());
        // Sleeping 250 ms, 50 ms past the 200 ms lifetime, leaves room for timer jitter.
        Thread.sleep(250L);
        assertTrue(cache.isExpired());
        assertNull(cache.get());
    }

    @Test
    public void newServerVersionDropsTheValue() {
        TimedCache<String> cache = new TimedCache<>(60000L, true);
        cache.checkVersion("v1");
        cache.put("favourites");
        cache.checkVersion("v1");
        assertEquals("favourites", cache.get());
        cache.remove(new String[]{"v2"});
        assertNull(cache.get());
    }
}
