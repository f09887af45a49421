package app.remote.api.data;

/**
 * The SDK backend's remote config answer: the config as JSON, and the message and code of a check
 * answer. Read by Gson.
 */
public class RemoteConfig {
    /**
     * The fields start empty, so a member missing from the JSON leaves them empty.
     */
    public String json = "";
    public String message = "";
    public int code;
}
