/*
 * Returns the Android message from the shared ItemAppSetting instance on each call.
 */
package app.ads;

import com.fast.vpn.data.server.ItemAppSetting;

public class MessageProvider {

    public String getMessage() {
        return ItemAppSetting.getInstance().getAndroidMsg();
    }
}
