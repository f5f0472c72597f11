/*
 * Covers teacher verification, opened from PersonalDataActivity or built directly as
 * TAttestationActivity. The tests cover a successful submit, a name over the 20-character limit, a
 * camera pick held back until permission is granted, and a session ended on the server.
 * pickPicture holds the shared gallery steps: it chooses the dialog's first item, checks for an
 * ACTION_PICK request and answers it with a JPEG file URI. The verification status is checked on
 * the logged-in user and in the backend's stored record: it is -1 before any submission and 0
 * after a successful one.
 */
package com.ixrolix.MU.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.ixrolix.MU.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teacher verification from the profile screen: a name and a document photo picked from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class TeacherVerifyTest {

    /** Taps the add control, chooses the album and answers the gallery with a small JPEG. */
    private static void pickPicture(Activity a) throws Exception {
        // click is TestSupport's helper, not performClick.
        click(a.findViewById(R.id.iv_add));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Taking the request with getNextStartedActivityForResult keeps its request code, so
        // receiveResult below is matched to it through gallery.intent.
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File jpeg = new File(a.getCacheDir(), "paper.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // A 64×48 bitmap compressed at quality 90 gives a real, non-empty JPEG, which is why
            // the server later records teacherPicSize > 0.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        // The paper preview only becomes visible once the picked image is accepted.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_add_paper).getVisibility());
    }

    @Test
    public void nameAndPhotoAreSentForReview() throws Exception {
        BackendServer server = TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        TextView status = profile.findViewById(R.id.tv_personal_attestation);
        assertEquals("未认证", status.getText().toString());
        click(profile.findViewById(R.id.ll_personal_attestation));
        // The profile starts verification for a result, and that is how its status text is
        // refreshed at the end of the test.
        Intent intent = shadowOf(profile).getNextStartedActivityForResult().intent;
        TAttestationActivity verify = Robolectric.buildActivity(TAttestationActivity.class, intent).setup().get();
        // ll_attestation_no is the unsubmitted form; after a submit, ll_attestation_ing replaces
        // it.
        assertEquals(View.VISIBLE, verify.findViewById(R.id.ll_attestation_no).getVisibility());

        ((EditText) verify.findViewById(R.id.et_name)).setText("李明");
        pickPicture(verify);
        click(verify.findViewById(R.id.bt_commit));
        TestSupport.waitUntil(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, verify.findViewById(R.id.ll_attestation_ing).getVisibility());
        assertEquals(View.GONE, verify.findViewById(R.id.ll_attestation_no).getVisibility());
        // The local user moves from -1, as in the next test, to 0 without a new login.
        assertEquals(0, AppContext.getInstance().getLoginUser().getTeaVerifyStatus());
        Map<String, Object> stored = server.user("13800000001");
        assertEquals(0, stored.get("teaVerifyStatus"));
        assertEquals("李明", stored.get("teacherName"));
        assertTrue((Integer) stored.get("teacherPicSize") > 0);

        verify.finish();
        // The result code 2 is delivered by hand, because the two activities were built apart.
        shadowOf(profile).receiveResult(intent, 2, null);
        assertEquals("审核中", status.getText().toString());
    }

    @Test
    public void aRefusedSubmissionKeepsTheForm() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        TAttestationActivity verify = Robolectric.buildActivity(TAttestationActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.et_name)).setText("Alexander Christopher Montgomery");
        pickPicture(verify);
        click(verify.findViewById(R.id.bt_commit));
        TestSupport.waitUntil(() -> "姓名不能超过20个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, verify.findViewById(R.id.ll_attestation_no).getVisibility());
        assertEquals(View.GONE, verify.findViewById(R.id.ll_attestation_ing).getVisibility());
        // After the refusal the status is still -1 and the form stays open.
        assertEquals(-1, AppContext.getInstance().getLoginUser().getTeaVerifyStatus());
    }

    @Test
    public void aCameraPickWaitingOnPermissionGoesOnOnceGranted() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        TAttestationActivity verify = Robolectric.buildActivity(TAttestationActivity.class).setup().get();
        click(verify.findViewById(R.id.iv_add));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.PermissionsRequest asked = shadowOf(verify).getLastRequestedPermission();
        // Robolectric records a permission request as a started intent with this action; taking it
        // here also clears it from the queue.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(verify).getNextStartedActivityForResult().intent.getAction());

        // The permission is granted on the application shadow so that later permission checks
        // pass, and then the callback is invoked by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        verify.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
        // After the grant, the pending camera pick goes on and starts the capture intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(verify).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void anExpiredSessionLeadsToTheLoginScreen() throws Exception {
        TestSupport.backend();
        User user = TestSupport.login("13800000001", "123456");
        // The token and uid are posted straight to the backend, so the app only learns that the
        // session ended when it submits.
        new OkHttpClient().newCall(new Request.Builder().url(Constants.BASE_URL + "Login/loginout").post(new FormBody.Builder()
                .add("token", user.getToken()).add("uid", user.getUid()).build()).build()).execute().close();
        TAttestationActivity verify = Robolectric.buildActivity(TAttestationActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.et_name)).setText("李明");
        pickPicture(verify);
        click(verify.findViewById(R.id.bt_commit));
        // The screen finishes on the expired session and starts login, and isLogin is false
        // afterwards.
        TestSupport.waitUntil(verify::isFinishing);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppContext.getInstance().isLogin());
    }
}
