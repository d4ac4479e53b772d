/*
 * Stand-in: what a JobService of the firebase-jobdispatcher replacement is started with.
 */
package com.firebase.jobdispatcher;

public class JobParameters {

    final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
