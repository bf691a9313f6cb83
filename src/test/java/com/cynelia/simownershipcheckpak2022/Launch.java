/*
 * Runs the app under Robolectric the way a home-screen launch would, and saves a PNG of its first
 * screen. It asks the package manager for the package's launch intent and loads the activity class
 * that the intent names. It takes that activity through create, start and resume, then lets the
 * main looper run two seconds of posted work so delayed steps such as hiding the splash have
 * happened. Last, it draws the window's decor view into a bitmap and writes it to
 * target/screen.png.
 */
package com.cynelia.simownershipcheckpak2022;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The start, not a test (`mvn -q test -Dtest=Launch`): opens the app as a launcher does and pictures its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line then throws NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(launcher, intent).setup().get().getWindow().getDecorView();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The bitmap takes the decor view's laid-out size, so setup() must have run a layout pass
        // first or the width and height are zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The home screen: " + file.getAbsolutePath());
    }
}
