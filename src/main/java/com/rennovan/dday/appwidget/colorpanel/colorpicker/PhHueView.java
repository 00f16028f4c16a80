/*
 * Draws a vertical hue bar with one precomputed color per pixel row, running from red at the top
 * through yellow, green, cyan, blue and magenta back toward red, with a marker bitmap at the
 * current hue. onSizeChanged fits the bar to the padded area and rebuilds the row colors. onDraw
 * paints one line per row and the marker. onTouchEvent maps the touch y to a hue in [0, 360) and
 * reports changes to the listener, which must be set before touches arrive. setHue moves the
 * marker without calling back.
 */
package com.rennovan.dday.appwidget.colorpanel.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rennovan.dday.R;

public class PhHueView extends View {
    private Rect mHueViewRect = new Rect();
    private Rect mHueBarRect = new Rect();

    private Paint mPaint;

    /**
     * Hue in degrees; its marker row is top + hue / 360 * bar height.
     */
    private float mHue;
    /**
     * One color per bar row; null until the view first gets a non-zero size.
     */
    private int[] mHueBarColors;

    private Bitmap mBmpPoint;

    private PhColorPickerListener mColorListener;

    public PhHueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Init();
    }

    public PhHueView(Context context) {
        this(context, null);
    }

    public PhHueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until onSizeChanged has built the row colors.
        if (mPaint == null || mHueBarColors == null) {
            return;
        }

        for (int y = 0; y < mHueBarColors.length; y++) {
            mPaint.setColor(mHueBarColors[y]);
            canvas.drawLine(mHueBarRect.left, mHueBarRect.top + y, mHueBarRect.right, mHueBarRect.top + y, mPaint);
        }

        // E.g. a bar 360 rows tall starting at top 0 with hue 90 puts the marker center at row 90;
        // the marker is also centered horizontally.
        int y = mHueBarRect.top + (int) (mHue / 360 * mHueBarRect.height());
        canvas.drawBitmap(mBmpPoint, (getWidth() - mBmpPoint.getWidth()) / 2, y - mBmpPoint.getHeight() / 2, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A zero width or height skips the rebuild and keeps the old rectangles and colors.
        if (w > 0 && h > 0) {
            mHueViewRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
            mHueBarRect.set(mHueViewRect);
            setHueBarColors(mHueBarRect.height());
        } else {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The old hue is kept so that only a real change is reported.
        float fOriginH = mHue;
        switch (event.getAction()) {
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int y = (int) event.getY();
                // Clamps y to rows top through bottom - 1, so hue never reaches 360; e.g. top 0,
                // height 360: y = -20 gives hue 0 and y = 400 gives hue 359.
                int newH = Math.min(Math.max(y, mHueBarRect.top), mHueBarRect.bottom - 1);
                newH -= mHueBarRect.top;
                mHue = newH * 360.f / mHueBarRect.height();
                break;
        }

        // Changes of 0.1 degree or less are not reported, but the view still redraws and consumes
        // the event so it keeps getting the gesture.
        if (Math.abs(fOriginH - mHue) > 0.1) {
            mColorListener.onChangeH(mHue);
        }

        invalidate();
        return true;
    }

    public void setColorPickerListener(PhColorPickerListener colorPickerListener) {
        mColorListener = colorPickerListener;
    }

    public void setHue(float h) {
        mHue = h;
        invalidate();
    }

    public float getHue() {
        return mHue;
    }

    private void Init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(1.0f);

        mBmpPoint = BitmapFactory.decodeResource(getResources(), R.drawable.colorpicker_hue_point_n);
    }

    private void setHueBarColors(int count) {
        if (count == 0)
            return;
        mHueBarColors = null;

        // Built in a local, then assigned to the field at the end.
        int[] hueBarColors = new int[count];
        // Splits count rows into six ramps of count / 6 rows each. The count % 6 leftover rows (0
        // to 5) become pure corner colors placed after the first remainPoint ramps, so index ends
        // exactly at count; e.g. count 100 gives six ramps of 16 rows plus 4 corner rows.
        int sectionCnt = count / 6;
        int remainPoint = count % 6;
        // The step makes the last row of each ramp reach 255, e.g. 16 rows give step 255 / 15 = 17
        // and 15 * 17 = 255.
        float step = 255.f / (sectionCnt - 1);
        int index = 0;
        // Red -> Yellow
        for (int i = 0; i < sectionCnt; i++) {
            // Each ramp moves one channel between 0 and 255 while the other two stay fixed, giving
            // the six edges of the hue circle.
            hueBarColors[index++] = Color.argb(0xff, 0xff, (int) (i * step), 0);
        }

        if (remainPoint > 0)
            hueBarColors[index++] = Color.argb(0xff, 0xff, 0xff, 0);

        // Yellow -> Green
        for (int i = 0; i < sectionCnt; i++) {
            hueBarColors[index++] = Color.argb(0xff, 0xff - (int) (i * step), 0xff, 0);
        }

        if (remainPoint > 1)
            hueBarColors[index++] = Color.argb(0xff, 0, 0xff, 0);

        // Green -> Cyan
        for (int i = 0; i < sectionCnt; i++) {
            hueBarColors[index++] = Color.argb(0xff, 0, 0xff, (int) (i * step));
        }

        if (remainPoint > 2)
            hueBarColors[index++] = Color.argb(0xff, 0, 0xff, 0xff);

        // Cyan -> Blue
        for (int i = 0; i < sectionCnt; i++) {
            hueBarColors[index++] = Color.argb(0xff, 0, 0xff - (int) (i * step), 0xff);
        }

        if (remainPoint > 3)
            hueBarColors[index++] = Color.argb(0xff, 0, 0, 0xff);

        // Blue -> Magenta
        for (int i = 0; i < sectionCnt; i++) {
            hueBarColors[index++] = Color.argb(0xff, (int) (i * step), 0, 0xff);
        }

        if (remainPoint > 4)
            hueBarColors[index++] = Color.argb(0xff, 0xff, 0, 0xff);

        // Magenta -> Red
        for (int i = 0; i < sectionCnt; i++) {
            hueBarColors[index++] = Color.argb(0xff, 0xff, 0, 0xff - (int) (i * step));
        }

        mHueBarColors = hueBarColors;
    }
}
