/*
 * An ApiHolder whose only state is the PreferenceStore passed to its constructor, kept in a public
 * final field.
 */
package app.remote;

import androidx.annotation.NonNull;

import app.remote.api.ApiHolder;
import app.remote.prefs.PreferenceStore;

public class ApiClientHolder implements ApiHolder {

    public final PreferenceStore store;

    public ApiClientHolder(@NonNull PreferenceStore store) {
        this.store = store;
    }

}
