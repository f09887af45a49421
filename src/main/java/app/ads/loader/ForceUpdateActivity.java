/*
 * Activity that compares the force-update value from the server settings with the installed
 * version code and opens UpdateActivity when the server value is higher.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fast.vpn.activity.update.UpdateActivity;
import com.fast.vpn.data.server.ItemAppSetting;

public class ForceUpdateActivity extends AppCompatActivity
{
    public Activity activity = this;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 1 is the installed version code
        if(1 < ItemAppSetting.getInstance().getAndroidForceUpdate()) {
            // Example: a server value of 2 is above 1 and opens the update screen, while 1 or 0
            // opens nothing. This activity is not finished here.
            startActivity(new Intent(activity, UpdateActivity.class));
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
