/*
 * After a full-screen ad finishes, asks the user whether to exit MainActivityFree.
 */
package app.home.callbacks;

import app.ads.FullScreenAdManager;
import app.common.AppPrefs;
import com.fast.vpn.activity.home.MainActivityFree;

public class MainFreeExitListener extends FullScreenAdManager.ShowCallback {
    public final MainActivityFree activity;

    public MainFreeExitListener(MainActivityFree mainActivityFree) {
        this.activity = mainActivityFree;
    }

    @Override
    public void onResult(int i) {
        // Any result code leads here; no dialog is shown once the activity is finishing.
        if (!this.activity.context.isFinishing()) {
            AppPrefs.showDialog(this.activity.context, "Exit App", "Do you want to exit App?", new MainFreeExitCallback(this));
        }
    }
}
