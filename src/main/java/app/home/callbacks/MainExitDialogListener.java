/*
 * After a full-screen ad finishes, asks the user whether to exit MainActivity.
 */
package app.home.callbacks;

import app.ads.FullScreenAdManager;
import app.common.AppPrefs;
import com.fast.vpn.activity.home.MainActivity;

public class MainExitDialogListener extends FullScreenAdManager.ShowCallback {
    public final MainActivity activity;

    public MainExitDialogListener(MainActivity main) {
        this.activity = main;
    }

    @Override
    public void onResult(int i) {
        // Any result code leads here; the dialog is skipped once the activity is finishing.
        if (!this.activity.context.isFinishing()) {
            AppPrefs.showDialog(this.activity.context, "Exit App", "Do you want to exit App?", new MainExitDialogCallback(this));
        }
    }
}
