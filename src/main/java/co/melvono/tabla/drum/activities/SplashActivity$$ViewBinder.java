/*
 * Fills SplashActivity.progressBar from the splash layout when ButterKnife.bind runs on the
 * activity, and sets the field back to null on unbind.
 */
package co.melvono.tabla.drum.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import co.melvono.tabla.drum.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error reported when the layout has no such
    // view.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
  }
}
