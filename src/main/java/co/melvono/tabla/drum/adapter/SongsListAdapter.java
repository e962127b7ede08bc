/*
 * RecyclerView adapter that lists Song models by song name. When a row's play icon is tapped, it
 * posts a PlayRecordFileEvent tagged SONGS on the default event bus, carrying a File built from
 * the song's path. The adapter only reads the list it was given, and the MP3 icon is hidden in
 * every row.
 */
package co.melvono.tabla.drum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.melvono.tabla.drum.R;
import co.melvono.tabla.drum.helper.EventBusUtils;
import co.melvono.tabla.drum.helper.enums.EnumTypeSound;
import co.melvono.tabla.drum.helper.event.PlayRecordFileEvent;
import co.melvono.tabla.drum.models.Song;

import java.io.File;
import java.util.ArrayList;

public class SongsListAdapter extends RecyclerView.Adapter<SongsListAdapter.RecordViewHolder> {


    private ArrayList<Song> songs = new ArrayList<Song>();
    private Context mContext;


    /**
     * Keeps the caller's list object itself; an empty list shows no rows.
     */
    public SongsListAdapter(ArrayList<Song> listRecord) {
        this.songs = listRecord;

    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imvPlay)
        ImageView imvPlay;
        @Bind(R.id.imvMp3)
        ImageView imvMp3;
        @Bind(R.id.tvFileName)
        TextView tvFileName;


        public RecordViewHolder(View itemView) {
            super(itemView);
            // Bind the views with ButterKnife
            ButterKnife.bind(this, itemView);

            // Set once per holder and never changed, so recycled rows keep the MP3 icon hidden.
            imvMp3.setVisibility(View.GONE);


        }
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_songs, viewGroup, false);
        RecordViewHolder vh = new RecordViewHolder(v);
        mContext = v.getContext();

        return vh;
    }

    @Override
    public void onBindViewHolder(RecordViewHolder recordViewHolder, final int i) {
        // Out-of-range positions and null songs leave the row as it was last bound.
        if (i >= 0 && i < songs.size()) {
            final Song song = songs.get(i);
            if (song != null) {
                recordViewHolder.tvFileName.setText(song.getSongName());
                recordViewHolder.imvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The File is built at tap time from the stored path string; building it
                        // does not check the disk, so the event carries the path whether or not a
                        // file exists there.
                        EventBusUtils.getDefault().post(new PlayRecordFileEvent(new File(song.getPath()), EnumTypeSound.SONGS));
                    }
                });


            }
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }


}
