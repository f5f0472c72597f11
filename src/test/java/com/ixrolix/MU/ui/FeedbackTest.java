/*
 * Drives the feedback screen under Robolectric for a logged-in user. The user types into the
 * content box, attaches an image picked through the add dialog and a faked gallery result, and
 * submits. The screen is checked through its character counter, the preview's visibility, the
 * closing toast and finishing. The backend's stored feedback list is then checked for the
 * submitted content, the uid and a non-zero image size.
 */
package com.ixrolix.MU.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackWithAPictureIsStored() throws Exception {
        BackendServer server = TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = feedback.findViewById(R.id.et_content);
        TextView counter = feedback.findViewById(R.id.tv_leftnum);
        // Builds a 250-character string of one repeated character. The box keeps only 200 of them,
        // so the length reads 200 and the counter reads "200/200".
        content.setText(new String(new char[250]).replace('\0', '好'));
        assertEquals(200, content.length());
        assertEquals("200/200", counter.getText().toString());
        // Six characters replace the text, so the counter drops to "6/200". This is the content
        // the backend must store later.
        content.setText("视频偶尔卡顿");
        assertEquals("6/200", counter.getText().toString());

        feedback.findViewById(R.id.iv_add).performClick();
        TestSupport.settle(50);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult gallery = shadowOf(feedback).getNextStartedActivityForResult();
        File jpeg = new File(feedback.getCacheDir(), "shot.jpg");
        // Writes an 80 by 60 bitmap as a real JPEG in the cache dir, so the result URI points at
        // data that can be decoded.
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the captured request with RESULT_OK and the file URI, as a gallery would. After
        // this the preview view is visible.
        shadowOf(feedback).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_add_feed).getVisibility());

        feedback.findViewById(R.id.bt_commit).performClick();
        TestSupport.waitUntil(() -> "感谢您的宝贵意见".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
        List<Map<String, Object>> stored = server.feedback();
        // There must be exactly one stored entry, with uid 1 for the account logged in at the
        // start and an image size above zero.
        assertEquals(1, stored.size());
        assertEquals("视频偶尔卡顿", stored.get(0).get("content"));
        assertEquals(1, stored.get(0).get("uid"));
        assertTrue((Integer) stored.get(0).get("imgSize") > 0);
    }
}
