package hu.meldalio.tvgo.util;

import androidx.fragment.app.Fragment;

/** The handler on which an EPG screen runs its periodic refresh. */
public class RefreshHandler extends EPGHandler {

    public RefreshHandler(Fragment screen) {
    }
}
