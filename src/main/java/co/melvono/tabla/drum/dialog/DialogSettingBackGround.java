/*
 * Turns the four background thumbnails into buttons that post a SettingBackgroundEvent on the
 * default bus; the dialog itself neither stores the choice nor closes.
 */
package co.melvono.tabla.drum.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.melvono.tabla.drum.R;
import co.melvono.tabla.drum.helper.EventBusUtils;
import co.melvono.tabla.drum.helper.event.SettingBackgroundEvent;

/**
 * Offers the four backgrounds. A tap posts SettingBackgroundEvent with its number, 1 to 4; the
 * main screen takes it and closes this dialog.
 */
public class DialogSettingBackGround extends DialogFragment {

    /**
     * The position here sets the number posted: the first id gives 1 and the fourth gives 4.
     */
    private static final int[] BACKGROUNDS = {R.id.imvBg1, R.id.imvBg2, R.id.imvBg3, R.id.imvBg4};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_setting_background, container, false);
        for (int i = 0; i < BACKGROUNDS.length; i++) {
            // A fresh final copy for each pass, so each listener keeps its own number; at i = 2 it
            // posts 3.
            final int numberBg = i + 1;
            view.findViewById(BACKGROUNDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusUtils.getDefault().post(new SettingBackgroundEvent(numberBg));
                }
            });
        }
        return view;
    }
}
