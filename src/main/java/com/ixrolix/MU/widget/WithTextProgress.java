/*
 * Paints the current progress number in bold white text over the ProgressBar. setProgress stores a
 * float copy of the value. onDraw lets the superclass draw the bar first, then places the number
 * at a point that moves with the progress fraction.
 */
package com.ixrolix.MU.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.ixrolix.MU.util.ScreenUtils;
import com.ixrolix.MU.util.TLog;

/***
 * ProgressBar that draws its current progress value as text
 */
public class WithTextProgress extends ProgressBar {
    private TextPaint mPaint;
    private float progress = 1;
    private String text;


    public WithTextProgress(Context context) {
        super(context);
        initText();
    }

    public WithTextProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

    public WithTextProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initText();
    }

    @Override
    public void setProgress(int progress) {
        // onDraw reads this copy, not the superclass value; it holds 1 until setProgress runs.
        this.progress = progress;
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        mPaint.getTextBounds(String.valueOf(progress), 0, String.valueOf(progress).length(), rect);
        // The text is centre-aligned, so X is half the filled width minus the bounds' centre:
        // progress 50, max 100 and width 400 give 50/100*400/2 = 100.
        int X = (int) (progress / getMax() * 1.0 * getWidth() / 2 - rect.centerX());
        // Text bounds are relative to the baseline and have a negative top, so subtracting centerY
        // lowers the baseline until the glyphs sit at mid-height.
        int Y = getHeight() / 2 - rect.centerY();
        TLog.log("mPaint", "progress:" + progress / getMax() + ",X=" + X + ",Y= " + Y);
        canvas.drawText(String.valueOf((int) progress), ScreenUtils.dp2px(10) + X, Y, mPaint);
    }

    private void initText() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(ScreenUtils.dp2px(15));
        mPaint.setFakeBoldText(true);//加粗
        mPaint.setTextAlign(Paint.Align.CENTER);//设置居中对齐
    }

}
