package app.tasks;

import android.content.Context;

public class StartTask implements Runnable {

    public final Context context;
    public final VpnProfile helper;

    public StartTask(VpnProfile helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void run() {
        // Calls helper.start with the fixed value 5 on whichever thread runs this task.
        helper.start(context, 5);
    }
}
