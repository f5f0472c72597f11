/*
 * Shows a one-time guide: a sequence of full-screen images laid over an activity through its
 * WindowManager and advanced by taps. The singleton's initGuide stores the activity, builds the
 * image view and posts message 1 to a main-looper handler, which adds the view a second later.
 * Each tap shows the next image, and the tap after the last image removes the view and drops the
 * references. isFirst gates initGuide, so only the first call acts until setFirst(true) is called.
 */
package com.ixrolix.MU.util;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class GuideUtil {
    private static GuideUtil instance = null;
    private Activity context;
    private WindowManager windowManager;
    private ImageView imgView;

    private GuideUtil() {
    }

    /**
     * Lazy creation under the class lock, so concurrent first calls share one instance.
     */
    public static GuideUtil getInstance() {
        synchronized (GuideUtil.class) {
            if (instance == null) {
                instance = new GuideUtil();
            }
        }
        return instance;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                    params.format = PixelFormat.RGBA_8888;
                    params.gravity = Gravity.LEFT | Gravity.TOP;
                    // The overlay is sized to the full screen of the stored activity and anchored
                    // at the top-left corner.
                    params.width = ScreenUtils.getScreenWidth(context);
                    params.height = ScreenUtils.getScreenHeight(context);
                    windowManager.addView(imgView, params);
                    break;
            }
        }
    };

    private boolean isFirst = true;
    private int index = 0;

    public void initGuide(Activity context, final int[] resId) {

        if (isFirst) {
            isFirst = false;
            index = 0;
            this.context = context;
            windowManager = this.context.getWindowManager();
            imgView = new ImageView(context);
            imgView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT));
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);

            // resId must hold at least one image; an empty array throws here.
            imgView.setImageResource(resId[0]);
            handler.sendEmptyMessageDelayed(1, 1000);
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With three images, taps move index to 1 and then 2, and the third tap
                    // reaches 3, which removes the overlay.
                    index++;
                    if (index < resId.length) {
                        imgView.setImageResource(resId[index]);
                    } else {
                        windowManager.removeView(imgView);
                        // the finished guide keeps no hold on its activity
                        GuideUtil.this.context = null;
                        windowManager = null;
                        imgView = null;
                    }
                }
            });
        }
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
}
