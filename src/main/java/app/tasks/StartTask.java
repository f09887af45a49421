package app.tasks;

import android.content.Context;

public class StartTask implements Runnable {

    public final Context context;
    public final VpnProfile profile;

    public StartTask(VpnProfile profile, Context context) {
        this.profile = profile;
        this.context = context;
    }

    @Override
    public void run() {
        // Calls profile.start with the fixed value 5 on whichever thread runs this task.
        profile.start(context, 5);
    }
}
