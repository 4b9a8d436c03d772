/*
 * An AppBarLayout behavior that puts its own OverScroller in place of the inherited fling
 * scroller, so that later scrolls can halt a running fling. Each nested pre-scroll aborts that
 * fling. A non-touch scroll also ends nested scrolling once the bar's offset reaches 0.
 */
package com.galnera.hlife.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior2 extends AppBarLayout.Behavior {
    public CustomBehavior2() {
    }


    public OverScroller overScroller;

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        AppBarLayout header = (AppBarLayout) child;
        ev.getActionMasked();
        return super.onTouchEvent(parent, header, ev);
    }


    public CustomBehavior2(Context context, AttributeSet attrs) {
        super(context, attrs);
        //通过反射替换父类的私有变量scroller
        if (overScroller == null) {
            final Class<?> abl = this.getClass();
            overScroller = new OverScroller(context);
            try {
                // The climb starts at the runtime class and goes up three levels to reach the
                // class that declares the private "scroller" field. If that lookup fails, the
                // exception is only printed.
                Field f = abl.getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
                f.setAccessible(true);
                f.set(this, overScroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // computeScrollOffset returns true while the fling animation is still running, so only a
        // live fling is aborted.
        if (overScroller != null && overScroller.computeScrollOffset()) {
            overScroller.abortAnimation();
        }
        //惯性滚动时若偏移为0，停止嵌套滚动
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }

        // The parent still consumes the scroll after the checks above.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}
