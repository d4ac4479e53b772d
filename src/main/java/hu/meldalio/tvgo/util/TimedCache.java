package hu.meldalio.tvgo.util;

import java.util.Arrays;

/**
 * Holds one value for a fixed time: get() gives null once the time since put() has passed, or
 * after invalidate(). A cache that is shared between threads (synchronize) guards every call.
 * The servers announce a version of the cached data; a version other than the one last seen drops
 * the value.
 */
public class TimedCache<T> {

    private final long timeToLiveMillis;
    private final boolean synchronize;
    private T value;
    private long storedAt;
    private String[] version;

    public TimedCache(long timeToLiveMillis, boolean synchronize) {
        this.timeToLiveMillis = timeToLiveMillis;
        this.synchronize = synchronize;
    }

    public T get() {
        if (synchronize) {
            synchronized (this) {
                return read();
            }
        }
        return read();
    }

    private T read() {
        return isExpiredNow() ? null : value;
    }

    public void put(T newValue) {
        if (synchronize) {
            synchronized (this) {
                store(newValue);
            }
        } else {
            store(newValue);
        }
    }

    private void store(T newValue) {
        value = newValue;
        storedAt = System.currentTimeMillis();
    }

    public boolean isExpired() {
        if (synchronize) {
            synchronized (this) {
                return isExpiredNow();
            }
        }
        return isExpiredNow();
    }

    private boolean isExpiredNow() {
        return value == null || System.currentTimeMillis() - storedAt >= timeToLiveMillis;
    }

    public void invalidate() {
        put(null);
    }

    public void clear() {
        put(null);
    }

    /** Drops the value when the given version differs from the one seen before. */
    public void checkVersion(String... newVersion) {
        if (synchronize) {
            synchronized (this) {
                compareVersion(newVersion);
            }
        } else {
            compareVersion(newVersion);
        }
    }

    public void remove(String[] newVersion) {
        checkVersion(newVersion);
    }

    private void compareVersion(String[] newVersion) {
        if (version != null && !Arrays.equals(version, newVersion)) {
            value = null;
        }
        version = newVersion;
    }
}
