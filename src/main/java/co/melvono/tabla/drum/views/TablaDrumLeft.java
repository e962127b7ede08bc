/*
 * Composite view for the left drum. It stacks three image layers from layout_drum1 and turns a
 * press on them into one of the Tablal1 to Tablal3 sounds. init binds the layers and caches their
 * bitmaps so touches can be tested per pixel. onTouch maps the press into bitmap coordinates and
 * lets the layers' transparency pick a single sound. processWhenPressingDrum only animates and
 * plays nothing.
 */
package co.melvono.tabla.drum.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.melvono.tabla.drum.R;
import co.melvono.tabla.drum.TablaApplication;
import co.melvono.tabla.drum.helper.Utils;
import co.melvono.tabla.drum.helper.enums.EnumDrum;
import co.melvono.tabla.drum.helper.event.DrumPlaySoundEvent;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

public class TablaDrumLeft extends RelativeLayout implements View.OnTouchListener{
    @Bind(R.id.imvTablaLeft)
    ImageView imvTablaLeft;

    @Bind(R.id.imvTablaLeft2)
    ImageView imvTablaLeft2;

    @Bind(R.id.imvTablaLeft3)
    ImageView imvTablaLeft3;

    /**
     * Read once in init; bmDrum1, bmDrum2 and bmDrum3 come from imvTablaLeft, imvTablaLeft2 and
     * imvTablaLeft3 in that order.
     */
    Bitmap bmDrum1, bmDrum2, bmDrum3;
    Context mContext;

    public TablaDrumLeft(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public TablaDrumLeft(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public TablaDrumLeft(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Called by every constructor. Binding must come before the drawables are read, and each
     * drawable must be a BitmapDrawable or the cast throws.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.layout_drum1, this);
        ButterKnife.bind(this, view);
        bmDrum1=((BitmapDrawable)imvTablaLeft.getDrawable()).getBitmap();
        bmDrum2=((BitmapDrawable)imvTablaLeft2.getDrawable()).getBitmap();
        bmDrum3=((BitmapDrawable)imvTablaLeft3.getDrawable()).getBitmap();
        imvTablaLeft.setOnTouchListener(this);
        imvTablaLeft2.setOnTouchListener(this);
        imvTablaLeft3.setOnTouchListener(this);
    }

    /**
     * Does nothing for null, for non-left drum types, or when the animation setting is off.
     * Otherwise all three layers grow to 107% in 100 ms and then shrink back in another 100 ms.
     */
    public void processWhenPressingDrum(DrumPlaySoundEvent event) {
        if (event != null && (event.getDrumType() == EnumDrum.Tablal1 || event.getDrumType() == EnumDrum.Tablal2 || event.getDrumType() == EnumDrum.Tablal3)
                 && TablaApplication.getInstance().getAppSettings().isAnimationSetting())
        {
            ViewAnimator
                    .animate(imvTablaLeft, imvTablaLeft2, imvTablaLeft3)
                    .scale(1f, 1.07f)
                    .accelerate()
                    .duration(100)
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            ViewAnimator
                                    .animate(imvTablaLeft, imvTablaLeft2, imvTablaLeft3)
                                    .scale(1.07f,1f)
                                    .accelerate()
                                    .duration(100)
                                    .start();
                        }
                    })
                    .start();
        }
    }
    /**
     * Returns true only for a press on imvTablaLeft. Every other call returns false, so the same
     * press can still reach the other layers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float[] touchPoint = {x, y};

        // The inverse of imvTablaLeft's image matrix turns view coordinates into bitmap pixels.
        // That one result is tested against all three bitmaps, so the layers rely on sharing size,
        // position and scaling. The int cast truncates, so 12.8 becomes 12.
        Matrix invertMatrix = new Matrix();
        imvTablaLeft.getImageMatrix().invert(invertMatrix);
        invertMatrix.mapPoints(touchPoint);
        int xx = (int) touchPoint[0];
        int yy = (int) touchPoint[1];

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // only the bottom layer consumes the touch; the upper layers let it fall through
            switch (v.getId()) {
                case R.id.imvTablaLeft:
                    // Plays only where bmDrum2 and bmDrum3 are both transparent. Example: a point
                    // that is opaque in bmDrum2 and bmDrum3 plays Tablal3 alone, never Tablal1 or
                    // Tablal2 as well.
                    if (Utils.isPixelTransparent(bmDrum3,xx,yy)&& Utils.isPixelTransparent(bmDrum2,xx,yy) && !Utils.isPixelTransparent(bmDrum1,xx,yy)) {
                            Utils.playSound(mContext, EnumDrum.Tablal1);
                    }
                    return true;
                case R.id.imvTablaLeft2:
                    // bmDrum3 takes precedence where it overlaps bmDrum2.
                    if(Utils.isPixelTransparent(bmDrum3,xx,yy) && !Utils.isPixelTransparent(bmDrum2,xx,yy))
                    {
                        Utils.playSound(mContext, EnumDrum.Tablal2);
                    }
                    break;
                case R.id.imvTablaLeft3:
                    // Any opaque pixel of bmDrum3 is enough.
                    if(!Utils.isPixelTransparent(bmDrum3,xx,yy))
                    {
                        Utils.playSound(mContext, EnumDrum.Tablal3);
                    }
                    break;
                default:
                    break;
            }

        }


        // Moves, releases and presses on the upper layers all return false here.
        return false;


    }

}
