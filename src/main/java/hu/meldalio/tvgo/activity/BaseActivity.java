package hu.meldalio.tvgo.activity;

/** An activity that runs an action after a login it asks for first. */
public interface BaseActivity {

    void runWithLogin(Runnable action, boolean runNow, String fromLoc);
}
