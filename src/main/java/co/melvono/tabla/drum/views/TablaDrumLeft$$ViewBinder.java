/*
 * ButterKnife binder for TablaDrumLeft: bind fills its three ImageView fields from the inflated
 * layout, and unbind clears them.
 */
package co.melvono.tabla.drum.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import co.melvono.tabla.drum.R;

public class TablaDrumLeft$$ViewBinder<T extends co.melvono.tabla.drum.views.TablaDrumLeft> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from source, and castView converts the found view to
   * the field's type; the quoted text only names the field in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvTablaLeft, "field 'imvTablaLeft'");
    target.imvTablaLeft = finder.castView(view, R.id.imvTablaLeft, "field 'imvTablaLeft'");
    view = finder.findRequiredView(source, R.id.imvTablaLeft2, "field 'imvTablaLeft2'");
    target.imvTablaLeft2 = finder.castView(view, R.id.imvTablaLeft2, "field 'imvTablaLeft2'");
    view = finder.findRequiredView(source, R.id.imvTablaLeft3, "field 'imvTablaLeft3'");
    target.imvTablaLeft3 = finder.castView(view, R.id.imvTablaLeft3, "field 'imvTablaLeft3'");
  }

  /**
   * Nulls each field so the target no longer holds the layer views.
   */
  @Override public void unbind(T target) {
    target.imvTablaLeft = null;
    target.imvTablaLeft2 = null;
    target.imvTablaLeft3 = null;
  }
}
