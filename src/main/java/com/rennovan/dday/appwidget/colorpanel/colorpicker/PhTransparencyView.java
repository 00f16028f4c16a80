/*
 * Shows an alpha slider in which the current color fades to transparent from left to right over a
 * repeating checkerboard tile. A marker's position stands for the alpha. setColor takes the alpha
 * from the color. Each touch maps x to an alpha, 255 at the left edge falling toward 0 at the
 * right, and reports it to the listener, which must be set before touches arrive.
 */
package com.rennovan.dday.appwidget.colorpanel.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rennovan.dday.R;

public class PhTransparencyView extends View {

    private final int BAR_DEVIDER = 255;
    private Paint mPaint;
    private Rect mTileRect;
    private Bitmap mBmpPoint;
    private Shader mTileShader;
    private int mColor;
    private float mTransparency;
    private PhColorPickerListener mColorListener;

    public PhTransparencyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Init();
    }

    public PhTransparencyView(Context context) {
        this(context, null);
    }

    public PhTransparencyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mTileRect, mPaint);

        // This is the inverse of the touch mapping: alpha 255 puts the marker on the left edge and
        // 0 on the right edge, centered vertically in the view.
        int pointX = mTileRect.right - (int) ((mTransparency / BAR_DEVIDER) * mTileRect.width());
        canvas.drawBitmap(mBmpPoint, pointX - mBmpPoint.getWidth() / 2, (getHeight() - mBmpPoint.getHeight()) / 2, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            mTileRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
            // The gradient ends at the rect's right edge, so it is rebuilt on every size change;
            // this also replaces a shader that setColor built before layout.
            setShader();
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other actions, such as a cancel, leave the alpha unchanged but still report it and
        // redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_OUTSIDE:
                int eventX = (int) event.getX();
                eventX = Math.min(Math.max(eventX, mTileRect.left), mTileRect.right - 1);
                // Integer arithmetic truncates: with left 0 and width 200, x = 50 gives 150 * 255
                // / 200 = 191, x = 0 gives 255, and x = 199 gives 1.
                mTransparency = (eventX - mTileRect.right) * -1 * BAR_DEVIDER / mTileRect.width();
                break;
        }
        // The reported alpha is the one the marker shows: 255 at the opaque end, whatever the
        // color's own alpha.
        int alpha = Math.round(mTransparency);
        mColorListener.onChangeTransparency(alpha);

        invalidate();
        return true;
    }

    public void setColorPickerListener(PhColorPickerListener listener) {
        mColorListener = listener;
    }

    public void setColor(int color) {
        mColor = color;
        mTransparency = Color.alpha(color);
        setShader();
        invalidate();
    }

    private void Init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mTileRect = new Rect();
        mBmpPoint = BitmapFactory.decodeResource(getResources(), R.drawable.colorpicker_transparent_point_n);

        Bitmap bmpTile = BitmapFactory.decodeResource(getResources(), R.drawable.bg_tile_32);
        // Repeating the tile in both directions fills a rect of any size with the checkerboard.
        mTileShader = new BitmapShader(bmpTile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    private void setShader() {
        // The gradient runs from x = 0 to the rect's right edge and is composed over the tile with
        // SRC_OVER, so the checkerboard shows through as the color fades.
        Shader colorShader = new LinearGradient(0, 0, mTileRect.right, 0, mColor, Color.TRANSPARENT, Shader.TileMode.CLAMP);
        Shader shader = new ComposeShader(mTileShader, colorShader, PorterDuff.Mode.SRC_OVER);
        mPaint.setShader(shader);
    }
}
