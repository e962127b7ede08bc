/*
 * Screen that lists every song in a vertical RecyclerView. `onCreateView` inflates the layout and
 * binds `rcvRecordList` through ButterKnife. It then sets up the layout manager and finally fills
 * the list with an adapter built from `SongsManager.getListAllSong()`. Binding must happen before
 * the other two steps, because both dereference the bound view.
 */
package co.melvono.tabla.drum.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.melvono.tabla.drum.R;
import co.melvono.tabla.drum.adapter.SongsListAdapter;
import co.melvono.tabla.drum.manager.SongsManager;
import co.melvono.tabla.drum.models.Song;

import java.util.ArrayList;

public class SongsFragment extends Fragment {

    public static SongsFragment newInstance() {
        return new SongsFragment();
    }

    SongsManager songsManager;
    private SongsListAdapter songsListAdapter;
    /**
     * Starts empty and is replaced wholesale by the list loaded in `loadRecordList`.
     */
    private ArrayList<Song> songs = new ArrayList<>();
    @Bind(R.id.rcvRecordList)
    RecyclerView rcvRecordList;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_record_list, container, false);
        ButterKnife.bind(this, rootView);

        // Taken from the inflated view so `initFragment` has a context for the layout manager
        // without depending on attachment state.
        mContext = rootView.getContext();

        initFragment();

        loadRecordList();


        return rootView;
    }

    /**
     * Requires `rcvRecordList` to be bound already, so it may only run after `ButterKnife.bind`.
     */
    private void initFragment() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rcvRecordList.setLayoutManager(linearLayoutManager);

        songsManager = SongsManager.getInstance();


    }

    private void loadRecordList() {
        // The adapter wraps whatever list this returns, so the RecyclerView shows it as loaded
        // here; later changes reach the screen only through the adapter.
        songs = SongsManager.getListAllSong();
        songsListAdapter = new SongsListAdapter(songs);
        rcvRecordList.setAdapter(songsListAdapter);

    }

}
