package hu.meldalio.tvgo.listener;

/** An activity that can ask for a login and then open a screen. */
public interface LoginNavigator {

    void loginAndOpen(Class<?> screenClass, String fromLoc);
}
