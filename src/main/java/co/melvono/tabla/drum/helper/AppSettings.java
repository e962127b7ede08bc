/*
 * Typed getters and setters over one SharedPreferences file named after the app's package. Each
 * setting pairs a setter with a getter on the same string key. Setters use `apply()`, so the
 * change is visible to later reads at once while the disk write happens in the background. A key
 * that was never written reads back as false for the flags, and as 60 for the loop volume.
 */
package co.melvono.tabla.drum.helper;

import android.content.Context;

public class AppSettings extends SharedPreferencesService {
    /**
     * Held strongly here, even though the parent class keeps only a weak reference to the same
     * context.
     */
    public Context mContext;

    public AppSettings(Context context) {
        // The package name becomes the preferences file name, so every `AppSettings` built from
        // any context of this app shares one file.
        super(context, context.getPackageName());
        mContext = context;
    }

    public void setFirstSetting(boolean val) {
        getSettings().edit().putBoolean("FirstSetting", val).apply();
    }

    public boolean isFirstSetting() {
        return getSettings().getBoolean("FirstSetting", false);
    }

    public void setRepeatWhilePlayingRecordSetting(boolean val) {
        getSettings().edit().putBoolean("RepeatWhilePlayingRecord", val).apply();
    }

    public boolean isRepeatWhilePlayingRecord() {
        return getSettings().getBoolean("RepeatWhilePlayingRecord", false);
    }

    public void setVibrateSetting(boolean val) {
        getSettings().edit().putBoolean("Vibrate", val).apply();
    }

    public boolean isVibrate() {
        return getSettings().getBoolean("Vibrate", false);
    }

    public void setAnimationSetting(boolean val) {
        getSettings().edit().putBoolean("AnimationSetting", val).apply();
    }

    public boolean isAnimationSetting() {
        return getSettings().getBoolean("AnimationSetting", false);
    }

    public void setDeviceRotateSetting(boolean val) {
        getSettings().edit().putBoolean("DeviceRotateSetting", val).apply();
    }

    public boolean isDeviceRotateSetting() {
        return getSettings().getBoolean("DeviceRotateSetting", false);
    }


    public void setShowNotiticationSetting(boolean val) {
        getSettings().edit().putBoolean("ShowNotiticationSetting", val).apply();
    }

    public boolean isShowNotiticationSetting() {
        return getSettings().getBoolean("ShowNotiticationSetting", false);
    }


    public void setVolumeSongLoop(float val) {
        getSettings().edit().putFloat("VolumeSongLoop", val).apply();
    }

    public float getVolumeSongLoop() {
        // Stored as a float on a 0–100 scale; `Utils.setVolumePlayer` truncates it to an int and
        // maps it onto a player volume.
        return getSettings().getFloat("VolumeSongLoop", 60);
    }

}
