/*
 * Stand-in: com.firebase:firebase-jobdispatcher is not served. A small working replacement: the
 * driver runs each scheduled job's JobService once its trigger window opens.
 */
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public int schedule(Job job) {
        driver.schedule(job);
        return 0;
    }
}
