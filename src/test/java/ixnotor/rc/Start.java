package ixnotor.rc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test: Robolectric, this app's host, launches the app's launcher activity as
 * Android does, lets it settle and writes a PNG of its screen to target/screens/start.png, then
 * the same for MainActivity (main.png). The phone-sized screen (720x1280) is set in
 * robolectric.properties. Run it with `mvn -q -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        screen(Robolectric.buildActivity(launcher, launch).setup().get(), "start");
        screen(Robolectric.buildActivity(MainActivity.class).setup().get(), "main");
    }

    static void screen(Activity activity, String name) throws Exception {
        Bitmap shot = Ui.frame(activity);
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
