/*
 * A completion listener for a Task with no result value; it ignores the application passed in and
 * does nothing on completion.
 */
package app.splash;

import androidx.annotation.NonNull;

import com.fast.vpn.FastVpnApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class VoidCompleteListener implements OnCompleteListener<Void> {

    public VoidCompleteListener(FastVpnApplication application) {

    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
    }
}
