/*
 * Landscape home screen that, instead of a toolbar title, puts the current menu's main_menu into
 * the toolbar's middle menu each time a menu is set.
 */
package hu.meldalio.tvgo.ui.land;

import hu.meldalio.tvgo.cms.model.Menu;
import hu.meldalio.tvgo.ui.HomeScreenActivity;

public class HomeScreenActivityLand extends HomeScreenActivity {

    @Override
    public void setMenu(Menu menu) {
        super.setMenu(menu);
        setToolbarTitle(null);
    }

    @Override
    protected void setToolbarTitle(String title) {
        // The title argument is ignored; nothing happens until currentMenu, its main_menu and the
        // toolbar all exist.
        if(currentMenu != null && currentMenu.main_menu != null && toolbar != null) {
            toolbar.setMiddleMenu(currentMenu.main_menu);
            setDefaultKeyHandling(toolbar);
        }
    }
}
