package app.remote.api.client;

import androidx.annotation.NonNull;

/**
 * What a country list is asked for: the transport whose servers count.
 */
public class RequestParams {

    /**
     * The only preset here: a country list counting servers of the hydra_tcp transport.
     */
    public static final RequestParams HYDRA_TCP = new RequestParams("hydra_tcp");

    @NonNull
    public final String type;

    public RequestParams(@NonNull String type) {
        this.type = type;
    }
}
