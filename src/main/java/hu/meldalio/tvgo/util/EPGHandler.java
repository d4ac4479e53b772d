/*
 * Empty subclass of android.os.Handler that adds nothing to its base class.
 */
package hu.meldalio.tvgo.util;

import android.os.Handler;

public class EPGHandler extends Handler
{

}
