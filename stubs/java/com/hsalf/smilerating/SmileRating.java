/*
 * Stand-in for the SmileRating library, which no registry serves here: a row of five faces, from
 * the saddest (0) to the happiest (4), with the selected one drawn larger and in colour. Only the
 * members the app calls are here.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SmileRating extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectedSmile = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedSmile(int smile) {
        mSelectedSmile = smile;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 5f;
        float cy = getHeight() / 2f;
        for (int smile = 0; smile < 5; smile++) {
            boolean selected = smile == mSelectedSmile;
            float radius = Math.min(cell, getHeight()) * (selected ? 0.45f : 0.3f);
            float cx = cell * smile + cell / 2;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(selected ? Color.rgb(0xFF, 0xC1, 0x07) : Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, mPaint);
            // The mouth curves from a frown (0) to a wide smile (4).
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(radius / 8);
            mPaint.setColor(Color.DKGRAY);
            float curve = (smile - 2) * radius / 6;
            canvas.drawLine(cx - radius / 2, cy + radius / 3, cx, cy + radius / 3 + curve, mPaint);
            canvas.drawLine(cx, cy + radius / 3 + curve, cx + radius / 2, cy + radius / 3, mPaint);
        }
    }
}
