/*
 * RecyclerView adapter that lists lesson files by name without their extension. When a row's play
 * icon is tapped, it posts a PlayRecordFileEvent tagged LESSON on the default event bus, and
 * whoever handles that event does the playback. The adapter only reads the list it was given and
 * never changes it. The MP3 icon is hidden in every row.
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
import co.melvono.tabla.drum.helper.Utils;
import co.melvono.tabla.drum.helper.enums.EnumTypeSound;
import co.melvono.tabla.drum.helper.event.PlayRecordFileEvent;

import java.io.File;
import java.util.ArrayList;

public class LessonListAdapter extends RecyclerView.Adapter<LessonListAdapter.RecordViewHolder> {

    private ArrayList<File> files = new ArrayList<File>();
    private Context mContext;


    /**
     * Keeps the caller's list object itself, so later changes to that list show once the adapter
     * is notified; an empty list shows no rows.
     */
    public LessonListAdapter(ArrayList<File> listRecord) {
        this.files = listRecord;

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
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lessons, viewGroup, false);
        RecordViewHolder vh = new RecordViewHolder(v);
        mContext = v.getContext();

        return vh;
    }

    @Override
    public void onBindViewHolder(RecordViewHolder recordViewHolder, final int i) {
        // Out-of-range positions and null entries are skipped, so such a row keeps whatever it
        // showed when it was last bound.
        if (i >= 0 && i < files.size()) {
            final File recordFile = files.get(i);
            if (recordFile != null) {
                recordViewHolder.tvFileName.setText(Utils.getFileNameWithoutExtention(recordFile.getName()));
                // A new listener is set on each bind because it captures this row's File, which
                // changes when the holder is recycled.
                recordViewHolder.imvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBusUtils.getDefault().post(new PlayRecordFileEvent(recordFile, EnumTypeSound.LESSON));
                    }
                });


            }
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }


}
