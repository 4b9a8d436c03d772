/*
 * A RecyclerView that catches any Exception thrown while it handles a touch event. Instead of
 * crashing, it writes a log line and reports the exception through MobclickAgent with the view's
 * context. Error subclasses are not caught and still propagate.
 */
package com.galnera.hlife.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.component.core.log.KLog;
import com.umeng.analytics.MobclickAgent;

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
        // Any Exception is logged and reported through MobclickAgent.reportError instead of
        // propagating; Errors are not caught.
        try {
            return super.onTouchEvent(e);
        } catch (Exception exception) {
            KLog.INSTANCE.i("CatchTouchExceptionRecyclerView", "onTouchEvent:Exception");
            MobclickAgent.reportError(getContext(), exception);
            // Reports the event as consumed after a failure, so the gesture is not passed on to
            // parent views.
            return true;
        }
    }
}
