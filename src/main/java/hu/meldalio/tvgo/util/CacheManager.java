/*
 * Holds one cached value that expires on the elapsed-realtime clock, can be tied to the logged-in
 * user, and can be cleared when server version strings change. updateCache stores the value and
 * records the time and the user. getCacheItem clears the value and returns null when it has
 * expired, belongs to another user, or was never set. checkLastVersion compares a new version list
 * with the previous one.
 */
package hu.meldalio.tvgo.util;

import android.os.SystemClock;

public class CacheManager<T> {

  public static final int UNLIMITED_CACHE_TIME = -1;
  private final long cacheTimeLimitInMillis;
  private T cacheItem;
  private long lastUpdateTimestampInMillis;
  private boolean isCacheItemNew;
  private UserPersisterHelper uph;
  private boolean isUserDependent;
  private String user;

  private String[] lastServerVersions;

  private String version;

  public CacheManager(long timeLimit, boolean isUserDependent) {
    lastUpdateTimestampInMillis = 0;
    cacheTimeLimitInMillis = timeLimit;
    uph = UserPersisterHelper.getInstance();
    this.isUserDependent = isUserDependent;
  }

  private boolean hasCachedData() {
    return cacheItem != null && lastUpdateTimestampInMillis > 0;
  }

  private boolean isCacheValid() {
    long elapsedTime = SystemClock.elapsedRealtime()
        - lastUpdateTimestampInMillis;
    // For a user-dependent cache the value counts only while a session is valid and the stored
    // user name equals the current one.
    boolean user = !isUserDependent || (null != this.user && uph.hasValidSession() && this.user.equals(uph.getUserName()));
    return user
        && hasCachedData()
        && (elapsedTime >= 0 && elapsedTime < cacheTimeLimitInMillis || (cacheTimeLimitInMillis <= UNLIMITED_CACHE_TIME));
  }

  public void checkLastVersion(String... serverVersions) {
    if (serverVersions != null) {
      // The first call, or a call with a different number of versions, only records the versions
      // and leaves the cache alone.
      if (lastServerVersions != null && 
          serverVersions.length == lastServerVersions.length) {
        boolean isDirty = false;
        for (int i = 0; i < serverVersions.length; i++) {
          if (!lastServerVersions[i].equals(serverVersions[i])) {
            isDirty = true;
          }
        }
        // A change at any position clears the cache. An unchanged list instead restarts the expiry
        // clock for existing data.
        if (isDirty) {
          lastServerVersions = serverVersions;
          invalidateCache();
        } else if (hasCachedData()) {
          // refresh last opened time
          lastUpdateTimestampInMillis = SystemClock.elapsedRealtime();
        }
      } else {
        lastServerVersions = serverVersions;
      }
    }
  }

  public T getCacheItem() {
    // Each read resets the flag, so isCacheItemNew is true only between updateCache and the next
    // read.
    isCacheItemNew = false;
    if (!isCacheValid()) {
      invalidateCache();
    }
    return cacheItem;
  }

  public void invalidateCache() {
    lastUpdateTimestampInMillis = 0;
    cacheItem = null;
  }

  public boolean isCacheItemNew() {
    return isCacheItemNew;
  }

  public void updateCache(T cacheItem) {
    isCacheItemNew = true;
    this.cacheItem = cacheItem;
    lastUpdateTimestampInMillis = SystemClock.elapsedRealtime();
    if (isUserDependent) {
      this.user = uph.getUserName();
    }
  }
}
