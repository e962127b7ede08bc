/*
 * Swaps one list fragment into viewContent for each tab tap: songs go to SongsFragment and the
 * other types to FileListFragment. Switching tabs drops edit mode and shows the Edit control only
 * for records. The Edit control reaches the record list only through an OptionEvent on the default
 * bus, so that list reacts only while it is registered there.
 */
package co.melvono.tabla.drum.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.melvono.tabla.drum.MainActivity;
import co.melvono.tabla.drum.R;
import co.melvono.tabla.drum.fragments.FileListFragment;
import co.melvono.tabla.drum.fragments.SongsFragment;
import co.melvono.tabla.drum.helper.EventBusUtils;
import co.melvono.tabla.drum.helper.enums.EnumOptionType;
import co.melvono.tabla.drum.helper.event.OptionEvent;

/**
 * The file picker: one tab for each EnumOptionType, the record list first. The Edit control of
 * the record list switches its rows into edit mode and back.
 */
public class DialogTabla extends DialogFragment {

    /**
     * The tab of each list, indexed by EnumOptionType.getTypeOption().
     */
    private static final int[] TABS = {R.id.tvRecord, R.id.tvLesson, R.id.tvLoops, R.id.tvSongs};

    private MainActivity mAct;
    private TextView tvEdit;
    /**
     * True while the record rows show their edit controls; each showList resets it.
     */
    private boolean isEdit;

    public void setmAct(MainActivity mAct) {
        this.mAct = mAct;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tabla, container, false);
        tvEdit = (TextView) view.findViewById(R.id.tvEdit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Traced: the first tap sets isEdit true, shows "Back" and posts back = false,
                // which turns the edit controls on; the next tap posts back = true and turns them
                // off.
                isEdit = !isEdit;
                tvEdit.setText(isEdit ? "Back" : "Edit");
                EventBusUtils.getDefault().post(new OptionEvent(EnumOptionType.RECORD, !isEdit));
            }
        });

        for (final EnumOptionType optionType : EnumOptionType.values()) {
            // The enum's typeOption picks its tab, so every constant needs an index inside TABS,
            // which holds four ids.
            view.findViewById(TABS[optionType.getTypeOption()]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showList(optionType);
                }
            });
        }
        showList(EnumOptionType.RECORD);
        return view;
    }

    private void showList(EnumOptionType optionType) {
        // The new fragment built below starts with its rows in normal mode, so the flag and the
        // label start over to match.
        isEdit = false;
        tvEdit.setText("Edit");
        tvEdit.setVisibility(optionType == EnumOptionType.RECORD ? View.VISIBLE : View.GONE);

        Fragment fragment = optionType == EnumOptionType.SONG ? SongsFragment.newInstance() : FileListFragment.newInstance(optionType);
        // replace drops the previous list fragment, so each tab tap reads its files or songs anew.
        getChildFragmentManager().beginTransaction().replace(R.id.viewContent, fragment).commit();
    }
}
