/*
 * Connects MainActivity's layout to its fields and handlers: bind looks up each view by id in the
 * given source, stores it in the matching field of target, and attaches a listener that forwards
 * touches or clicks to a method on target. Ten views get touch listeners that return whatever the
 * target method returns, four get debounced click listeners, and the remaining six are only
 * stored. unbind clears the stored fields; the background-setting button is bound with no field,
 * so it has nothing to clear.
 */
package co.melvono.tabla.drum;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Implements ButterKnife's ViewBinder, so ButterKnife.bind(activity) locates this class by the
 * $$ViewBinder suffix on the activity's class name and calls it. T is bounded by MainActivity, so
 * the fields and methods used below also resolve on any subclass.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted description goes into
   * its message, so every view here must exist in the layout. castView likewise reports a view
   * whose type does not match the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The looked-up view stays in the local variable, so the listener goes onto exactly the view
    // that was stored in the field.
    view = finder.findRequiredView(source, R.id.imv_LeftTop, "field 'imv_LeftTop' and method 'playLeftTop'");
    target.imv_LeftTop = finder.castView(view, R.id.imv_LeftTop, "field 'imv_LeftTop'");
    // The handler's result decides whether this view consumes the gesture; the pad handlers return
    // true only for ACTION_DOWN.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.playLeftTop(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_CenterTop, "field 'imv_CenterTop' and method 'playCenterTop'");
    target.imv_CenterTop = finder.castView(view, R.id.imv_CenterTop, "field 'imv_CenterTop'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.playCenterTop(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_RightTop, "field 'imv_RightTop' and method 'playRightTop'");
    target.imv_RightTop = finder.castView(view, R.id.imv_RightTop, "field 'imv_RightTop'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.playRightTop(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_LeftBottom, "field 'imv_LeftBottom' and method 'playLeftBottom'");
    target.imv_LeftBottom = finder.castView(view, R.id.imv_LeftBottom, "field 'imv_LeftBottom'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.playLeftBottom(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_CenterBottom, "field 'imv_CenterBottom' and method 'playCenterBottom'");
    target.imv_CenterBottom = finder.castView(view, R.id.imv_CenterBottom, "field 'imv_CenterBottom'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.playCenterBottom(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_RightBottom, "field 'imv_RightBottom' and method 'playRightBottom'");
    target.imv_RightBottom = finder.castView(view, R.id.imv_RightBottom, "field 'imv_RightBottom'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.playRightBottom(p0, p1);
      }
    });
    // drumLeft and drumRight get no listener here; they are stored so that MainActivity can
    // forward tabla DrumPlaySoundEvents to them.
    view = finder.findRequiredView(source, R.id.drumLeft, "field 'drumLeft'");
    target.drumLeft = finder.castView(view, R.id.drumLeft, "field 'drumLeft'");
    view = finder.findRequiredView(source, R.id.drumRight, "field 'drumRight'");
    target.drumRight = finder.castView(view, R.id.drumRight, "field 'drumRight'");
    view = finder.findRequiredView(source, R.id.imvRecord, "field 'imvRecord' and method 'recordFile'");
    target.imvRecord = finder.castView(view, R.id.imvRecord, "field 'imvRecord'");
    // DebouncingOnClickListener is ButterKnife's wrapper that ignores further clicks until the one
    // in progress has been handled on the main thread, so a fast double tap runs recordFile only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordFile();
      }
    });
    view = finder.findRequiredView(source, R.id.imvPlay, "field 'imvPlay' and method 'playFile'");
    target.imvPlay = finder.castView(view, R.id.imvPlay, "field 'imvPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playFile();
      }
    });
    view = finder.findRequiredView(source, R.id.imvConfig, "field 'imvConfig' and method 'showConfigMenu'");
    target.imvConfig = finder.castView(view, R.id.imvConfig, "field 'imvConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showConfigMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
    view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
    target.radio2 = finder.castView(view, R.id.radio2, "field 'radio2'");
    view = finder.findRequiredView(source, R.id.viewParent, "field 'viewParent'");
    // viewParent is declared as a plain View, so it needs no cast.
    target.viewParent = view;
    view = finder.findRequiredView(source, R.id.imvChime, "field 'imvChime' and method 'playChime'");
    target.imvChime = finder.castView(view, R.id.imvChime, "field 'imvChime'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.playChime(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.imvDhol, "field 'imvDhol' and method 'playDhol'");
    target.imvDhol = finder.castView(view, R.id.imvDhol, "field 'imvDhol'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.playDhol(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.imvSitar, "field 'imvSitar' and method 'playSitar'");
    target.imvSitar = finder.castView(view, R.id.imvSitar, "field 'imvSitar'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.playSitar(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.imvJack, "field 'imvJack' and method 'playJack'");
    target.imvJack = finder.castView(view, R.id.imvJack, "field 'imvJack'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.playJack(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");
    // This button is bound only for its click method and has no field, which is why unbind leaves
    // it out.
    view = finder.findRequiredView(source, R.id.imvSettingBackground, "method 'showSettingBackGround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSettingBackGround();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners attached in bind stay on their views and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.imv_LeftTop = null;
    target.imv_CenterTop = null;
    target.imv_RightTop = null;
    target.imv_LeftBottom = null;
    target.imv_CenterBottom = null;
    target.imv_RightBottom = null;
    target.drumLeft = null;
    target.drumRight = null;
    target.imvRecord = null;
    target.imvPlay = null;
    target.imvConfig = null;
    target.radio1 = null;
    target.radio2 = null;
    target.viewParent = null;
    target.imvChime = null;
    target.imvDhol = null;
    target.imvSitar = null;
    target.imvJack = null;
    target.mAdView = null;
  }
}
