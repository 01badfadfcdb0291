/*
 * Stand-in for the PatternLockView library, which no registry serves here. A 3x3 grid of dots:
 * a touch drags a path through them and lifting the finger hands the path to the CallBack.
 * Only the members the app calls are here.
 */
package com.reginald.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    public interface CallBack {
        /**
         * Gets the finished pattern. A nonzero result keeps it drawn until reset() or the finish
         * timeout; zero clears it at once.
         */
        int onFinish(Password password);
    }

    /**
     * A drawn pattern: string holds the dot numbers 0 to 8 in the order they were passed.
     */
    public static class Password {
        public final String string;

        Password(List<Integer> dots) {
            StringBuilder builder = new StringBuilder();
            for (int dot : dots) {
                builder.append(dot);
            }
            string = builder.toString();
        }
    }

    private final List<Integer> mPath = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBack mCallBack;
    private long mFinishTimeout = 1000L;
    private boolean mFinished;
    private float mTouchX, mTouchY;

    private final Runnable mResetRunnable = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setFinishTimeout(long timeout) {
        mFinishTimeout = timeout;
    }

    public void reset() {
        removeCallbacks(mResetRunnable);
        mPath.clear();
        mFinished = false;
        invalidate();
    }

    private float centerX(int dot) {
        return getWidth() * (dot % 3 * 2 + 1) / 6f;
    }

    private float centerY(int dot) {
        return getHeight() * (dot / 3 * 2 + 1) / 6f;
    }

    /**
     * The dot under (x, y), or -1: each dot answers within a third of its cell's width.
     */
    private int dotAt(float x, float y) {
        for (int dot = 0; dot < 9; dot++) {
            if (Math.hypot(x - centerX(dot), y - centerY(dot)) < getWidth() / 9f) {
                return dot;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFinished) {
            return true;
        }
        mTouchX = event.getX();
        mTouchY = event.getY();
        int dot = dotAt(mTouchX, mTouchY);
        if (dot != -1 && !mPath.contains(dot)) {
            mPath.add(dot);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && !mPath.isEmpty()) {
            mFinished = true;
            int result = mCallBack == null ? 0 : mCallBack.onFinish(new Password(mPath));
            if (result == 0) {
                reset();
            } else if (mFinished) {
                postDelayed(mResetRunnable, mFinishTimeout);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        for (int i = 1; i < mPath.size(); i++) {
            canvas.drawLine(centerX(mPath.get(i - 1)), centerY(mPath.get(i - 1)),
                    centerX(mPath.get(i)), centerY(mPath.get(i)), mPaint);
        }
        if (!mFinished && !mPath.isEmpty()) {
            int last = mPath.get(mPath.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), mTouchX, mTouchY, mPaint);
        }
        for (int dot = 0; dot < 9; dot++) {
            mPaint.setColor(mPath.contains(dot) ? Color.rgb(0x3F, 0x51, 0xB5) : Color.GRAY);
            canvas.drawCircle(centerX(dot), centerY(dot), getWidth() / 24f, mPaint);
        }
    }
}
