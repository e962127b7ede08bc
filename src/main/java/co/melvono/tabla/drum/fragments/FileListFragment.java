/*
 * Builds a vertical list from the files in one folder of the app's files dir, chosen by the
 * EnumOptionType in the fragment's arguments. The folder is read each time the view is created,
 * sorted by path and handed to the adapter for its type. Only a record list keeps its adapter in a
 * field, which the OptionEvent handler uses to switch its rows between normal and edit mode.
 */
package co.melvono.tabla.drum.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.melvono.tabla.drum.BaseFragment;
import co.melvono.tabla.drum.R;
import co.melvono.tabla.drum.adapter.LessonListAdapter;
import co.melvono.tabla.drum.adapter.LoopsListAdapter;
import co.melvono.tabla.drum.adapter.RecordListAdapter;
import co.melvono.tabla.drum.helper.enums.EnumOptionType;
import co.melvono.tabla.drum.helper.event.OptionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the files of one folder under the app's files dir: records, lessons or loops, each
 * through its own adapter. The record list switches into edit mode on an OptionEvent.
 */
public class FileListFragment extends BaseFragment {

    /**
     * The argument key under which newInstance stores the type and onCreateView reads it back.
     */
    private static final String OPTION_TYPE = "OPTION_TYPE";
    /**
     * Folder of each list, indexed by EnumOptionType.getTypeOption().
     */
    private static final String[] FOLDERS = {"record", "example", "loops"};

    /**
     * Stays null unless this fragment shows records, which is how optionEvent ignores events meant
     * for other lists.
     */
    private RecordListAdapter recordListAdapter;

    /**
     * The fragment must be created through here: onCreateView reads the type from the arguments
     * and has no fallback if they are missing.
     */
    public static FileListFragment newInstance(EnumOptionType optionType) {
        FileListFragment fileListFragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putSerializable(OPTION_TYPE, optionType);
        fileListFragment.setArguments(args);
        return fileListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_record_list, container, false);
        RecyclerView rcvRecordList = (RecyclerView) rootView.findViewById(R.id.rcvRecordList);
        rcvRecordList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));

        EnumOptionType optionType = (EnumOptionType) getArguments().getSerializable(OPTION_TYPE);
        ArrayList<File> files = new ArrayList<>();
        // listFiles gives null when the folder does not exist, so a missing folder shows an empty
        // list instead of failing.
        File[] folderFiles = new File(rootView.getContext().getFilesDir(), FOLDERS[optionType.getTypeOption()]).listFiles();
        if (folderFiles != null) {
            files.addAll(Arrays.asList(folderFiles));
            // Files compare by path name, so "Record 1" comes before "Record 2", and "Record 10"
            // also comes before "Record 2".
            Collections.sort(files);
        }

        switch (optionType) {
            case RECORD:
                recordListAdapter = new RecordListAdapter(files);
                rcvRecordList.setAdapter(recordListAdapter);
                break;
            case LESSON:
                rcvRecordList.setAdapter(new LessonListAdapter(files));
                break;
            // Any type that is neither records nor lessons gets the loops adapter.
            default:
                rcvRecordList.setAdapter(new LoopsListAdapter(files));
                break;
        }
        return rootView;
    }

    /**
     * Only the record list has edit controls; the back event leaves edit mode.
     */
    @Subscribe
    public void optionEvent(OptionEvent event) {
        if (recordListAdapter != null && event.getOptionType() == EnumOptionType.RECORD) {
            recordListAdapter.showOption(!event.isBack());
        }
    }
}
