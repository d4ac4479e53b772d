package hu.meldalio.tvgo.util;

/*************************************************************************
 * Logging facade of the app. All output is currently disabled.
 ************************************************************************/
public final class TvgoLog {

    /**
     * Every logging method below has an empty body, so nothing is written whatever this flag
     * holds. Arguments at call sites are still evaluated.
     */
    public static final boolean FORCE_LOG = false;

    /**
     * A debug level log (no output)
     *
     * @param TAG context of log message
     * @param msg message
     */
    public static void d(String TAG, String msg) {
    }

    /**
     * An information level log (no output)
     *
     * @param TAG context of log message
     * @param msg message
     */
    public static void i(String TAG, String msg) {
    }

    /**
     * A warning level log (no output)
     *
     * @param TAG  context of log message
     * @param msg  message
     * @param tr throwable to log
     */
    public static void w(String TAG, String msg, Throwable tr) {
    }

    /**
     * An error level log (no output)
     *
     * @param TAG  context of log message
     * @param msg  message
     */
    public static void e(String TAG, String msg) {
    }

    /**
     * An error level log with an accompanying throwable (no output)
     *
     * @param TAG  context of log message
     * @param msg  message
     * @param tr throwable to log
     */
    public static void e(String TAG, String msg, Throwable tr) {
    }

    /**
     * Protect against empty message input
     *
     * @param msg input message
     * @return original message if not null otherwise an empty string to log
     */
    protected static String getMsg(String msg) {
        // Null becomes ""; any other string, including an empty one, is returned unchanged.
        return msg != null ? msg : "";
    }
}
