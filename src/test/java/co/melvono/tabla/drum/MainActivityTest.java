/*
 * Checks the main screen by itself: the files it copies on opening, the track radios, the pads,
 * the two drum zones, the instrument buttons, recording, the settings dialog and the background
 * dialog. Settings are changed through Phone.settings, either before the screen opens or between
 * touches. Results are read from what was played, from view scales sampled frame by frame, and
 * from the saved files.
 */
package co.melvono.tabla.drum;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import co.melvono.tabla.drum.helper.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so that close can shut the activity down after each test.
     */
    private ActivityController<MainActivity> controller;

    /** Opens the main screen; from then on frames, and so animations, run only as the clock is moved. */
    private MainActivity open() {
        controller = Phone.openMain();
        ShadowChoreographer.setPaused(true);
        return controller.get();
    }

    /**
     * The newest entry of Phone.played; it fails with an index error if nothing has played.
     */
    private static DataSource lastPlayed() {
        return Phone.played.get(Phone.played.size() - 1);
    }

    /** Runs 300 ms of frames and gives the largest scale that the view took meanwhile. */
    private static float peakScale(View view) {
        // Starts from the current scale, then takes 60 steps of 5 ms and checks the scale after
        // each; with no animation the result stays 1.
        float peak = view.getScaleX();
        for (int ms = 0; ms < 300; ms += 5) {
            ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
            peak = Math.max(peak, view.getScaleX());
        }
        return peak;
    }

    @After
    public void close() {
        Phone.close(controller);
    }

    @Test
    public void mainScreenCopiesTheAssetsAndTheRadioButtonsChooseTheTrack() {
        MainActivity main = open();

        // Three folders are filled on opening: 18 effect sounds, 3 loops and 2 example files. Sets
        // are compared because listing order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("chant.ogg", "chimes.ogg", "crash.ogg", "fill.ogg", "gong.ogg", "gungru.ogg",
                        "tablal1.wav", "tablal2.wav", "tablal3.wav", "tablar1.wav", "tablar2.wav", "tablar3.wav",
                        "tablal1_1.mp3", "tablal2_1.mp3", "tablal3_1.mp3", "tablar1_1.mp3", "tablar2_1.mp3", "tablar3_1.mp3")),
                new HashSet<>(Arrays.asList(new File(main.getFilesDir(), "effects").list())));
        assertEquals(new HashSet<>(Arrays.asList("sarod_loop.ogg", "sitar_loop.ogg", "tanpura_loop.ogg")),
                new HashSet<>(Arrays.asList(new File(main.getFilesDir(), "loops").list())));
        assertEquals(new HashSet<>(Arrays.asList("example1.txt", "example2.txt")),
                new HashSet<>(Arrays.asList(new File(main.getFilesDir(), "example").list())));

        // radio2 clears isTrack1 and radio1 sets it again.
        Phone.click(main.findViewById(R.id.radio2));
        assertFalse(Utils.isTrack1);
        Phone.click(main.findViewById(R.id.radio1));
        assertTrue(Utils.isTrack1);
    }

    @Test
    public void padsPlayTheirEffectAndFollowTheAnimationAndVibrateSettings() {
        MainActivity main = open();
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        int[] pads = {R.id.imv_LeftTop, R.id.imv_CenterTop, R.id.imv_RightTop, R.id.imv_LeftBottom, R.id.imv_CenterBottom, R.id.imv_RightBottom};
        // Pads and sounds are paired by index: the left top pad plays gong.ogg and the right
        // bottom pad plays gungru.ogg.
        String[] sounds = {"gong.ogg", "crash.ogg", "fill.ogg", "chimes.ogg", "chant.ogg", "gungru.ogg"};
        for (int i = 0; i < pads.length; i++) {
            Phone.touch(main.findViewById(pads[i]), 10, 10);
            assertEquals(Phone.file(main, "effects", sounds[i]), lastPlayed());
        }
        View gong = main.findViewById(R.id.imv_LeftTop);
        // With both settings left unset, a touch neither scales the pad nor vibrates.
        assertEquals(1f, peakScale(gong), 0f);
        assertFalse(shadowOf(vibrator).isVibrating());

        // Set after opening and still obeyed on the next touch, so the pads read them at touch
        // time.
        Phone.settings().setAnimationSetting(true);
        Phone.settings().setVibrateSetting(true);
        Phone.touch(gong, 10, 10);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
        // The pad peaks at 1.5 times its size and is back at 1 within the 300 ms sampled.
        assertEquals(1.5f, peakScale(gong), 0.001f);
        assertEquals(1f, gong.getScaleX(), 0f);
    }

    @Test
    public void drumZonesPlayTheTopmostLayerOfTheChosenTrack() {
        MainActivity main = open();
        Phone.settings().setAnimationSetting(true);
        View left = main.findViewById(R.id.drumLeft);
        View right = main.findViewById(R.id.drumRight);
        // Half the width gives the centre, which is used for y as well, so the touches rely on a
        // square drum view.
        float centre = left.getWidth() / 2f;

        // Centre, middle ring, outer ring and a transparent corner.
        Phone.touch(left, centre, centre);
        // The centre touch on track 1 plays tablal3.wav and grows the left tabla image to 1.07.
        assertEquals(1.07f, peakScale(main.findViewById(R.id.imvTablaLeft)), 0.001f);
        // Offsets of 0.45 and 0.85 of the radius land in the middle and outer rings, giving
        // tablal2.wav and tablal1.wav; the corner at (2, 2) plays nothing.
        Phone.touch(left, centre + centre * 0.45f, centre);
        Phone.touch(left, centre, centre + centre * 0.85f);
        Phone.touch(left, 2, 2);

        // On track 2 the right drum plays the _1.mp3 files from centre to outer ring; its touches
        // go left and up instead.
        Phone.click(main.findViewById(R.id.radio2));
        Phone.touch(right, centre, centre);
        assertEquals(1.07f, peakScale(main.findViewById(R.id.imvTablaRight3)), 0.001f);
        Phone.touch(right, centre - centre * 0.45f, centre);
        Phone.touch(right, centre, centre - centre * 0.85f);
        Phone.touch(right, 2, 2);

        // Six sounds for eight touches: each corner touch adds nothing.
        assertEquals(Arrays.asList(Phone.file(main, "effects", "tablal3.wav"), Phone.file(main, "effects", "tablal2.wav"),
                Phone.file(main, "effects", "tablal1.wav"), Phone.file(main, "effects", "tablar3_1.mp3"),
                Phone.file(main, "effects", "tablar2_1.mp3"), Phone.file(main, "effects", "tablar1_1.mp3")), Phone.played);
    }

    @Test
    public void instrumentButtonsPlayTheirSoundAloneAndScale() {
        MainActivity main = open();
        Phone.settings().setAnimationSetting(true);
        int[] buttons = {R.id.imvChime, R.id.imvDhol, R.id.imvSitar, R.id.imvJack};
        int[] sounds = {R.raw.sound_chimes, R.raw.sound_dhol, R.raw.sound_sitar, R.raw.sound_jack};
        // Plays a pad first, so that even the first button has an earlier player to check.
        Phone.touch(main.findViewById(R.id.imv_LeftTop), 10, 10);
        for (int i = 0; i < buttons.length; i++) {
            int before = Phone.players.size();
            Phone.touch(main.findViewById(buttons[i]), 10, 10);
            assertEquals(Phone.raw(main, sounds[i]), lastPlayed());
            // The player made just before the button's own has reached END, so each button sound
            // releases the one before it.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(Phone.players.get(before - 1)).getState());
            // Buttons grow to 1.1, less than a pad's 1.5.
            assertEquals(1.1f, peakScale(main.findViewById(buttons[i])), 0.001f);
        }
    }

    @Test
    public void recordingSavesTheHitsAsTimeAndCode() throws Exception {
        MainActivity main = open();
        ImageView record = main.findViewById(R.id.imvRecord);
        ImageView play = main.findViewById(R.id.imvPlay);
        File folder = new File(main.getFilesDir(), "record");

        // Record and then play with no hit between them saves no file.
        Phone.click(record);
        Phone.click(play);
        assertFalse(folder.exists() && folder.list().length > 0);

        Phone.click(record);
        assertTrue(((AnimationDrawable) record.getBackground()).isRunning());
        assertTrue(Phone.shows(play.getDrawable(), R.mipmap.ic_stop));
        // Saved times are multiples of 100 ms; after this 350 ms wait the gong's time must be at
        // least 200.
        Phone.waitMs(350);
        Phone.touch(main.findViewById(R.id.imv_LeftTop), 10, 10);
        Phone.waitMs(200);
        View drum = main.findViewById(R.id.drumRight);
        // The right drum's centre on track 1 is saved as code 12, just as the gong pad is saved as
        // 5.
        Phone.touch(drum, drum.getWidth() / 2f, drum.getWidth() / 2f);
        Phone.click(play);

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name is "Record " followed by year-month-day-hour:minute:second.
        assertTrue(saved[0].getName().matches("Record \\d{4}-\\d\\d-\\d\\d-\\d\\d:\\d\\d:\\d\\d"));
        List<String> lines = Files.readAllLines(saved[0].toPath(), StandardCharsets.UTF_8);
        assertEquals(3, lines.size());
        long gong = Long.parseLong(lines.get(1).split(";")[0]);
        long drumTime = Long.parseLong(lines.get(2).split(";")[0]);
        assertTrue(gong >= 200 && gong % 100 == 0 && drumTime > gong && drumTime % 100 == 0);
        // A blank first line, then one "time;code" line per hit, in order.
        assertEquals(Arrays.asList("", gong + ";5", drumTime + ";12"), lines);
        assertTrue(Phone.shows(play.getDrawable(), R.mipmap.ic_play));
        assertTrue(Phone.shows(record.getBackground(), R.mipmap.ic_record_active));

        // Leaving the screen ends a recording as the play button does, and its clock stops.
        Phone.click(record);
        // A second recording gets one hit and is then ended by tearing the activity down instead
        // of by the play button.
        Phone.touch(main.findViewById(R.id.imv_LeftTop), 10, 10);
        controller.pause().stop().destroy();
        assertFalse(Utils.isRecording);
        assertEquals("", Utils.strRecord);
        long stopped = Utils.timeSplit;
        Phone.waitMs(250);
        // 250 ms after destroy, timeSplit has not moved, so the recording clock no longer runs.
        assertEquals(stopped, Utils.timeSplit);
    }

    @Test
    public void preferencesShowTheSavedValuesAndSaveEachChange() {
        Phone.settings().setVibrateSetting(true);
        Phone.settings().setVolumeSongLoop(40);
        MainActivity main = open();
        // Starts the sitar so that opening the settings can be seen to stop and release it.
        Phone.touch(main.findViewById(R.id.imvSitar), 10, 10);
        Phone.click(main.findViewById(R.id.imvConfig));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(Phone.players.get(Phone.players.size() - 1)).getState());

        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DIALOGPREFERENCE")).getView();
        CheckBox repeat = dialog.findViewById(R.id.cbRepeat);
        CheckBox vibrate = dialog.findViewById(R.id.cbVibrate);
        CheckBox animation = dialog.findViewById(R.id.cbAnimation);
        SeekBar volume = dialog.findViewById(R.id.sbVolume);
        assertFalse(repeat.isChecked());
        assertTrue(vibrate.isChecked());
        assertFalse(animation.isChecked());
        assertEquals(40, volume.getProgress());
        // The bar tops out at 99, so the volume runs from 0 to 99.
        assertEquals(99, volume.getMax());

        Phone.click(repeat);
        Phone.click(vibrate);
        Phone.click(animation);
        // A setProgress made from code is saved too, since the dialog's listener ignores fromUser.
        volume.setProgress(99);
        assertTrue(Phone.settings().isRepeatWhilePlayingRecord());
        assertFalse(Phone.settings().isVibrate());
        assertTrue(Phone.settings().isAnimationSetting());
        assertEquals(99f, Phone.settings().getVolumeSongLoop(), 0f);
    }

    @Test
    public void eachBackgroundChoiceSetsTheMainScreenAndClosesTheDialog() {
        MainActivity main = open();
        int[] choices = {R.id.imvBg1, R.id.imvBg2, R.id.imvBg3, R.id.imvBg4};
        int[] backgrounds = {R.mipmap.bg1, R.mipmap.bg2, R.mipmap.bg3, R.mipmap.bg4};
        // Runs from the fourth choice down to the first; each pass opens the dialog again because
        // the previous choice closed it.
        for (int i = choices.length - 1; i >= 0; i--) {
            Phone.click(main.findViewById(R.id.imvSettingBackground));
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DIALOGBACKGROUND");
            Dialog shown = dialog.getDialog();
            assertTrue(shown.isShowing());
            Phone.click(dialog.getView().findViewById(choices[i]));
            assertFalse(shown.isShowing());
            // Choice i gives viewParent the background bg(i+1).
            assertTrue(Phone.shows(main.findViewById(R.id.viewParent).getBackground(), backgrounds[i]));
        }
    }
}
