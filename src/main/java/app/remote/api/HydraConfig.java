package app.remote.api;

/**
 * Options of a login request beyond its credentials; the SDK sends none of its own yet.
 */
public class HydraConfig {
}
