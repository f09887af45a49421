package app.remote.api;

/**
 * Holds what the SDK's API client keeps besides its address (ApiClientHolder: the preference
 * store). Nothing is called through it.
 */
public interface ApiHolder {
}
