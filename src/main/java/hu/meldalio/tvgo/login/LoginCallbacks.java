package hu.meldalio.tvgo.login;

/** An activity that opens the login screen and, after a successful login, a screen or an action. */
public interface LoginCallbacks {

    void startLoginFor(Class<?> screenClass, String fromLoc);

    void startLoginWithAction(Runnable action, boolean runNow, String fromLoc);
}
