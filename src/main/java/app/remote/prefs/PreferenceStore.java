/*
 * Settings live in the private SharedPreferences file NAME, and getInstance keeps one store per
 * application context. Reads go straight to that file. An edit starts a PreferenceEditor whose
 * maps hold the pending changes. Nothing reaches the file until build copies them onto one
 * SharedPreferences.Editor and apply or commit writes it.
 */
package app.remote.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's settings, all in one preferences file. Changes are collected in a PreferenceEditor and
 * written together by apply or commit.
 */
public class PreferenceStore {

    public static final String NAME = "hydra_sdk_prefs";

    /**
     * getInstance sets these two together, under the class lock.
     */
    public static PreferenceStore instance;
    public static Context instanceContext;

    @NonNull
    public final SharedPreferences prefs;

    public PreferenceStore(@NonNull Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The application's store; a new application (as in each test) gets a new one. */
    public static synchronized PreferenceStore getInstance(@NonNull Context context) {
        // The contexts are compared by identity, so another application context replaces the
        // cached store. Both stores still open the same file name.
        if (instance == null || instanceContext != context.getApplicationContext()) {
            instanceContext = context.getApplicationContext();
            instance = new PreferenceStore(instanceContext);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public PreferenceEditor edit() {
        return new PreferenceEditor(this);
    }

    /**
     * Pending changes; values may hold Strings, Longs, Integers or Booleans.
     */
    public static class PreferenceEditor {
        public final PreferenceStore store;
        public final Map<String, Object> values = new HashMap<>();
        public final Map<String, String> strings = new HashMap<>();
        public final Map<String, Long> longs = new HashMap<>();
        public final Set<String> removals = new HashSet<>();

        public PreferenceEditor(PreferenceStore store) {
            this.store = store;
        }

        /**
         * Only longs have a chaining setter; strings, values and removals are filled through their
         * maps, as ClientInfoSource does with strings.
         */
        public PreferenceEditor putLong(String key, long value) {
            longs.put(key, value);
            return this;
        }

        /**
         * apply writes in the background and reports nothing, while commit writes at once and
         * returns whether the write succeeded.
         */
        public void apply() {
            build().apply();
        }

        public boolean commit() {
            return build().commit();
        }

        /**
         * The order matters for a key that sits in more than one map. Removals go first, then
         * strings, longs and values, and a later put on the same Editor replaces an earlier one.
         * For example, a key in both strings and values ends with the values entry. The maps are
         * not cleared, so a second apply writes the same changes again.
         */
        public SharedPreferences.Editor build() {
            SharedPreferences.Editor editor = store.prefs.edit();
            for (String key : removals) {
                editor.remove(key);
            }
            for (Map.Entry<String, String> entry : strings.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Long> entry : longs.entrySet()) {
                editor.putLong(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Long) {
                    editor.putLong(entry.getKey(), (Long) value);
                } else if (value instanceof Integer) {
                    editor.putInt(entry.getKey(), (Integer) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(entry.getKey(), (Boolean) value);
                } else {
                    // Any other type, null included, is stored as its String.valueOf text, so null
                    // becomes the string "null".
                    editor.putString(entry.getKey(), String.valueOf(value));
                }
            }
            return editor;
        }
    }
}
