/*
 * Tests SplashActivity under Robolectric. After a 3 s wait, the splash asks for read-storage
 * permission unless it already holds it. Once the permission is held, it fills SongsManager's list
 * from the media store's audio, then starts MainActivity and finishes. A denial gives a toast and
 * leaves the splash open. Leaving before the wait ends must do neither.
 */
package co.melvono.tabla.drum;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import co.melvono.tabla.drum.activities.SplashActivity;
import co.melvono.tabla.drum.manager.SongsManager;
import co.melvono.tabla.drum.models.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The one permission the splash is expected to request; the same array is used to grant it and
     * to answer the request.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Starts the splash and lets its 3 s pass; the permission screen, if asked for, is taken. */
    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The clock runs 2900 ms first, so the assert below proves nothing was requested before
        // the wait ends; the next 100 ms brings the total to 3000 ms.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return splash;
    }

    /** Adds an audio file to the media store and gives its path there. */
    private String addAudio(String title, String fileName, int isMusic) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Audio.Media.IS_MUSIC, isMusic);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void grantedTheStartLoadsTheSongsOfTheMediaStoreAndOpensMain() throws Exception {
        // Two music entries and one with IS_MUSIC 0; the asserts below expect only the two music
        // ones, with Tala at index 1 after Raga.
        addAudio("Raga", "raga.mp3", 1);
        addAudio("Ring", "ring.ogg", 0);
        String tala = addAudio("Tala", "tala.mp3", 1);

        SplashActivity splash = startSplash();
        assertEquals(STORAGE[0], shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Takes any start queued so far off the shadow's queue, so the wait below only finds a
        // start made after the grant.
        shadowOf(splash).getNextStartedActivity();
        // The grant is recorded in the shadow application, so a permission check run from the
        // callback sees it as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The callback is called directly with the activity's own request code, since no
        // permission dialog appears under Robolectric.
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_CODE_ASK_PERMISSIONS, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // Polls up to 500 times with 10 ms sleeps (about 5 s), idling the main looper each time;
        // it gives null if nothing starts.
        Intent next = Phone.waitForNextActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ArrayList<Song> songs = SongsManager.getListAllSong();
        assertEquals(2, songs.size());
        assertEquals("Tala", songs.get(1).getSongName());
        assertEquals(tala, songs.get(1).getPath());
    }

    @Test
    public void alreadyGrantedWithNoMusicItOpensMainWithNoSongs() throws Exception {
        // Granting before the start means no request is expected, as the assert below checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SplashActivity splash = startSplash();

        Intent next = Phone.waitForNextActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // No audio was inserted, so the scan is expected to leave the list empty.
        assertTrue(SongsManager.getListAllSong().isEmpty());
    }

    @Test
    public void leavingDuringTheWaitAsksForNothingAndOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroyed before any of the 3 s has passed on the looper.
        controller.pause().stop().destroy();
        // Running the full 3000 ms lets whatever the splash posted for the end of its wait run;
        // the asserts then require that it neither requested nor started anything.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);

        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void deniedItToastsAndStays() throws Exception {
        Activity splash = startSplash();
        // Takes any earlier start off the queue, so the null below concerns only what follows the
        // denial.
        shadowOf(splash).getNextStartedActivity();
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_CODE_ASK_PERMISSIONS, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        // A null here means about 5 s of polling passed with no activity started.
        assertNull(Phone.waitForNextActivity(splash));
        assertFalse(splash.isFinishing());
    }
}
