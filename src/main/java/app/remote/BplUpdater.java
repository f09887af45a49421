/*
 * Keeps a per-carrier DNS bypass list file current and applies it to VPN sessions. configure
 * stores the preference store, carrier and remote config, then asks the SDK for the VPN state,
 * which comes back through RemoteFileStateCallback into vpnStateChanged. When the VPN is
 * connected, the bpl value from the config's files section is compared with the hash and path
 * saved under carrier-suffixed keys, and a mismatch or a missing file starts an asynchronous
 * download. patchRules and updateSessionConfig use the stored file to replace a session's DNS
 * rules. configure must run first, because settings and carrier are only set there.
 */
package app.remote;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.RemoteConfigProvider;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.dns.DnsRule;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.google.gson.Gson;

import app.common.AppPrefs;
import app.remote.api.data.RemoteConfig;
import app.remote.callback.VpnStateListener;
import app.remote.logging.Logger;
import app.remote.prefs.PreferenceStore;
import app.transport.switchable.JsonPrefs;
import app.util.StringBuilderHelper;
import app.vpn.api.VpnClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BplUpdater implements VpnStateListener {

    @NonNull
    public static final Logger LOG = new Logger("RemoteFileListener");
    /** Setting (an AppPrefs key) that holds the base URL of the host serving the bypass lists. */
    public static final String PREF_FILES_URL = "PREF_SDK_FILES_URL";
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();


    @NonNull
    public PreferenceStore settings;

    @NonNull
    public String carrier;

    /**
     * Null means there is no remote config, and vpnStateChanged then falls back to a default
     * FilesObject.
     */
    @Nullable
    public RemoteConfig remoteConfig;

    public final OkHttpClient httpClient;

    /**
     * Client for all bpl downloads: OkHttp retries failed connections, and the connect and read
     * steps each time out after 10 seconds.
     */
    public BplUpdater() {
        LOG.debug("create");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    @Override
    public void vpnStateChanged(@NonNull VPNState state) {
        if (state == VPNState.CONNECTED) {
            LOG.debug("Got connected");
            RemoteConfigProvider.FilesObject fileConfig;

            // take values from RemoteConfig
            if (remoteConfig == null) {
                fileConfig = new RemoteConfigProvider.FilesObject();
            } else {
                // A missing files section, or any failure while parsing the JSON or mapping it
                // with Gson, gives a default FilesObject, which is the same result as having no
                // config.
                try {
                    JSONObject jsonObject = new JSONObject(remoteConfig.json);
                    JSONObject file = jsonObject.optJSONObject("files");
                    if (file == null) {
                        fileConfig = new RemoteConfigProvider.FilesObject();
                    } else {
                        fileConfig = new Gson().fromJson(file.toString(), RemoteConfigProvider.FilesObject.class);
                    }
                } catch (Throwable e) {
                    fileConfig = new RemoteConfigProvider.FilesObject();
                }
            }

            boolean shouldUpdate = shouldUpdateBpl(fileConfig);
            if (shouldUpdate) {
                // The configured base, or the built-in default, is joined to
                // storage/project/<carrier>/files/bpl/<bpl> with no slash inserted between them;
                // for carrier c1 and bpl h7 the tail is storage/project/c1/files/bpl/h7.
                String url = String.format("%sstorage/project/%s/files/bpl/%s", AppPrefs.getString(PREF_FILES_URL, "https://internal.vendor.example/"), carrier, fileConfig.bpl);
                LOG.debug("Perform request call to %s", url);
                // Starts at attempt 0, with a RemoteFileCallback that is given this updater and
                // fileConfig.
                download(url, 0, new RemoteFileCallback(this, fileConfig));
            }
        }
    }

    @Override
    public void vpnError(@NonNull HydraException exception) {

    }

    /**
     * Returns false when there is no files object or its bpl is null or empty, so nothing is
     * fetched without a bpl name. Otherwise it returns true unless a path is stored, the stored
     * hash equals bpl and that file exists. For example, bpl h7 with saved hash h7 and the file
     * present gives false, while saved hash h6 or a deleted file gives true.
     */
    private boolean shouldUpdateBpl(@Nullable RemoteConfigProvider.FilesObject filesObject) {
        LOG.debug("check if shouldUpdateBpl with filesObject: %s", filesObject);
        if (filesObject == null) {
            return false;
        }
        LOG.debug("check if shouldUpdateBpl with bpl %s", filesObject.bpl);

        if (TextUtils.isEmpty(filesObject.bpl)) {
            return false;
        }

        String savedHash = settings.getString(prefKey("pref:remote:file:bpl"), "");
        String bplPath = getBplPath();
        File bplFile = new File(bplPath);
        boolean needDownload = true;

        LOG.debug("hash: %s path: %s exists: %s", savedHash, bplPath, bplFile.exists());


        if (!TextUtils.isEmpty(bplPath)
                && filesObject.bpl.equals(savedHash)
                && bplFile.exists()) {
            needDownload = false;
        }

        return needDownload;
    }

    @NonNull
    public final String getBplPath() {
        return settings.getString(prefKey("pref:remote:file:path"), "");
    }

    /**
     * Copies the stream into a new temp file in 10 KiB chunks. The output is closed even if a read
     * or write throws, while the input is left for the caller to close.
     */
    @NonNull
    public final File writeTempFile(@NonNull InputStream inputStream) throws IOException {
        File tempFile = File.createTempFile("fireshield", "bpl");
        FileOutputStream outputStream = new FileOutputStream(tempFile);
        byte[] buffer = new byte[10240];

        int read;
        try {
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
        } finally {
            outputStream.close();
        }
        return tempFile;
    }

    /**
     * Wraps the caller's callback in a RetryFileCallback that carries the attempt number and URL,
     * then enqueues a GET request. The method returns at once and the callback runs later on an
     * OkHttp thread.
     */
    public void download(@NonNull String url, int attempt, @NonNull  Callback callback) {
        RetryFileCallback fileCallback = new RetryFileCallback(this, attempt, url, callback);



        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        Request request = requestBuilder.build();

        httpClient.newCall(request).enqueue(fileCallback);
    }

    /**
     * Appends the carrier with no separator, so each carrier has its own keys:
     * pref:remote:file:path with carrier c1 becomes pref:remote:file:pathc1.
     */
    @NonNull
    public final String prefKey(@NonNull String base) {
        return StringBuilderHelper.create(base)
                .append(carrier)
                .toString();
    }

    /**
     * Returns the config unchanged when the stored bpl file is missing or empty. Otherwise it
     * copies the config through edit, clears every DNS rule so the bypass rule replaces them
     * rather than joining them, and adds one bypass rule built from the file's absolute path.
     */
    @NonNull
    public SessionConfig patchRules(@NonNull SessionConfig sessionConfig) {
        LOG.debug("updateRules");
        File bplFile = new File(settings.getString(prefKey("pref:remote:file:path"), ""));

        if (!bplFile.exists() || bplFile.length() <= 0) {
            LOG.debug("not patch rules with bpl file");
            return sessionConfig;
        }

        LOG.debug("patch rules with bpl file");

        SessionConfig.Builder builder = sessionConfig.edit();

        builder.dnsRules.clear();

        DnsRule bpl = DnsRule.Builder.bypass()
                .fromFile(bplFile.getAbsolutePath());
        builder.dnsRules.add(bpl);

        return new SessionConfig(builder);
    }

    /**
     * The fields are set before requestVpnState so that vpnStateChanged, reached through
     * RemoteFileStateCallback, sees this carrier and config.
     */
    public void configure(@NonNull PreferenceStore settings, @NonNull String carrier, @Nullable RemoteConfig remoteConfig) {
        LOG.debug("updateConfig");
        this.settings = settings;
        this.remoteConfig = remoteConfig;
        this.carrier = carrier;
        HydraSdk.requestVpnState(new RemoteFileStateCallback(this));
    }

    /**
     * Reads a saved SessionConfig from pref:remote:file:start, a key without the carrier suffix.
     * When parsing yields null, only a log line is written; otherwise the config is passed through
     * patchRules and attached, with an UpdateConfigListener, to the connection API of the
     * carrier's VpnClient.
     */
    public final void updateSessionConfig() {
        String sessionConfigJson = settings.getString("pref:remote:file:start", "");

        SessionConfig sessionConfig = JsonPrefs.getJson().fromJson(sessionConfigJson, SessionConfig.class);
        if (sessionConfig != null) {
            LOG.debug("willUpdateConfig got session params %s", sessionConfig.toString());

            VpnClient vpn = HydraSdk.forCarrier(carrier);
            LOG.debug("willUpdateConfig got vpn %s my carrier %s", vpn.getToken(), carrier);

            vpn.getConnectionApi().attachListener(patchRules(sessionConfig), new UpdateConfigListener(this));
        } else {
            LOG.debug("sessionConfig == null");
        }
    }
}
