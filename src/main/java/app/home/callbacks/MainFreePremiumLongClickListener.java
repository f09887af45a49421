/*
 * Counts long presses in the stored preference PREF_PREMIUM_MANUAL and shows a DONE toast on every
 * third one.
 */
package app.home.callbacks;

import android.view.View;
import android.widget.Toast;

import app.common.AppPrefs;
import com.fast.vpn.activity.home.MainActivityFree;

public class MainFreePremiumLongClickListener implements View.OnLongClickListener {
    public final MainActivityFree activity;

    public MainFreePremiumLongClickListener(MainActivityFree mainActivityFree) {
        this.activity = mainActivityFree;
    }

    @Override
    public boolean onLongClick(View view) {
        AppPrefs.putInt("PREF_PREMIUM_MANUAL", AppPrefs.getInt("PREF_PREMIUM_MANUAL", 0) + 1);
        // The value was just written, so the default never applies; counts 3, 6, 9 show the toast.
        if (AppPrefs.getInt("PREF_PREMIUM_MANUAL", 1) % 3 == 0) {
            Toast.makeText(this.activity.context, "DONE", 0).show();
        }
        // Returning false leaves the long click unconsumed for other handlers.
        return false;
    }
}
