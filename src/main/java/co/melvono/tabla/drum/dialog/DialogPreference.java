/*
 * Binds three checkboxes and a seek bar to the shared AppSettings from TablaApplication. Each
 * control is first set from the stored value and only then given its listener, so showing the
 * dialog writes nothing back. After that, every toggle or slider move is saved at once, with no OK
 * step.
 */
package co.melvono.tabla.drum.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import co.melvono.tabla.drum.R;
import co.melvono.tabla.drum.TablaApplication;
import co.melvono.tabla.drum.helper.AppSettings;

/**
 * Shows the settings that the app reads and saves each change at once: repeat while playing a
 * record, vibrate, animation, and the loop and song volume (0 to 99).
 */
public class DialogPreference extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_preference, container, false);
        final AppSettings appSettings = TablaApplication.getInstance().getAppSettings();

        // One listener serves all three boxes and tells them apart by view id; an id outside the
        // three changes nothing.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                switch (compoundButton.getId()) {
                    case R.id.cbRepeat:
                        appSettings.setRepeatWhilePlayingRecordSetting(b);
                        break;
                    case R.id.cbVibrate:
                        appSettings.setVibrateSetting(b);
                        break;
                    case R.id.cbAnimation:
                        appSettings.setAnimationSetting(b);
                        break;
                    default:
                        break;
                }
            }
        };
        initCheckBox(view, R.id.cbRepeat, appSettings.isRepeatWhilePlayingRecord(), listener);
        initCheckBox(view, R.id.cbVibrate, appSettings.isVibrate(), listener);
        initCheckBox(view, R.id.cbAnimation, appSettings.isAnimationSetting(), listener);

        SeekBar sbVolume = (SeekBar) view.findViewById(R.id.sbVolume);
        // The stored volume is cut to an int for the bar. Setting it before the listener is
        // attached keeps this line from saving the value again.
        sbVolume.setProgress((int) appSettings.getVolumeSongLoop());
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so a change made from code is saved just as a drag is;
                // a move to 99 stores 99.
                appSettings.setVolumeSongLoop(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }

    /**
     * The box is checked before the listener is attached; in the other order, the initial
     * setChecked would fire the listener and store the value it just read.
     */
    private void initCheckBox(View view, int id, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        CheckBox checkBox = (CheckBox) view.findViewById(id);
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(listener);
    }
}
