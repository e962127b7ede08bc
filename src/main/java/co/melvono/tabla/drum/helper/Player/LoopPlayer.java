/*
 * Keeps one shared MediaPlayer for loop playback, created on first request, and sets its volume
 * from the loop-volume setting.
 */
package co.melvono.tabla.drum.helper.Player;

import android.media.MediaPlayer;

import co.melvono.tabla.drum.TablaApplication;

public class LoopPlayer {
    public static MediaPlayer player;

    public static MediaPlayer getInstancePlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    /**
     * Uses player directly, so getInstancePlayer must have run first. The curve maps setting 0 to
     * volume 0, and setting 90 to 1 - log(10)/log(100) = 0.5.
     */
    public static void setVolumePlayer() {
        final int MAX_VOLUME = 100;
        int soundVolume = (int) TablaApplication.getInstance().getAppSettings().getVolumeSongLoop();
        // logarithmic volume curve
        final float volume = (float) (1 - (Math.log(MAX_VOLUME - soundVolume) / Math.log(MAX_VOLUME)));
        player.setVolume(volume, volume);
    }
}
