/*
 * OkHttp callback that saves one downloaded remote file and records the result in the BplUpdater
 * settings. On a response, the body stream is written to a temp file by the service. The bpl
 * value, absolute file path and timestamp are then stored under service-scoped keys, any old error
 * is removed in the same edit, and updateSessionConfig is called. Network failures and any
 * Throwable thrown during that sequence go to storeError. storeError writes the stack trace text
 * under the last_error key, replacing any earlier one.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.RemoteConfigProvider;

import app.remote.prefs.PreferenceStore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class RemoteFileCallback implements Callback {
    public final RemoteConfigProvider.FilesObject file;
    public final BplUpdater service;

    public RemoteFileCallback(BplUpdater service, RemoteConfigProvider.FilesObject file) {
        this.service = service;
        this.file = file;
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        BplUpdater.LOG.log("Request call success");
        try {
            // If the body is missing or reading fails, the exception is caught below and stored as
            // the last error.
            InputStream input = response.body().source().inputStream();
            File outputFile = service.writeTempFile(input);
            // One timestamp is used for both the log line and the stored value, so they match
            // exactly.
            long ts = System.currentTimeMillis();
            BplUpdater.LOG.log("save data bpl: %s path: %s ts: %d", file.bpl, outputFile.getAbsolutePath(), ts);
            PreferenceStore.PreferenceEditor editor = service.settings.edit();
            String bplKey = service.prefKey("pref:remote:file:bpl");
            editor.values.put(bplKey, file.bpl);
            String pathKey = service.prefKey("pref:remote:file:path");
            editor.values.put(pathKey, outputFile.getAbsolutePath());
            editor.putLong(service.prefKey("pref:remote:file:ts"), ts);
            // Clear any previously stored error.
            editor.removals.add(service.prefKey("pref:remote:file:last_error"));
            editor.apply();
            // Runs only after the file details are applied. If it throws, an error is stored even
            // though the new file path and bpl are already saved.
            service.updateSessionConfig();
        } catch (Throwable t) {
            storeError(t);
        }
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        storeError(e);
    }

    /**
     * Renders the full stack trace into a string through a PrintWriter over a StringWriter.
     */
    public final void storeError(@NonNull Throwable t) {
        StringWriter errors = new StringWriter();
        PrintWriter pw = new PrintWriter(errors);
        t.printStackTrace(pw);
        PreferenceStore.PreferenceEditor editor = service.settings.edit();
        String errorKey = service.prefKey("pref:remote:file:last_error");
        // Only this key is written, so the previously saved file path, bpl and timestamp stay as
        // they were.
        editor.values.put(errorKey, errors.toString());
        editor.apply();
        BplUpdater.LOG.log(t);
    }
}
