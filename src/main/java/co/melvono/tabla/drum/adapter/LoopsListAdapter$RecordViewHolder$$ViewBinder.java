/*
 * Fills a LoopsListAdapter row holder when ButterKnife.bind(this, itemView) runs in its
 * constructor. bind finds the play icon, the MP3 icon and the file-name text in the row and casts
 * each into its field. unbind sets all three fields back to null.
 */
package co.melvono.tabla.drum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melvono.tabla.drum.R;

public class LoopsListAdapter$RecordViewHolder$$ViewBinder<T extends LoopsListAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvPlay, "field 'imvPlay'");
    target.imvPlay = finder.castView(view, R.id.imvPlay, "field 'imvPlay'");
    view = finder.findRequiredView(source, R.id.imvMp3, "field 'imvMp3'");
    target.imvMp3 = finder.castView(view, R.id.imvMp3, "field 'imvMp3'");
    view = finder.findRequiredView(source, R.id.tvFileName, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.tvFileName, "field 'tvFileName'");
  }

  @Override public void unbind(T target) {
    target.imvPlay = null;
    target.imvMp3 = null;
    target.tvFileName = null;
  }
}
