/*
 * Binds the fragment's record-list RecyclerView for ButterKnife. `bind` looks up `rcvRecordList`
 * in the source view, failing if it is absent, casts it and stores it on the target. `unbind`
 * clears that field again.
 */
package co.melvono.tabla.drum.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import co.melvono.tabla.drum.R;

public class SongsFragment$$ViewBinder<T extends co.melvono.tabla.drum.fragments.SongsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcvRecordList, "field 'rcvRecordList'");
    target.rcvRecordList = finder.castView(view, R.id.rcvRecordList, "field 'rcvRecordList'");
  }

  @Override
  public void unbind(T target) {
    target.rcvRecordList = null;
  }
}
