package hu.meldalio.tvgo;

/**
 * The activity that hosts the classic popup screens (DynamicClientFragments): it shows the next
 * screen and steps back or closes when a screen asks for it.
 */
public interface DialogOkListener {

    void showFragment(DynamicClientFragment fragment);

    void onCloseRequested();
}
