/*
 * RecyclerView adapter for recording files whose rows switch between a play group and an edit
 * group. In the play group, the play icon posts a PlayRecordFileEvent and the MP3 icon posts a
 * GenerateRecordFileEvent, both tagged RECORD, on the default event bus. In the edit group, the
 * rename and delete icons open styled dialogs. These rename the file on disk or delete it, then
 * update the shared list and notify the RecyclerView. showOption switches the mode for all rows at
 * once by rebinding them.
 */
package co.melvono.tabla.drum.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.melvono.tabla.drum.R;
import co.melvono.tabla.drum.helper.EventBusUtils;
import co.melvono.tabla.drum.helper.enums.EnumTypeSound;
import co.melvono.tabla.drum.helper.event.GenerateRecordFileEvent;
import co.melvono.tabla.drum.helper.event.PlayRecordFileEvent;

import java.io.File;
import java.util.ArrayList;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.RecordViewHolder> {

    private ArrayList<File> files = new ArrayList<File>();
    /**
     * Context of the most recently inflated row. It is set in onCreateViewHolder, before any bind,
     * and the dialogs and the files directory lookup use it.
     */
    private Context mContext;
    /**
     * false shows the play group and true shows the edit group, in every row.
     */
    private boolean isShowOption = false;


    /**
     * Shares the caller's list object, so the rename and delete actions change the caller's list
     * in place as well.
     */
    public RecordListAdapter(ArrayList<File> listRecord) {
        this.files = listRecord;

    }

    /**
     * Holds one row's views; viewPlay and viewEdit are the two groups that isShowOption swaps.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imvPlay)
        ImageView imvPlay;
        @Bind(R.id.imvMp3)
        ImageView imvMp3;
        @Bind(R.id.tvFileName)
        TextView tvFileName;
        @Bind(R.id.imvRename)
        ImageView imvRename;
        @Bind(R.id.imvDelete)
        ImageView imvDelete;
        @Bind(R.id.viewPlay)
        View viewPlay;
        @Bind(R.id.viewEdit)
        View viewEdit;

        public RecordViewHolder(View itemView) {
            super(itemView);
            // Bind the views with ButterKnife
            ButterKnife.bind(this, itemView);

            // The MP3 icon starts hidden; binding sets its click listener but never changes its
            // visibility.
            imvMp3.setVisibility(View.GONE);


        }
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_record_file, viewGroup, false);
        RecordViewHolder vh = new RecordViewHolder(v);
        mContext = v.getContext();

        return vh;
    }

    @Override
    public void onBindViewHolder(RecordViewHolder recordViewHolder, final int position) {
        // Out-of-range positions and null entries leave the row as it was last bound.
        if (position >= 0 && position < files.size()) {
            final File recordFile = files.get(position);
            if (recordFile != null) {
                // Unlike the lesson and loop lists, this shows the full file name, extension
                // included.
                recordViewHolder.tvFileName.setText(recordFile.getName());
                recordViewHolder.imvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBusUtils.getDefault().post(new PlayRecordFileEvent(recordFile, EnumTypeSound.RECORD));
                    }
                });
                recordViewHolder.imvMp3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBusUtils.getDefault().post(new GenerateRecordFileEvent(recordFile, EnumTypeSound.RECORD));
                    }
                });
                // Show option button
                recordViewHolder.viewPlay.setVisibility(isShowOption ? View.GONE : View.VISIBLE);
                // The two groups always take opposite visibility, so exactly one of them shows.
                recordViewHolder.viewEdit.setVisibility(isShowOption ? View.VISIBLE : View.GONE);
                // Rename record file
                recordViewHolder.imvRename.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A fresh EditText is made for each dialog and filled with the current
                        // name, extension included.
                        final EditText input = new EditText(mContext);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        input.setLayoutParams(lp);

                        // Uses the stored row context with the app's AlertDialogStyle theme.
                        AlertDialog.Builder alert = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);

                        alert.setView(input);
                        input.setText(recordFile.getName());
                        input.setTextColor(Color.WHITE);
                        alert.setTitle("Enter a new name");


                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                                // The target is always the record folder under the app's internal
                                // files directory. For example, typing beat2.wav gives the path
                                // files/record/beat2.wav.
                                File directory = new File(mContext.getFilesDir(), "record");

                                // The typed text is used exactly as entered, so the new name keeps
                                // only the extension the user leaves in it.
                                File to = new File(directory, String.valueOf(input.getText()));
                                // The list entry takes the new path only when the rename happened.
                                if (recordFile.renameTo(to)) {
                                    // Replaces the entry at the position captured when this row
                                    // was bound, then rebinds only that row so its listeners
                                    // capture the new File.
                                    files.set(position, to);
                                    notifyItemChanged(position);
                                }

                            }
                        });

                        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                // Canceled.
                            }
                        });

                        // The window background is set between create and show, so the dialog
                        // opens already gray.
                        Dialog dialog = alert.create();
                        dialog.getWindow().setBackgroundDrawableResource(R.color.gray_color_dialog);
                        dialog.show();

                        // Looks up the platform title id by name at run time. A result of 0 means
                        // the id does not exist, and the recolor is skipped. The lookup runs after
                        // show, when the dialog's views exist.
                        int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                        if (textViewId != 0) {
                            TextView tv = (TextView) dialog.findViewById(textViewId);
                            tv.setTextColor(Color.WHITE);
                        }
                    }
                });

                // Delete record file
                recordViewHolder.imvDelete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Same styled dialog as rename, but with a fixed title, an icon and a
                        // confirm message instead of an input.
                        AlertDialog.Builder alert = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);

                        alert.setTitle("Tabla");
                        alert.setIcon(R.mipmap.ic_launcher);

                        alert.setMessage("Are you want to delete this record?");
                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Deletes the file, then drops its entry and row through removeAt,
                                // using the position captured at bind time.
                                dialog.dismiss();
                                recordFile.delete();
                                removeAt(position);
                            }
                        });

                        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                // Canceled.
                            }
                        });

                        // Background before show and title color after show, in the same order as
                        // the rename dialog.
                        Dialog dialog = alert.create();
                        dialog.getWindow().setBackgroundDrawableResource(R.color.gray_color_dialog);
                        dialog.show();

                        int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                        if (textViewId != 0) {
                            TextView tv = (TextView) dialog.findViewById(textViewId);
                            tv.setTextColor(Color.WHITE);
                        }

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }


    /**
     * Rebinds every row, because the flag changes both groups in all rows rather than in one item.
     */
    public void showOption(boolean isShow) {
        isShowOption = isShow;
        notifyDataSetChanged();
    }

    /**
     * Removes the entry from the shared list and animates its row away. position must lie in
     * 0..size-1, or ArrayList.remove throws IndexOutOfBoundsException.
     */
    public void removeAt(int position) {
        files.remove(position);
        notifyItemRemoved(position);
        // Rows from position onward are rebound so their click handlers capture their shifted
        // positions. For example, removing index 1 of 4 leaves 3 entries, and the 2 rows from index 1
        // on are rebound.
        notifyItemRangeChanged(position, files.size() - position);
    }

}
