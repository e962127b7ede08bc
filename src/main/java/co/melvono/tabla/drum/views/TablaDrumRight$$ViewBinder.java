package co.melvono.tabla.drum.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import co.melvono.tabla.drum.R;

/**
 * ButterKnife binder for TablaDrumRight: bind fills its three ImageView fields from the inflated
 * layout, and unbind clears them.
 */
public class TablaDrumRight$$ViewBinder<T extends co.melvono.tabla.drum.views.TablaDrumRight> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from source, and castView converts the found view to
   * the field's type; the quoted text only names the field in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvTablaRight, "field 'imvTablaRight'");
    target.imvTablaRight = finder.castView(view, R.id.imvTablaRight, "field 'imvTablaRight'");
    view = finder.findRequiredView(source, R.id.imvTablaRight2, "field 'imvTablaRight2'");
    target.imvTablaRight2 = finder.castView(view, R.id.imvTablaRight2, "field 'imvTablaRight2'");
    view = finder.findRequiredView(source, R.id.imvTablaRight3, "field 'imvTablaRight3'");
    target.imvTablaRight3 = finder.castView(view, R.id.imvTablaRight3, "field 'imvTablaRight3'");
  }

  /**
   * Nulls each field so the target no longer holds the layer views.
   */
  @Override public void unbind(T target) {
    target.imvTablaRight = null;
    target.imvTablaRight2 = null;
    target.imvTablaRight3 = null;
  }
}
