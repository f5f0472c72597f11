/*
 * Builds an image, a progress bar and a text label in a centred vertical column, and shows one
 * state chosen by an int type. setErrorType sets the layout's own visibility and calls show, which
 * toggles the progress bar against the image and picks the text; mErrorType keeps the current type
 * for isLoading and setNoDataContent.
 */
package com.ixrolix.MU.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrolix.MU.R;

/**
 * Full-area state view: 1 network error, 2 loading, 3 and 7 no data, 4 hidden, 8 no content,
 * 9 no search result. Builds its own children; the image has id img_error_layout.
 */
public class EmptyLayout extends LinearLayout {

    private final ImageView mImage;
    private final ProgressBar mProgress;
    private final TextView mText;
    private String mNoDataContent = "暂无数据";
    /**
     * Last type passed to show; 2 while loading.
     */
    private int mErrorType;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Opaque, as it covers the content it stands for.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        mImage = new ImageView(context);
        mImage.setId(R.id.img_error_layout);
        mImage.setImageResource(android.R.drawable.ic_dialog_alert);
        mProgress = new ProgressBar(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setPadding(0, 20, 0, 0);
        addView(mImage);
        addView(mProgress);
        addView(mText);
        // Starts as loading; the visibility from XML is kept.
        show(2);
    }

    public void setErrorType(int type) {
        // Type 4 only hides the view; show(4) matches no case, so the image is set visible and the
        // text keeps its last value for when the view is shown again.
        setVisibility(type == 4 ? GONE : VISIBLE);
        show(type);
    }

    private void show(int type) {
        mErrorType = type;
        mProgress.setVisibility(type == 2 ? VISIBLE : GONE);
        mImage.setVisibility(type == 2 ? GONE : VISIBLE);
        // Types with no case here, such as 4, 5 or 6, leave the text as it was.
        switch (type) {
            case 1:
                mText.setText("网络异常，点击重新加载");
                break;
            case 2:
                mText.setText("加载中…");
                break;
            case 3:
            case 7:
                // Types 3 and 7 share the text set through setNoDataContent.
                mText.setText(mNoDataContent);
                break;
            case 8:
                mText.setText("暂无内容");
                break;
            case 9:
                mText.setText("没有找到相关内容");
                break;
        }
    }

    public void setNoDataContent(String text) {
        mNoDataContent = text;
        // Only refreshes the label while a no-data type is showing; otherwise the new text is used
        // the next time type 3 or 7 is shown.
        if (mErrorType == 3 || mErrorType == 7) mText.setText(text);
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public boolean isLoading() {
        return mErrorType == 2;
    }
}
