/*
 * Adds no behaviour: its constructor passes the receiver, activity and fragment straight to
 * PosterClickListener, which handles every poster button click.
 */
package hu.meldalio.tvgo.listener;

import android.os.ResultReceiver;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientFragment;

/** The content list's name for PosterClickListener. */
public class PosterClickHandler extends PosterClickListener {

    public PosterClickHandler(ResultReceiver receiver, BaseFragmentActivity activity, OTTClientFragment fragment) {
        super(receiver, activity, fragment);
    }
}
