/*
 * Stand-in: retry strategies of the firebase-jobdispatcher replacement (a retried job starts again
 * after its trigger window).
 */
package com.firebase.jobdispatcher;

public final class RetryStrategy {

    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy();

    private RetryStrategy() {
    }
}
