package com.rennovan.dday.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that, while round is set, draws its image clipped to the largest circle centred in
 * the view. Only the drawing is clipped: the drawable stays as set, so a bitmap set with
 * setImageBitmap remains a BitmapDrawable.
 */
public class PhRoundImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();
    private boolean mIsRound;

    public PhRoundImageView(Context context) {
        super(context);
    }

    public PhRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRound() {
        return mIsRound;
    }

    public void setRound(boolean round) {
        mIsRound = round;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIsRound) {
            mClipPath.reset();
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
    }
}
