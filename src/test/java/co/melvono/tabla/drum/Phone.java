package co.melvono.tabla.drum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import co.melvono.tabla.drum.helper.AppSettings;
import co.melvono.tabla.drum.helper.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part in the tests: a media player that takes every file, the main screen as the
 * app opens it, touches, clicks and the passing of real time for the app's timer.
 */
final class Phone {
    /** Every data source that a player got, in order. */
    static final List<DataSource> played = new CopyOnWriteArrayList<>();
    /** Every player that the app made, in order. */
    static final List<MediaPlayer> players = new CopyOnWriteArrayList<>();

    static void mediaPlayers() {
        played.clear();
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Opens the main screen in a fresh process: the static state is as at a start. */
    static ActivityController<MainActivity> openMain() {
        mediaPlayers();
        Utils.isTrack1 = true;
        Utils.isRecording = false;
        Utils.strRecord = "";
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static AppSettings settings() {
        return TablaApplication.getInstance().getAppSettings();
    }

    static void close(ActivityController<MainActivity> main) {
        main.get().stopTimer();
        if (!main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
    }

    static DataSource file(Context context, String folder, String name) {
        return DataSource.toDataSource(new File(new File(context.getFilesDir(), folder), name).getAbsolutePath());
    }

    static DataSource raw(Context context, int id) {
        return DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id);
    }

    static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets real time pass, running on the way what the app's timer posts to the main thread. */
    static void waitMs(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
    }

    static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
            idle();
        }
        return null;
    }

    static boolean shows(Drawable drawable, int id) {
        return ((BitmapDrawable) drawable).getBitmap()
                .sameAs(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id));
    }
}
