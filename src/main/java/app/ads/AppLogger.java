/*
 * Writes Android log entries only while the static enabled flag is true. Each call tags the entry
 * with the class, method and line read from element 3 of the current thread's stack trace, which
 * these methods treat as the calling site. logLevel picks the Android log method from a level
 * value. logCaller always logs at debug level under a fixed "Logger" tag. logWithMessage logs at
 * debug level and moves the call site into the message text.
 */
package app.ads;

import android.util.Log;

public class AppLogger {

    /**
     * Defaults to false, so every method returns before touching the stack until something sets
     * this to true.
     */
    public static boolean enabled;

    /**
     * These are non-final, so reassigning one changes which level value logLevel routes to the
     * error, info or verbose method.
     */
    public static int LEVEL_ERROR = Log.ERROR;
    public static int LEVEL_INFO = Log.INFO;
    public static int LEVEL_VERBOSE = Log.VERBOSE;

    public static void logLevel(String TAG, String message, int level) {
        if (!enabled) {
            return;
        }

        // Stack element 3 is read separately for class, method and line, and the three reads all
        // take the same index.
        String fullClassName = Thread.currentThread().getStackTrace()[3].getClassName();
        // Keeps the text after the last dot, so "app.ads.FullScreenAdManager" becomes
        // "FullScreenAdManager"; with no dot, lastIndexOf gives -1, and -1 + 1 = 0 keeps the whole
        // name.
        String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();

        // Debug is matched against the Android constant itself, not a field. Any value that
        // matches none of the four checks, for example Log.WARN or 99, ends in the warning branch.
        if (Log.DEBUG == level) {
            Log.d(
                    TAG + " == " + className + "." + methodName + "()" + " : Line=" + lineNumber,
                    message);
        } else if (LEVEL_ERROR == level) {
            Log.e(
                    TAG + " == " + className + "." + methodName + "()" + " : Line=" + lineNumber,
                    message);
        } else if (LEVEL_INFO == level) {
            Log.i(
                    TAG + " == " + className + "." + methodName + "()" + " : Line=" + lineNumber,
                    message);

        } else if (LEVEL_VERBOSE == level) {
            Log.v(
                    TAG + " == " + className + "." + methodName + "()" + " : Line=" + lineNumber,
                    message);
        } else {
            Log.w(
                    TAG + " == " + className + "." + methodName + "()" + " : Line=" + lineNumber,
                    message);
        }
    }

    public static void logCaller(String message) {
        if (!enabled) {
            return;
        }
        String fullClassName = Thread.currentThread().getStackTrace()[3].getClassName();
        String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();

        Log.d("Logger" + " == " + className + "." + methodName + "()" + " : Line=" + lineNumber,
                message);
    }

    public static void logWithMessage(String TAG, String message) {
        if (!enabled) {
            return;
        }

        String fullClassName = Thread.currentThread().getStackTrace()[3].getClassName();
        String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();

        // Unlike the other two methods, the caller's TAG goes through unchanged and the call site
        // is put in front of the message text.
        Log.d(TAG, className + "." + methodName + "()" + " : Line=" + lineNumber + " message=" + message);
    }
}
