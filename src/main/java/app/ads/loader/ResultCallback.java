/*
 * Generic callback that delivers an action code together with a typed result.
 */
package app.ads.loader;

public interface ResultCallback<T> {
    void onResult(final int action,T result);
}
