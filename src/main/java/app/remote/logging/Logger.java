/*
 * Each Logger keeps one tag, the simple class name when made by create or getLogger, and turns its
 * calls into delegate calls at four levels plus an error that carries a throwable. The two log
 * methods are aliases: text goes to debug, a throwable goes to error.
 */
package app.remote.logging;

import androidx.annotation.NonNull;

import app.remote.DebugLogger;

/**
 * The SDK's tagged logger. Messages are String.format patterns; every line goes to the shared
 * delegate.
 */
public class Logger {

    /**
     * Static and assignable: a new delegate redirects the lines of every Logger, including ones
     * already created.
     */
    @NonNull
    public static LogDelegate delegate = new DebugLogger();

    @NonNull
    public final String tag;

    public Logger(@NonNull String tag) {
        this.tag = tag;
    }

    public static Logger create(Class<?> type) {
        return new Logger(type.getSimpleName());
    }

    public static Logger getLogger(Class<?> type) {
        return create(type);
    }

    public void debug(String format, Object... args) {
        delegate.logDebug(tag, format(format, args));
    }

    public void info(String format, Object... args) {
        delegate.logInfo(tag, format(format, args));
    }

    public void verbose(String format, Object... args) {
        delegate.logVerbose(tag, format(format, args));
    }

    public void log(String format, Object... args) {
        debug(format, args);
    }

    public void error(String format, Object... args) {
        delegate.logError(tag, format(format, args));
    }

    public void error(Throwable throwable) {
        delegate.logErrorWithThrowable(tag, String.valueOf(throwable), throwable);
    }

    public void log(Throwable throwable) {
        error(throwable);
    }

    /**
     * With no arguments the text is passed on unformatted, so a lone message such as "100% done"
     * never goes through String.format and cannot throw on its percent sign.
     */
    public static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
