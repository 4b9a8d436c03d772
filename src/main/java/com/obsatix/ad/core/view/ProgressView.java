/*
 * Draws a bar that fills the view from the left in proportion to a percentage progress value;
 * onSizeChanged stores the size onDraw uses, and setProgress triggers a redraw.
 */
package com.obsatix.ad.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    public Paint paint;
    public int width,height;
    public int progress;

    public ProgressView(Context context) {
        this(context,null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();// 新建一个画笔
        paint.setDither(true);// 设置防抖动
        paint.setAntiAlias(true);// 设置抗锯齿
        paint.setStrokeWidth(10);// 设置线条的粗线
        paint.setColor(Color.BLUE);// 设置画笔的颜色
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Width is multiplied before dividing by 100 so integer division keeps precision: width
        // 300 at progress 40 gives 300*40/100 = 120 pixels. Progress is not limited to the range 0
        // to 100.
        canvas.drawRect(0,0,width*progress/100,height,paint);

        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
