/*
 * Handles the answer to a captive-portal check. A clean answer completes the caller's
 * CompletionCallback and a portal answer fails it. A request error is retried with a growing delay
 * through HydraSdk.handler. The retry count lives in the shared HydraSdk.retryCounts map under one
 * fixed key, so all instances share one counter.
 */
package app.remote;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.ApiRequest;
import com.anchorfree.hydrasdk.exceptions.ApiException;
import com.anchorfree.hydrasdk.exceptions.CaptivePortalErrorException;

import app.common.AppPrefs;
import app.remote.api.ApiRequestCallback;
import app.remote.api.data.RemoteConfig;
import app.remote.callback.CompletionCallback;

import java.util.concurrent.TimeUnit;

public final class CaptivePortalCallback implements ApiRequestCallback {
    public final CompletionCallback completion;
    public CaptivePortalCallback(CompletionCallback completion)
    {
        this.completion = completion;
    }

    @Override
    public void onError(@NonNull ApiException exception) {
        // A missing entry counts as zero retries so far.
        Integer storedCount = HydraSdk.retryCounts.get("checkCaptivePortal");
        Integer retryCount = storedCount == null ? 0 : storedCount.intValue();
                // Retries while the stored count is at most HydraSdk.MAX_RETRIES, so MAX_RETRIES + 1 retries
                // happen before the error is reported.
                if(retryCount <= HydraSdk.MAX_RETRIES)
        {
            // The raised count is stored before the retry is posted so the next failure reads it.
            // Stored counts 0, 1 and 2 give delays of 2000, 4000 and 6000 ms.
            HydraSdk.retryCounts.put("checkCaptivePortal", retryCount + 1);
            // retry later, waiting two seconds longer on each attempt
            HydraSdk.handler.postDelayed(new RetryCaptiveCheck(this), TimeUnit.SECONDS.toMillis((long)((retryCount + 1) * 2)));
        }
        else
        {
            this.completion.onError(AppPrefs.toHydraException(exception));
        }
    }

    @Override
    public void onSuccess(@NonNull ApiRequest request, @NonNull Object data) {
        RemoteConfig response = (RemoteConfig)data;
        // Success needs both an empty message and code 200. A 200 answer that carries a message is
        // still reported as a CaptivePortalErrorException.
        if((TextUtils.isEmpty(response.message)) && (response.code == 200))
        {
            this.completion.complete();
            return;
        }

        CaptivePortalErrorException error = new CaptivePortalErrorException(response.message);
        this.completion.onError(AppPrefs.toHydraException(error));
    }
}
