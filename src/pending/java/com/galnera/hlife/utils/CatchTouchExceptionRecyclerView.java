package com.galnera.hlife.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;
import com.component.core.log.KLog;

/**
 * RecyclerView whose touch handling absorbs exceptions thrown inside the base implementation.
 */
public class CatchTouchExceptionRecyclerView extends RecyclerView {
    public CatchTouchExceptionRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CatchTouchExceptionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CatchTouchExceptionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Any Exception is logged and passed to PayResultActivity.b.h0 instead of propagating;
        // Errors are not caught.
        try {
            return super.onTouchEvent(e);
        } catch (Exception exception) {
            KLog.INSTANCE.i("CatchTouchExceptionRecyclerView", "onTouchEvent:Exception");
            PayResultActivity.b.h0(exception);
            // Reports the event as consumed, so later events of the gesture still reach this view.
            return true;
        }
    }
}
