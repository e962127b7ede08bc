/*
 * Fills a RecordListAdapter row holder when ButterKnife.bind runs in its constructor. The play,
 * MP3, rename and delete icons are found and cast to ImageView. The play and edit groups are
 * stored as plain View, with no cast. unbind sets all seven fields to null.
 */
package co.melvono.tabla.drum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melvono.tabla.drum.R;

public class RecordListAdapter$RecordViewHolder$$ViewBinder<T extends RecordListAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvPlay, "field 'imvPlay'");
    target.imvPlay = finder.castView(view, R.id.imvPlay, "field 'imvPlay'");
    view = finder.findRequiredView(source, R.id.imvMp3, "field 'imvMp3'");
    target.imvMp3 = finder.castView(view, R.id.imvMp3, "field 'imvMp3'");
    view = finder.findRequiredView(source, R.id.tvFileName, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.tvFileName, "field 'tvFileName'");
    view = finder.findRequiredView(source, R.id.viewPlay, "field 'viewPlay'");
    // Stored as a plain View with no cast, so the layout may use any view type for this group; the
    // edit group below is handled the same way.
    target.viewPlay = view;
    view = finder.findRequiredView(source, R.id.viewEdit, "field 'viewEdit'");
    target.viewEdit = view;
    view = finder.findRequiredView(source, R.id.imvRename, "field 'imvRename'");
    target.imvRename = finder.castView(view, R.id.imvRename, "field 'imvRename'");
    view = finder.findRequiredView(source, R.id.imvDelete, "field 'imvDelete'");
    target.imvDelete = finder.castView(view, R.id.imvDelete, "field 'imvDelete'");
  }

  @Override public void unbind(T target) {
    target.imvPlay = null;
    target.imvMp3 = null;
    target.tvFileName = null;
    target.viewPlay = null;
    target.viewEdit = null;
    target.imvRename = null;
    target.imvDelete = null;
  }
}
