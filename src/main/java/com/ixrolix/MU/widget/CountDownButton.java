/*
 * Runs a one-second countdown on a text view. startCountDown saves the label and disables the
 * view. The runnable redraws the seconds left and reposts itself. cancelCountDown, called directly
 * or when the count reaches zero, stops the posts and restores the label, background and enabled
 * state.
 */
package com.ixrolix.MU.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixrolix.MU.R;

public class CountDownButton extends TextView {

    private int time_cons = 60;
    private int time_temp;
    private Handler handler = new Handler();
    private String btnText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // The label is captured only on the first start, so a restart keeps the original text
        // rather than a count such as "12 s".
        if(btnText == null) {
            btnText = getText().toString();
        }
        time_temp = time_cons;
        handler.post(countDownRunnable);
        setEnabled(false);
    }

    public void cancelCountDown() {
       setBackground(getResources().getDrawable(R.drawable.img_yanzhengcaise));
        handler.removeCallbacks(countDownRunnable);
        setEnabled(true);
        if(btnText != null) {
            setText(btnText);
        }
    }

    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if(time_temp <= 0){
                setBackground(getResources().getDrawable(R.drawable.img_yanzhengcaise));
                cancelCountDown();
            }
            else {
                setBackground(getResources().getDrawable(R.drawable.img_yanzhenghuise));
                setText(time_temp + " s");
                // Starting from 60, the view shows 60 s down to 1 s; the run after 1 s sees 0 and
                // cancels.
                time_temp--;
                handler.postDelayed(countDownRunnable,1000);
            }
        }
    };
}
