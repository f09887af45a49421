package com.fast.vpn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B -q test -Dtest=Start): launches the app at its launcher
 * activity against the stand-in server, follows each screen it opens and prints what it shows;
 * the last screen is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        AppRun run = new AppRun();
        Activity activity = run.launch(SplashActivity.class);
        // Follows screens until none opens within 10 s. A screen is printed once it has handed
        // over to the next.
        while (activity != null) {
            Activity next = run.next(10000);
            if (next == null) {
                break;
            }
            print(activity);
            activity = next;
        }
        // The last screen gets 3 s for its delayed loads before it is printed and drawn.
        run.settle(3000);
        print(run.current);
        View view = run.current.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels at the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        run.server.stop();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.print(AppRun.screen(activity));
    }
}
