/*
 * Paints the progress value as filled, stroked text in a fixed colour on top of the bar, at a
 * horizontal position that follows progress. setProgress keeps a float copy that onDraw reads. The
 * one- and two-argument constructors chain into the three-argument one, so init runs once per
 * instance.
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

import com.ixrolix.MU.util.TLog;

/**
 * ProgressBar that draws its progress value as text, moving along with the progress
 */
public class WithTextProgressbar extends ProgressBar {

    private float progress = 10;
    private TextPaint textPaint;

    public WithTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WithTextProgressbar(Context context) {
        this(context, null);
    }

    public WithTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(5);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#1e6888"));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        textPaint.getTextBounds(String.valueOf(progress), 0, 2, rect);
        // The fraction assumes a maximum of 100 rather than getMax(): progress 40 on a 300-pixel
        // bar gives 40/100*300/2 = 60, minus the centre of the first two characters' bounds.
        int x = (int) (progress / 100F * getWidth() / 2F - rect.centerX());
        TLog.log("WithTextProgressbar", "progress:" + progress + ",x:" + x);
        // This value is the text baseline, so the glyphs sit above the vertical middle.
        int y = getHeight() / 2 ;
        canvas.drawText(String.valueOf(progress), x, y, textPaint);
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        super.setProgress(progress);
    }

}
