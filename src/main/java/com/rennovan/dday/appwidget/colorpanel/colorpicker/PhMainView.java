/*
 * Draws a saturation/value square for one hue and lets the user pick a point on it. setHSV fills a
 * table of full-value colors for the hue, and drawMain paints them into an offscreen bitmap that
 * onSizeChanged creates at the view's size. onDraw copies that bitmap and centers the marker on
 * the touch point. Touches set saturation from x and value from y and report them to the listener,
 * which must be set before the first touch because it is called without a null check.
 */
package com.rennovan.dday.appwidget.colorpanel.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rennovan.dday.R;

public class PhMainView extends View {

    /**
     * Number of colors in the table and of vertical lines drawn; entry i has saturation i/255.
     */
    private final int COLOR_MAX = 256;
    private Paint mMainPaint;
    private Rect mMainRect;
    private Bitmap mMainBmp;
    private Canvas mMainCanvas;
    private int[] mMainColors;
    private Point mTouchPoint;
    private Bitmap mBmpPoint;
    private PhColorPickerListener mColorListener;

    /**
     * -1 means no hue has been given yet; while it holds, drawMain draws nothing and onSizeChanged
     * does not call setHSV.
     */
    private float mHue;
    private float mSaturation;
    private float mValue;

    public PhMainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Init();
    }

    public PhMainView(Context context) {
        this(context, null);
    }

    public PhMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mMainBmp, mMainRect.left, mMainRect.top, null);
        // The marker is drawn only while the point lies inside the image or up to 2 pixels beyond
        // its edges.
        Rect drawRect = new Rect(mMainRect.left - 2, mMainRect.top - 2, mMainRect.right + 2, mMainRect.bottom + 2);
        if (!drawRect.contains(mTouchPoint.x, mTouchPoint.y)) {
            return;
        }

        // setHSV with saturation 1 puts x exactly at right, one past the last column, so it is
        // pulled back to right - 1.
        if (mTouchPoint.x >= mMainRect.right) {
            mTouchPoint.x = mMainRect.right - 1;
        }
        canvas.drawBitmap(mBmpPoint, mTouchPoint.x - mBmpPoint.getWidth() / 2, mTouchPoint.y - mBmpPoint.getHeight() / 2, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            mMainRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());

            mMainBmp = Bitmap.createBitmap(mMainRect.width(), mMainRect.height(), Bitmap.Config.ARGB_8888);
            mMainCanvas = new Canvas(mMainBmp);

            drawMain();

            // drawMain has just repainted the new bitmap from the stored colors, so calling setHSV
            // with the same hue skips the color rebuild and only moves the marker into the new
            // rect.
            if (mHue != -1.0f) {
                setHSV(mHue, mSaturation, mValue);
            }

            super.onSizeChanged(w, h, oldw, oldh);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Touches beyond the square are clamped to its edge pixels, which keeps saturation and
        // value between 0 and 1.
        mTouchPoint.set((int) x, (int) y);
        if (x < mMainRect.left) {
            mTouchPoint.x = mMainRect.left;
        }
        if (x >= mMainRect.right) {
            mTouchPoint.x = mMainRect.right - 1;
        }
        if (y < mMainRect.top) {
            mTouchPoint.y = mMainRect.top;
        }
        if (y >= mMainRect.bottom) {
            mTouchPoint.y = mMainRect.bottom - 1;
        }

        float currentSaturation = mSaturation;
        float currentValue = mValue;
        // With left and top at 10 and a 200x200 rect, a touch at (110, 60) gives saturation
        // 100/200 = 0.5 and value 1 - 50/200 = 0.75.
        mSaturation = (float) (mTouchPoint.x - mMainRect.left) / (float) (mMainRect.width());
        mValue = 1 - (float) (mTouchPoint.y - mMainRect.top) / (float) (mMainRect.height());

        // The listener is told only when a component moves by more than 0.001, so repeated events
        // on the same pixel are not reported again.
        if (Math.abs(currentSaturation - mSaturation) > 0.001f || Math.abs(currentValue - mValue) > 0.001f) {
            mColorListener.onChangeSV(mSaturation, mValue);
        }
        invalidate();
        return true;
    }

    public void setColorPickerListener(PhColorPickerListener listener) {
        mColorListener = listener;
    }

    public void setHSV(float h, float s, float v) {
        // Colors are rebuilt and repainted only on a hue change: entry 0 is white and entry 255 is
        // the pure hue.
        if (mHue != h) {
            float[] colorHsv = {h, 1.0f, 1.0f};
            for (int i = 0; i < COLOR_MAX; i++) {
                colorHsv[1] = (float) i / (COLOR_MAX - 1);
                mMainColors[i] = Color.HSVToColor(colorHsv);
            }
            mHue = h;
            drawMain();
        }

        mSaturation = s;
        mValue = v;

        mTouchPoint.x = (int) (mMainRect.left + s * mMainRect.width());
        mTouchPoint.y = (int) (mMainRect.top + mMainRect.height() - v * mMainRect.height());
        invalidate();
    }

    public float getSaturation() {
        return mSaturation;
    }

    public float getValue() {
        return mValue;
    }

    @SuppressLint("DrawAllocation")
    private void drawMain() {
        if (mHue == -1.0f || mMainCanvas == null) {
            return;
        }

        // With a width of 511, each line is (511 + 1) / 256 = 2 pixels wide, and line i is
        // centered at x = 2i.
        float lineSize = ((float) mMainRect.width() + 1) / (float) COLOR_MAX;
        mMainPaint.setStrokeWidth(lineSize);

        for (int i = 0; i < COLOR_MAX; i++) {
            // Each column fades from its color at the top to black at the bottom, so value falls
            // from 1 to 0 down the square.
            LinearGradient lineGr = new LinearGradient(0, 0, 0, mMainRect.height(), mMainColors[i], Color.BLACK, Shader.TileMode.REPEAT);
            mMainPaint.setShader(lineGr);
            mMainCanvas.drawLine(i * lineSize, 0, i * lineSize, mMainRect.height(), mMainPaint);
        }
    }

    private void Init() {
        mMainPaint = new Paint();
        mMainRect = new Rect();
        mMainColors = new int[COLOR_MAX];
        mTouchPoint = new Point();

        mBmpPoint = BitmapFactory.decodeResource(getResources(), R.drawable.colorpicker_point_n);

        mHue = -1.0f;
    }
}
