/*
 * Runs one Robolectric test that walks from the launcher activity, through the splash and its
 * permission request, to the screen the splash starts. It then draws that screen into a PNG. Each
 * activity is found from an intent rather than named in code, so the test follows whatever the
 * manifest and the splash choose.
 */
package co.melvono.tabla.drum;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a phone would: the launcher's activity, the storage
 * permission granted by the user, the splash and the song task, then the main screen, saved as
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The phone's media player: every file plays for one second.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        // Limiting the launcher intent to the app's own package makes resolveActivity find this
        // app's entry activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String splashName = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        // setup runs create, start, postCreate, resume and visible, so the splash is on screen as
        // after a real launch.
        Activity splash = Robolectric.buildActivity(Class.forName(splashName).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("Showing " + splash.getClass().getSimpleName());

        // Moves the main looper's clock three seconds and runs whatever falls due in that time,
        // before the permission answer is given.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The system's permission screen: the user grants.
        shadowOf(splash).getNextStartedActivity();
        // Granting the permission on the application as well makes later permission checks agree
        // with the answer passed to the callback below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The request code is taken from the splash's own last request, so the callback matches
        // the request it made.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = Phone.waitForNextActivity(splash);

        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Showing " + main.getClass().getSimpleName());

        View screen = main.getWindow().getDecorView();
        // setup has measured and laid out the decor view, so its width and height give the bitmap
        // size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must exist in the working directory;
        // the PNG format ignores the quality of 100.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
