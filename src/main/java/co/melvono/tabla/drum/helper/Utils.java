/*
 * Static helpers for the drum screen. They play one-shot drum strokes and effects from files that
 * `copyAssets` unpacks from assets into `files/effects`, `loops` and `example`, so that copy must
 * happen before playback. Each stroke gets a fresh MediaPlayer kept in a per-drum static field,
 * which is how `stopAllFile` reaches the latest one for each drum. While `isRecording` is set,
 * each stroke appends a "time;type" line to `strRecord`; `writeStringAsFile` saves and clears that
 * buffer, and `readFileAsList` parses saved files back into `RecordObject` lists. The remaining
 * helpers cover animation, vibration, dp conversion and volume.
 */
package co.melvono.tabla.drum.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import co.melvono.tabla.drum.TablaApplication;
import co.melvono.tabla.drum.helper.Player.LoopPlayer;
import co.melvono.tabla.drum.helper.enums.EnumDrum;
import co.melvono.tabla.drum.helper.event.DrumPlaySoundEvent;
import co.melvono.tabla.drum.models.RecordObject;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class Utils {

    /**
     * One slot per drum or effect sound. Each stroke overwrites its slot, so only the most recent
     * player for that sound stays reachable here.
     */
    private static MediaPlayer player1;
    private static MediaPlayer player2;
    private static MediaPlayer player3;
    private static MediaPlayer player4;
    private static MediaPlayer player5;
    private static MediaPlayer player6;
    private static MediaPlayer player7;
    private static MediaPlayer player8;
    private static MediaPlayer player9;
    private static MediaPlayer player10;
    private static MediaPlayer player11;
    private static MediaPlayer player12;
    /**
     * Player for sounds started from a raw resource id via `playSound(Context, int)`.
     */
    private static MediaPlayer effectPlayer;

    /**
     * When true, `playSoundPlayer` appends every played stroke to `strRecord`.
     */
    public static boolean isRecording = false;
    /**
     * Recording buffer of lines in the form "time;type", each preceded by a newline, so a
     * non-empty buffer always starts with an empty line.
     */
    public static String strRecord = "";
    /**
     * Timestamp written into each recorded line; it is read here but assigned elsewhere.
     */
    public static long timeSplit = 0;

    /**
     * Chooses between the `.wav` set and the `_1.mp3` set for the six tabla strokes; the other
     * sounds ignore it.
     */
    public static boolean isTrack1 = true;

    public static String fileNameText = "Test.txt";


    /**
     * Maps a drum to its file under `files/effects`, plays it on a new player in that drum's slot,
     * then vibrates. For example, `Tablar2` with `isTrack1` false plays `tablar2_1.mp3` on
     * `player5`.
     */
    public static void playSound(Context context, EnumDrum enumDrum) {

        File folder = new File(context.getFilesDir(), "effects");

        // A value that matches no case plays nothing, but `vibraSound` below still runs.
        switch (enumDrum) {
            case Tablal1:
                player1 = new MediaPlayer();
                File tabla1 = new File(folder, isTrack1 ? "tablal1.wav" : "tablal1_1.mp3");
                playSoundPlayer(player1, tabla1, enumDrum);
                break;

            case Tablal2:
                player2 = new MediaPlayer();
                File tabla2 = new File(folder, isTrack1 ? "tablal2.wav" : "tablal2_1.mp3");
                playSoundPlayer(player2, tabla2, enumDrum);
                break;

            case Tablal3:
                player3 = new MediaPlayer();
                File tabla3 = new File(folder, isTrack1 ? "tablal3.wav" : "tablal3_1.mp3");

                playSoundPlayer(player3, tabla3, enumDrum);
                break;

            case Tablar1:
                player4 = new MediaPlayer();
                File tabla4 = new File(folder, isTrack1 ? "tablar1.wav" : "tablar1_1.mp3");

                playSoundPlayer(player4, tabla4, enumDrum);
                break;

            case Tablar2:
                player5 = new MediaPlayer();
                File tabla5 = new File(folder, isTrack1 ? "tablar2.wav" : "tablar2_1.mp3");

                playSoundPlayer(player5, tabla5, enumDrum);
                break;

            case Tablar3:
                player6 = new MediaPlayer();
                File tabla6 = new File(folder, isTrack1 ? "tablar3.wav" : "tablar3_1.mp3");

                playSoundPlayer(player6, tabla6, enumDrum);
                break;

            case Chant:
                player7 = new MediaPlayer();
                File chant = new File(folder, "chant.ogg");

                playSoundPlayer(player7, chant, enumDrum);
                break;

            case Chimes:
                player8 = new MediaPlayer();
                File chimes = new File(folder, "chimes.ogg");

                playSoundPlayer(player8, chimes, enumDrum);
                break;

            case Crash:
                player9 = new MediaPlayer();
                File crash = new File(folder, "crash.ogg");

                playSoundPlayer(player9, crash, enumDrum);
                break;

            case Fill:
                player10 = new MediaPlayer();
                File fill = new File(folder, "fill.ogg");

                playSoundPlayer(player10, fill, enumDrum);
                break;

            case Gong:
                player11 = new MediaPlayer();
                File gong = new File(folder, "gong.ogg");

                playSoundPlayer(player11, gong, enumDrum);
                break;

            case Gungru:
                player12 = new MediaPlayer();
                File gungru = new File(folder, "gungru.ogg");

                playSoundPlayer(player12, gungru, enumDrum);
                break;
        }

        vibraSound(context);

    }

    /**
     * Prepares and starts one non-looping playback, announces the stroke on the event bus, and
     * records it if recording is on.
     */
    public static void playSoundPlayer(MediaPlayer mainPlayer, File directoryFile, EnumDrum enumDrum) {
        mainPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // Releases the player when playback ends, so a finished stroke leaves no open
                // player behind.
                mp.release();
            }
        });

        try {
            mainPlayer.setDataSource(directoryFile.getAbsolutePath());
            // `prepare` is synchronous, so the calling thread waits until the file is ready before
            // `start`.
            mainPlayer.prepare();
            mainPlayer.setLooping(false);
            mainPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // A player that never starts gets no completion, so it is released here.
            mainPlayer.release();
        }

        // Posted even when the file failed to load, so listeners react to the tap itself rather
        // than to successful audio.
        EventBusUtils.getDefault().post(new DrumPlaySoundEvent(enumDrum));

        if (isRecording) {
            // With `timeSplit` at 1500 and a drum whose type is 3, this appends "\n1500;3".
            strRecord += "\n" + timeSplit + ";" + enumDrum.getTypeDrum();
        }
    }

    /**
     * Plays a raw resource as a one-shot effect after silencing everything else.
     */
    public static void playSound(Context context, int fileSound) {
        // Stops the loop, the drum players and any earlier effect, so the effect is heard alone.
        Utils.stopAllFile();

        effectPlayer = MediaPlayer.create(context, fileSound);

        effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                effectPlayer.release();
            }
        });

        effectPlayer.start();

        // Applies the stored loop-volume setting to the effect after playback has begun.
        setVolumePlayer(effectPlayer);
    }

    /**
     * Hit-tests a touch point against an image. A point at or beyond the bitmap's width or height
     * counts as not transparent.
     */
    public static boolean isPixelTransparent(Bitmap bm, float x, float y) {
        if (x >= bm.getWidth()) {
            return false;
        }

        if (y >= bm.getHeight()) {
            return false;
        }

        // Coordinates are truncated, so x = 10.7 reads column 10. A pixel value of 0 means alpha
        // and all colour channels are zero.
        return (bm.getPixel((int) x, (int) y) == 0);
    }

    /**
     * When the animation setting is on, scales both views from 1.0 to 1.5 over 100 ms. When that
     * finishes, a second animation scales them back to 1.0 over another 100 ms.
     */
    public static void animateEffect(final ImageView imv, final ImageView imvEffect) {
        if (TablaApplication.getInstance().getAppSettings().isAnimationSetting()) {
            ViewAnimator.animate(imv, imvEffect)
                    .scale(1.0f, 1.5f)
                    .accelerate()
                    .duration(100)
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            ViewAnimator.animate(imv, imvEffect).scale(1.5f, 1.0f).accelerate().duration(100).start();
                        }
                    })
                    .start();
        }
    }

    /**
     * Same pulse as above, but the peak scale is given by the caller; for example, 1.2 grows to
     * 1.2 and returns to 1.0.
     */
    public static void animateEffect(final ImageView imv, final ImageView imvEffect, final float scale) {
        if (TablaApplication.getInstance().getAppSettings().isAnimationSetting()) {
            ViewAnimator.animate(imv, imvEffect)
                    .scale(1.0f, scale)
                    .accelerate()
                    .duration(100)
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            ViewAnimator.animate(imv, imvEffect).scale(scale, 1.0f).accelerate().duration(100).start();
                        }
                    })
                    .start();
        }
    }

    /**
     * Reads an asset text file of "time;number" lines into `RecordObject`s in file order. An
     * IOException ends reading and returns whatever lines were parsed before it.
     */
    public static ArrayList<RecordObject> loadFileExample(Context context, String path) {

        ArrayList<RecordObject> recordObjects = new ArrayList<>();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(path), "UTF-8"));

            String mLine = reader.readLine();
            while (mLine != null) {
                Log.e("Line", "" + mLine);

                // For the line "1200;3", the time stays the string "1200" and the number is parsed
                // to 3.
                String str_time = mLine.split(";")[0];
                String str_numb = mLine.split(";")[1];
                RecordObject recordObject = new RecordObject(str_time, Integer.valueOf(str_numb));
                recordObjects.add(recordObject);

                mLine = reader.readLine(); //get the next line
            }


        } catch (IOException e) {
        } finally {
            // Closes the asset stream whether reading succeeded or not; a failure while closing is
            // ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }

        return recordObjects;

    }

    /**
     * Saves the recording buffer, if non-empty, to a new file in `files/record` named "Record "
     * plus the current local date and time.
     */
    public static void writeStringAsFile(Context context) {
        if (!strRecord.equals("")) {
            String dateTime = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.getDefault()).format(new Date());
            String fileName = "Record " + dateTime;

            try {
                File recordFolder = new File(context.getFilesDir(), "record");
                if (!recordFolder.exists()) {
                    recordFolder.mkdirs();
                }

                File newFile = new File(recordFolder, fileName);

                // `FileWriter` replaces any existing file with the same name rather than appending
                // to it.
                FileWriter out = new FileWriter(newFile);
                try {
                    out.write(strRecord);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                strRecord = "";
            }

            // The buffer is cleared whether the write succeeded or failed, so a failed save loses
            // that recording.
            strRecord = "";
        }
    }

    /**
     * Parses a saved recording file into `RecordObject`s, one per non-blank "time;number" line. A
     * missing file or a read error returns the lines parsed so far.
     */
    public static ArrayList<RecordObject> readFileAsList(Context context, File file) {

        ArrayList<RecordObject> recordObjects = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            String line;
            while ((line = in.readLine()) != null) {
                // Skips blank lines, including the empty first line that every saved buffer starts
                // with.
                if (!line.trim().equals("")) {
                    String str_time = line.split(";")[0];
                    String str_numb = line.split(";")[1];
                    RecordObject recordObject = new RecordObject(str_time, Integer.valueOf(str_numb));
                    recordObjects.add(recordObject);
                }
            }
            in.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {

        }
        return recordObjects;
    }


    /**
     * Copies each top-level asset into app storage, sorted by file-name prefix. The example files
     * go to `example`, the sarod, sitar and tanpura files go to `loops`, and everything else goes
     * to `effects`, which is where `playSound` looks. A failure on one file is logged and the loop
     * moves on to the next.
     */
    public static void copyAssets(Context context) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            // An empty path lists the root of the assets directory.
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        for (String filename : files) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open(filename);

                File folder;

                if (filename.startsWith("example")) {
                    folder = new File(context.getFilesDir(), "example");
                } else if (filename.startsWith("sarod") || filename.startsWith("sitar") || filename.startsWith("tanpura")) {
                    folder = new File(context.getFilesDir(), "loops");
                } else {
                    folder = new File(context.getFilesDir(), "effects");
                }

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // Any existing copy with the same name is overwritten on each run.
                File outFile = new File(folder, filename);
                out = new FileOutputStream(outFile);
                copyFile(in, out);
                // The streams are set to null after closing so the `finally` block does not close
                // them twice; on failure they are still open and get closed there.
                in.close();
                in = null;
                out.flush();
                out.close();
                out = null;
            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " + filename, e);
            } finally {
                IOUtils.closeQuietly(in);
                IOUtils.closeQuietly(out);
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until `read` returns -1. It writes only the bytes actually read
     * each time, so a short final chunk is not padded.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Replaces `LoopPlayer.player` with a new player, then prepares the file synchronously, loops
     * it indefinitely and applies the loop volume. Any exception is printed and swallowed, so a
     * bad file leaves silence.
     */
    public static void playLoopFile(File path) {

        try {

            LoopPlayer.player = new MediaPlayer();

            LoopPlayer.getInstancePlayer().setDataSource(path.getAbsolutePath());
            LoopPlayer.getInstancePlayer().prepare();
            LoopPlayer.getInstancePlayer().setLooping(true);
            LoopPlayer.getInstancePlayer().start();
            LoopPlayer.setVolumePlayer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Silences the loop, the latest player for each of the twelve drum slots, and the effect
     * player.
     */
    public static void stopAllFile() {
        Utils.stopSounds(LoopPlayer.getInstancePlayer());
        Utils.stopSounds(player1);
        Utils.stopSounds(player2);
        Utils.stopSounds(player3);
        Utils.stopSounds(player4);
        Utils.stopSounds(player5);
        Utils.stopSounds(player6);
        Utils.stopSounds(player7);
        Utils.stopSounds(player8);
        Utils.stopSounds(player9);
        Utils.stopSounds(player10);
        Utils.stopSounds(player11);
        Utils.stopSounds(player12);
        Utils.stopSounds(effectPlayer);
    }


    /**
     * Stops and releases a player only if it exists and is currently playing; a paused or finished
     * player is left untouched.
     */
    public static void stopSounds(MediaPlayer mainPlayer) {
        try {
            if (mainPlayer != null && mainPlayer.isPlaying()) {
                mainPlayer.stop();
                mainPlayer.release();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Vibrates for 30 ms on each stroke, but only when the device has a vibrator and the vibrate
     * setting is on.
     */
    public static void vibraSound(Context mContext) {
        Vibrator vibrate = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrate.hasVibrator()) {
            if (TablaApplication.getInstance().getAppSettings().isVibrate()) vibrate.vibrate(30);
        }
    }


    public static int convertDpToPixel(float dp, Context context) {

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // `DENSITY_DEFAULT` is 160, so 10 dp at 480 dpi gives 10 × 3 = 30 px; any fraction is
        // dropped by the int cast.
        int px = (int) (dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public static String getFileNameWithoutExtention(String fileName) {
        // Uses Commons IO, so "tanpura.ogg" becomes "tanpura".
        return FilenameUtils.removeExtension(fileName);
    }

    /**
     * Sets both channels to a volume derived from the stored loop-volume setting. Any failure
     * leaves the player's volume unchanged.
     */
    public static void setVolumePlayer(MediaPlayer player) {

        final int MAX_VOLUME = 100;
        try {
            // With the default setting of 60, log(40)/log(100) ≈ 0.80, giving a volume of about
            // 0.20. A setting of 0 gives 0, and a setting of 99 gives 1.0.
            final int soundVolume = (int) TablaApplication.getInstance().getAppSettings().getVolumeSongLoop();

            // logarithmic curve so the slider feels linear to the ear
            final float volume = (float) (1 - (Math.log(MAX_VOLUME - soundVolume) / Math.log(MAX_VOLUME)));

            player.setVolume(volume, volume);
        } catch (Exception ex) {

        }

    }
}
