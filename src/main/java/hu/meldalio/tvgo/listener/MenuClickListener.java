package hu.meldalio.tvgo.listener;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** Opens the side menu from the right, or closes it when it is open. */
public class MenuClickListener implements View.OnClickListener {

    private final DrawerLayout drawer;

    public MenuClickListener(DrawerLayout drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        if (drawer == null) {
            return;
        }
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            drawer.openDrawer(Gravity.RIGHT);
        }
    }
}
