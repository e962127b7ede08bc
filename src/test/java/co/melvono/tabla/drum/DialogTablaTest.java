/*
 * Drives the file picker from the main screen's play button: its four tabs, playback of each kind
 * of entry, and the rename and delete alerts of edit mode. Records are written straight into the
 * record folder before the picker opens, and songs are put into SongsManager's list, so each test
 * sets exactly the rows it expects. Played sounds and players are read from Phone's lists after
 * clicks and simulated waits.
 */
package co.melvono.tabla.drum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.melvono.tabla.drum.helper.Player.LoopPlayer;
import co.melvono.tabla.drum.helper.Utils;
import co.melvono.tabla.drum.manager.SongsManager;
import co.melvono.tabla.drum.models.Song;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogTablaTest {

    /**
     * Kept so that close can shut the activity down after each test.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity open() {
        controller = Phone.openMain();
        return controller.get();
    }

    @After
    public void close() {
        Phone.close(controller);
    }

    /**
     * The file name is what the row shows; mkdirs does nothing if the folder is already there.
     */
    private static void writeRecord(MainActivity main, String name, String hits) throws IOException {
        File folder = new File(main.getFilesDir(), "record");
        folder.mkdirs();
        try (FileWriter out = new FileWriter(new File(folder, name))) {
            out.write(hits);
        }
    }

    /**
     * The picker is looked up by the tag "DIALOG"; the assert makes every later step fail early if
     * the tap did not open it.
     */
    private static DialogFragment openPicker(MainActivity main) {
        Phone.click(main.findViewById(R.id.imvPlay));
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DIALOG");
        assertTrue(picker.getDialog().isShowing());
        return picker;
    }

    private static void showList(DialogFragment picker, int tab) {
        Phone.click(picker.getView().findViewById(tab));
    }

    /**
     * getChildAt counts only the views laid out, which matches the adapter position only while
     * every row fits; rowNames checks that for the lists used here.
     */
    private static View row(DialogFragment picker, int position) {
        return ((RecyclerView) picker.getView().findViewById(R.id.rcvRecordList)).getChildAt(position);
    }

    private static List<String> rowNames(DialogFragment picker) {
        RecyclerView list = picker.getView().findViewById(R.id.rcvRecordList);
        // Fails if some rows were not laid out, so the names read below cover the whole list.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvFileName)).getText().toString());
        }
        return names;
    }

    /** Taps the play button of a row: the picker closes. */
    private static void playRow(DialogFragment picker, int position) {
        // Taken before the tap, so the check below still holds the dialog that the tap is meant to
        // close.
        Dialog shown = picker.getDialog();
        Phone.click(row(picker, position).findViewById(R.id.imvPlay));
        assertFalse(shown.isShowing());
    }

    @Test
    public void thePlayButtonOpensThePickerWithItsFourLists() throws Exception {
        MainActivity main = open();
        // Written after the screen opens but before the picker, since the list reads the folder
        // only when it is shown.
        writeRecord(main, "Record 1", "\n0;5");
        writeRecord(main, "Record 2", "\n0;6");
        SongsManager.getInstance().setListAllSong(new ArrayList<>(Arrays.asList(
                new Song("Raga", "/sdcard/Music/raga.mp3"), new Song("Tala", "/sdcard/Music/tala.mp3"))));

        DialogFragment picker = openPicker(main);
        assertEquals(Arrays.asList("Record 1", "Record 2"), rowNames(picker));
        showList(picker, R.id.tvLesson);
        // Lessons and loops come from files already in the app's folders after opening, so these
        // names need no setup here.
        assertEquals(Arrays.asList("example1", "example2"), rowNames(picker));
        showList(picker, R.id.tvLoops);
        assertEquals(Arrays.asList("sarod_loop", "sitar_loop", "tanpura_loop"), rowNames(picker));
        showList(picker, R.id.tvSongs);
        assertEquals(Arrays.asList("Raga", "Tala"), rowNames(picker));

        // With the records deleted, showing the record tab again builds a new list that finds
        // none.
        for (File record : new File(main.getFilesDir(), "record").listFiles()) {
            record.delete();
        }
        showList(picker, R.id.tvRecord);
        assertTrue(rowNames(picker).isEmpty());
    }

    @Test
    public void aRecordOrALessonReplaysItsHitsOnTheGridAndRepeatsWhenSet() throws Exception {
        MainActivity main = open();
        ImageView play = main.findViewById(R.id.imvPlay);
        // Each code at its own tick, as the app writes them: a blank first line, "time;code".
        StringBuilder hits = new StringBuilder();
        // Code 1 at 0 ms through code 12 at 1100 ms, so the text reads "\n0;1\n100;2" on to
        // "\n1100;12".
        for (int code = 1; code <= 12; code++) {
            hits.append("\n").append((code - 1) * 100).append(";").append(code);
        }
        writeRecord(main, "Record all", hits.toString());

        playRow(openPicker(main), 0);
        // Record is ignored while a record file plays.
        Phone.click(main.findViewById(R.id.imvRecord));
        assertFalse(Utils.isRecording);
        // 1600 ms passes the last hit at 1100 ms, so all twelve sounds have played and the play
        // icon is back.
        Phone.waitMs(1600);
        List<DataSource> expected = new ArrayList<>();
        // The expected order ties each code to a sound: code 1 plays the first name and code 12
        // the last.
        for (String sound : new String[]{"chant.ogg", "chimes.ogg", "crash.ogg", "fill.ogg", "gong.ogg", "gungru.ogg",
                "tablal1.wav", "tablal2.wav", "tablal3.wav", "tablar1.wav", "tablar2.wav", "tablar3.wav"}) {
            expected.add(Phone.file(main, "effects", sound));
        }
        assertEquals(expected, Phone.played);
        assertTrue(Phone.shows(play.getDrawable(), R.mipmap.ic_play));

        // example1 is "0;7", "200;10", "400;5"; with repeat on it starts again after its last hit.
        Phone.settings().setRepeatWhilePlayingRecordSetting(true);
        DialogFragment picker = openPicker(main);
        showList(picker, R.id.tvLesson);
        // Cleared only now, so the list holds just the lesson's hits.
        Phone.played.clear();
        playRow(picker, 0);
        // 850 ms covers the three hits at 0, 200 and 400 ms and the first hit of the repeat. The
        // play tap then stops it, and the 300 ms wait checks that nothing more plays.
        Phone.waitMs(850);
        Phone.click(play);
        int count = Phone.played.size();
        Phone.waitMs(300);
        assertEquals(count, Phone.played.size());
        // Codes 7, 10 and 5 are the seventh, tenth and fifth sounds of the list above; the fourth
        // entry is code 7 again, from the repeat.
        assertEquals(Arrays.asList(Phone.file(main, "effects", "tablal1.wav"), Phone.file(main, "effects", "tablar1.wav"),
                Phone.file(main, "effects", "gong.ogg"), Phone.file(main, "effects", "tablal1.wav")), Phone.played.subList(0, 4));
        assertTrue(Phone.shows(play.getDrawable(), R.mipmap.ic_play));
    }

    @Test
    public void aLoopOrASongPlaysLoopingAtTheSavedVolumeUntilThePlayButton() {
        // Saved before the screen opens, so the player has it when it starts.
        Phone.settings().setVolumeSongLoop(90);
        SongsManager.getInstance().setListAllSong(new ArrayList<>(Arrays.asList(new Song("Raga", "/sdcard/Music/raga.mp3"))));
        MainActivity main = open();
        ImageView play = main.findViewById(R.id.imvPlay);

        DialogFragment picker = openPicker(main);
        showList(picker, R.id.tvLoops);
        // Rows are sorted by file name, so position 2 is tanpura_loop, after sarod_loop and
        // sitar_loop.
        playRow(picker, 2);
        MediaPlayer loop = LoopPlayer.player;
        assertEquals(Phone.file(main, "loops", "tanpura_loop.ogg"), shadowOf(loop).getDataSource());
        assertTrue(loop.isPlaying());
        assertTrue(loop.isLooping());
        // 1 - log(100 - 90) / log(100)
        assertEquals(0.5f, shadowOf(loop).getLeftVolume(), 0.001f);
        assertTrue(Phone.shows(play.getDrawable(), R.mipmap.ic_stop));
        Phone.click(play);
        // END is the shadow's state after release, so the play button frees the loop player rather
        // than only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(loop).getState());

        picker = openPicker(main);
        showList(picker, R.id.tvSongs);
        // The song row's path goes to the same loop player as a loop file, and it loops in the
        // same way.
        playRow(picker, 0);
        assertEquals(DataSource.toDataSource("/sdcard/Music/raga.mp3"), shadowOf(LoopPlayer.player).getDataSource());
        assertTrue(LoopPlayer.player.isLooping());
        Phone.click(play);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(LoopPlayer.player).getState());
    }

    @Test
    public void editModeRenamesAndDeletesRecords() throws Exception {
        MainActivity main = open();
        writeRecord(main, "Record 1", "\n0;5");
        writeRecord(main, "Record 2", "\n0;6");
        File folder = new File(main.getFilesDir(), "record");
        DialogFragment picker = openPicker(main);
        TextView edit = picker.getView().findViewById(R.id.tvEdit);
        // The screen goes off and on: the record list registers on the bus again.
        controller.pause().resume();

        // The first tap enters edit mode: every row shows viewEdit and hides viewPlay.
        Phone.click(edit);
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, row(picker, i).findViewById(R.id.viewEdit).getVisibility());
            assertEquals(View.GONE, row(picker, i).findViewById(R.id.viewPlay).getVisibility());
        }

        // Cancel on both alerts leaves the folder and the rows as they were.
        answer(row(picker, 0).findViewById(R.id.imvRename), DialogInterface.BUTTON_NEGATIVE, "Tabla solo");
        answer(row(picker, 1).findViewById(R.id.imvDelete), DialogInterface.BUTTON_NEGATIVE, null);
        assertEquals(Arrays.asList("Record 1", "Record 2"), sorted(folder.list()));
        assertEquals(Arrays.asList("Record 1", "Record 2"), rowNames(picker));

        // After the rename, the row stays first in the list, while the sorted folder puts "Tabla
        // solo" after "Record 2".
        answer(row(picker, 0).findViewById(R.id.imvRename), DialogInterface.BUTTON_POSITIVE, "Tabla solo");
        assertEquals(Arrays.asList("Record 2", "Tabla solo"), sorted(folder.list()));
        assertEquals("Tabla solo", rowNames(picker).get(0));
        // Row 1 is still "Record 2", so deleting it leaves only "Tabla solo".
        answer(row(picker, 1).findViewById(R.id.imvDelete), DialogInterface.BUTTON_POSITIVE, null);
        assertEquals(Arrays.asList("Tabla solo"), Arrays.asList(folder.list()));
        assertEquals(Arrays.asList("Tabla solo"), rowNames(picker));

        // The second tap leaves edit mode and puts the play controls back.
        Phone.click(edit);
        assertEquals(View.VISIBLE, row(picker, 0).findViewById(R.id.viewPlay).getVisibility());
        assertEquals(View.GONE, row(picker, 0).findViewById(R.id.viewEdit).getVisibility());
    }

    /** Taps a row's control and answers its alert, after typing the text where it asks for one. */
    private static void answer(View control, int button, String text) {
        // ShadowAlertDialog gives the alert shown last, which is the one this tap opened.
        Phone.click(control);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Only the rename alert gets text, and its view is used as the EditText to type into;
        // delete passes null.
        if (text != null) {
            ((EditText) shadowOf(alert).getView()).setText(text);
        }
        Phone.click(alert.getButton(button));
    }

    private static List<String> sorted(String[] names) {
        // File.list gives no set order, so the names are sorted before being compared.
        Arrays.sort(names);
        return Arrays.asList(names);
    }
}
