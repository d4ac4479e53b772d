/*
 * Stand-in: triggers of the firebase-jobdispatcher replacement.
 */
package com.firebase.jobdispatcher;

public final class Trigger {

    public static final JobTrigger NOW = new JobTrigger(0, 0);

    private Trigger() {
    }

    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        // A negative start becomes 0; the library throws instead.
        return new JobTrigger(Math.max(0, windowStart), windowEnd);
    }
}
