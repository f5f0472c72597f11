/*
 * Builds a horizontal RadioGroup styled as a segmented switch. Left and right buttons are created
 * in the constructor, and middle segments can be inserted between them. An internal RadioGroup
 * listener turns the newly checked button white and gives the previous one back mTextColor. It
 * then hands the button to the optional public listener. mRbList mirrors the child order, and its
 * size decides where addChild inserts.
 */
package com.ixrolix.MU.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixrolix.MU.R;

import java.util.ArrayList;
import java.util.List;

public class SegmentedView extends RadioGroup {

    private RadioButton mRbLeft;
    private RadioButton mRbRight;
    /**
     * The button last turned white, so the next check change can give it back its normal colour.
     */
    private RadioButton mLastChecked;
    private String mLeftText;
    private String mRightText;
    private int mTextColor;
    private List<RadioButton> mRbList = new ArrayList<>();

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SegmentedView(Context context) {
        this(context, null);
    }

    public SegmentedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour falls back to R.color.green.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentedView);
        mLeftText = typedArray.getString(R.styleable.SegmentedView_leftText);
        mRightText = typedArray.getString(R.styleable.SegmentedView_rightText);
        mTextColor = typedArray.getColor(R.styleable.SegmentedView_segTextColor, getResources().getColor(R.color.green));
        typedArray.recycle();
        // The internal listener is installed before initView checks the left button, so that first
        // check already runs it. The left button starts white and becomes mLastChecked, while no
        // public listener exists yet to be told.
        initListener();
        initView(context);
    }

    /**
     * Only stores the value: buttons already built keep their colour until a check change resets
     * the deselected one to it; addChild also uses it for new segments.
     */
    public void setTextColor(int color) {
        this.mTextColor = color;
    }

    /**
     * Takes this class's own interface, so it only stores the callback, and RadioGroup's listener
     * slot stays bound to the internal listener from initListener.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    public String getCheckedText() {
        RadioButton radioButton = ((RadioButton) findViewById(getCheckedRadioButtonId()));
        return radioButton.getText().toString();
    }

    public void setLeftAndRight(String left, String right) {
        mRbLeft.setText(left);
        mRbRight.setText(right);
    }

    public void addChild(String text) {
        RadioButton newRadioButton = new RadioButton(getContext());
        newRadioButton.setText(text);
        newRadioButton.setButtonDrawable(null);
        newRadioButton.setBackgroundResource(R.drawable.switcher_middle_bg);
        newRadioButton.setTextColor(mTextColor);
        newRadioButton.setPadding(dp2px(28), 0, dp2px(28), 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Negative 2dp side margins make neighbouring backgrounds overlap, so the segments join
        // without a gap.
        params.setMargins(dp2px(-2), 0, dp2px(-2), 0);
        newRadioButton.setLayoutParams(params);
        // Insert before the right-most button
        addView(newRadioButton, mRbList.size() - 1);
        // Keeps the list size equal to the child count. With only the two ends the new button goes
        // to index 1, the next to index 2, each time just ahead of the right button.
        mRbList.add(newRadioButton);
    }

    public void addChild(String... text) {
        for (int i = 0; i < text.length; i++) {
            addChild(text[i]);
        }
    }

    /**
     * The first text labels the left button, the last labels the right, and those between become
     * middle segments in order. For example, four texts give left, two middles, right; with one
     * text both ends share it.
     */
    public void setTexts(String... texts) {
        mRbLeft.setText(texts[0]);
        mRbRight.setText(texts[texts.length - 1]);
        for (int i = 0; i < texts.length - 2; i++) {
            addChild(texts[i + 1]);
        }
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        mRbLeft = new RadioButton(context);
        mRbRight = new RadioButton(context);
        if (!TextUtils.isEmpty(mLeftText)) {
            mRbLeft.setText(mLeftText);
        }
        if (!TextUtils.isEmpty(mRightText)) {
            mRbRight.setText(mRightText);
        }
        addView(mRbLeft);
        addView(mRbRight);
        LayoutParams paramsLeft = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams paramsRight = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsLeft.setMargins(0,0,dp2px(-2), 0);
        paramsRight.setMargins(dp2px(-2), 0,0, 0);
        mRbLeft.setLayoutParams(paramsLeft);
        mRbRight.setLayoutParams(paramsRight);
        mRbLeft.setGravity(Gravity.CENTER);
        mRbRight.setGravity(Gravity.CENTER);
        mRbLeft.setButtonDrawable(null);
        mRbRight.setButtonDrawable(null);
        mRbLeft.setBackgroundResource(R.drawable.switcher_left_bg);
        mRbRight.setBackgroundResource(R.drawable.switcher_right_bg);
        mRbLeft.setPadding(dp2px(32), 0, dp2px(28), 0);
        mRbRight.setPadding(dp2px(28), 0, dp2px(32), 0);
        mRbLeft.setTextColor(mTextColor);
        mRbRight.setTextColor(mTextColor);
        mRbLeft.setChecked(true);
        mRbList.add(mRbLeft);
        mRbList.add(mRbRight);
    }



    /**
     * Passes callers the checked RadioButton itself rather than only its id.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, RadioButton curCheckedRadioButton);
    }

    private void initListener() {
        SegmentedView.this.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                if (mLastChecked != null) {
                    mLastChecked.setTextColor(mTextColor);
                }
                RadioButton curCheckedRadioButton = findViewById(id);
                mLastChecked = curCheckedRadioButton;
                curCheckedRadioButton.setTextColor(Color.WHITE);
                if (SegmentedView.this.mOnCheckedChangeListener != null) {
                    SegmentedView.this.mOnCheckedChangeListener.onCheckedChanged(radioGroup, curCheckedRadioButton);
                }
            }
        });
    }

    private int dp2px(int dp) {
        // Scales by screen density and truncates toward zero, e.g. at density 1.5, 28dp gives 42px
        // and -2dp gives -3px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
