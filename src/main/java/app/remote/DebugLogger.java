/*
 * LogDelegate that records every message, whatever its level, in a static in-memory list. It also
 * echoes the message to Android Log when the configured level allows. The list can be written to a
 * temporary file on demand, and nothing here removes entries from it.
 */
package app.remote;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.remote.logging.LogDelegate;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("LogNotTimber")
public class DebugLogger implements LogDelegate {

    /**
     * Static, so all DebugLogger instances append to the same list.
     */
    @NonNull
    public static List<String> logs = new LinkedList<>();

    /**
     * Lowest Android Log priority echoed to logcat. It starts at 0, below Log.VERBOSE (2), so
     * everything is echoed until setLevel raises it.
     */
    public int level;


    @Override
    public void logError(@NonNull String tag, @NonNull String message) {
        synchronized (this) {
            logs.add(String.format("%s: %s", tag, message));
        }
        // With the level set to Log.WARN (5), errors (6) are still printed, while debug (3) and
        // info (4) messages are only recorded.
        if (level <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

    @Override
    public void logVerbose(@NonNull String tag, @NonNull String message) {
        synchronized (this) {
            logs.add(String.format("%s: %s", tag, message));
        }
        if (level <= Log.VERBOSE) {
            Log.v(tag, message);
        }
    }

    @Override
    public void logDebug(@NonNull String tag, @NonNull String message) {
        synchronized (this) {
            logs.add(String.format("%s: %s", tag, message));
        }
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    @Override
    public void logInfo(@NonNull String tag, @NonNull String message) {
        synchronized (this) {
            logs.add(String.format("%s: %s", tag, message));
        }
        if (level <= Log.INFO) {
            Log.i(tag, message);
        }
    }

    @Override
    public void logErrorWithThrowable(@NonNull String tag, @NonNull String message, @Nullable Throwable tr) {
        synchronized (this) {
            logs.add(String.format("%s: %s", tag, message));
            // The stack trace is stored as its own entry after the message.
            if (tr != null) {
                logs.add(Log.getStackTraceString(tr));
            }
        }
        if (level <= Log.ERROR) {
            Log.e(tag, message, tr);
        }
    }

    @Override
    public @Nullable
    File createLogFile(File filesDir) {
        try {
            File file = File.createTempFile("log", ".txt", filesDir);
            // One entry per line; the list is read under the lock its writers hold.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                synchronized (this) {
                    for (String s : logs) {
                        outputStream.write((s + "\n").getBytes());
                    }
                }
            }
            return file;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
