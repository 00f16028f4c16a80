/*
 * Preview swatch split across its height: the top half shows the current color and the bottom half
 * the starting color. Both halves are drawn over a repeating tile bitmap, so transparent colors
 * let the tiles show through. setColor redraws at once, while setOrgColor only stores the value,
 * which appears on the next draw.
 */
package com.rennovan.dday.appwidget.colorpanel.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.rennovan.dday.R;

public class PhColorView extends View {
    private Paint mPaint;
    private Paint mTilePaint;

    private int mOrgColor;
    private int mNewColor;

    public PhColorView(Context context) {
        this(context, null);
    }

    public PhColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Init();
    }

    @Override
    public void draw(Canvas canvas) {
        // The same Paint is reused for both halves, its color being swapped between the two fills.
        mPaint.setColor(mNewColor);

        int width = getWidth();
        int height = getHeight();

        // Tiles cover the whole view first; each color half is drawn over them.
        canvas.drawRect(0, 0, width, height, mTilePaint);
        // Integer division picks the split, e.g. height 101 gives a top half from 0 to 50 and a
        // bottom half from 50 to 101.
        canvas.drawRect(0, 0, width, height / 2, mPaint);

        mPaint.setColor(mOrgColor);
        canvas.drawRect(0, height / 2, width, height, mPaint);

        super.draw(canvas);
    }

    public void setColor(int newColor) {
        mNewColor = newColor;
        invalidate();
    }

    public int getColor() {
        return mNewColor;
    }

    public void setOrgColor(int orgColor) {
        mOrgColor = orgColor;
    }

    private void Init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);

        mTilePaint = new Paint();
        mTilePaint.setStyle(Paint.Style.FILL);

        // The tile bitmap is decoded once and repeated on both axes by the shader.
        Bitmap bmpTile = BitmapFactory.decodeResource(getResources(), R.drawable.bg_tile_32);
        BitmapShader bitmapShader = new BitmapShader(bmpTile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        mTilePaint.setShader(bitmapShader);
    }
}
