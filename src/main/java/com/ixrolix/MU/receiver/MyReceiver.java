/*
 * Turns push SDK broadcasts into the app's own broadcasts or screens, but only while AppContext
 * reports a logged-in user. For every accepted intent, onReceive first sends a
 * "send.jpush.message.tomain" broadcast and then branches on the action. For custom messages and
 * received notifications, the EXTRA JSON is parsed with AppContext's Gson into NoticeType and
 * re-broadcast as "send.jpush.message" or "send.jpush.notices". An opened notification launches
 * MySystemNoticeActivity, and the remaining actions are only logged.
 */
package com.ixrolix.MU.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.NoticeType;
import com.ixrolix.MU.ui.MainActivity;
import com.ixrolix.MU.ui.MySystemNoticeActivity;
import com.ixrolix.MU.util.TLog;
import com.google.gson.Gson;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private Boolean nowBoolean = true;
    private String type;
    /**
     * Set from the incoming intent's extras on each logged-in onReceive call and read by the
     * branches below.
     */
    private Bundle bundle;
    private String classId;
    private String liveId;
    private String topicId;
    Handler.Callback callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        // When no user is logged in, the intent is dropped entirely, including the "tomain"
        // broadcast below.
        if (AppContext.getInstance().isLogin()) {

            bundle = intent.getExtras();
            // This broadcast goes out before the action is examined, so registration, connection
            // and unhandled intents trigger it too.
            Intent intentTomain = new Intent();
            intentTomain.setAction("send.jpush.message.tomain");
            AppContext.context().sendBroadcast(intentTomain);
            // EXTRA carries the JSON payload; only the custom-message branch uses this copy, and
            // the other branches read it again in their own way.
            String data = bundle.getString("cn.jpush.android.EXTRA");
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Runs before parsing, so the Constants.INTENT_ACTION_NOTICE broadcast is sent
                // even if the payload does not map onto NoticeType.
                processCustomMessage(context, bundle);
                String title = bundle.getString("cn.jpush.android.MESSAGE");
                Gson gson = AppContext.createGson();
                // A missing payload makes Gson return null, and the default NoticeType on the next
                // line keeps getType from being called on null.
                NoticeType noticeType = gson.fromJson(data, NoticeType.class);
                if (noticeType == null) noticeType = new NoticeType();
                Intent messageIntent = new Intent();
                // Receivers of "send.jpush.message" get the notice type plus the raw message text
                // as the title.
                messageIntent.putExtra("type", noticeType.getType());
                messageIntent.putExtra("title", title);
                messageIntent.setAction("send.jpush.message");
                AppContext.context().sendBroadcast(messageIntent);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

                String extra = "";
                Bundle extras = intent.getExtras();
                // Scans the keys for EXTRA instead of reading it directly; if the key is absent,
                // extra keeps its initial value, the parse yields null and the default NoticeType
                // is used.
                for (String key : extras.keySet()) {
                    if (key.equals("cn.jpush.android.EXTRA")) {
                        extra = bundle.getString(key);
                    }
                }
                NoticeType noticeType = AppContext.createGson().fromJson(extra, NoticeType.class);
                if (noticeType == null) noticeType = new NoticeType();
                Log.d(TAG, "NoticeType: " + noticeType.getType());
                Intent noticeIntent = new Intent();
                // Only type and classId from the payload travel in the "send.jpush.notices"
                // broadcast.
                noticeIntent.putExtra("type", noticeType.getType());
                noticeIntent.putExtra("classId", noticeType.getClassId());
                noticeIntent.setAction("send.jpush.notices");
                AppContext.context().sendBroadcast(noticeIntent);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                String openedExtra = bundle.getString("cn.jpush.android.EXTRA");
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知s:" + openedExtra);

                // The parsed type is only logged; whatever the payload, tapping the notification
                // opens MySystemNoticeActivity.
                NoticeType noticeType = AppContext.createGson().fromJson(openedExtra, NoticeType.class);
                TLog.log("JPush", "cn.jpush.android.intent.NOTIFICATION_OPENED------type:" + (noticeType == null ? null : noticeType.getType()));
                Intent noticeIntent = new Intent(context, MySystemNoticeActivity.class);
                // A receiver's context is not an Activity, so starting an activity from it
                // requires FLAG_ACTIVITY_NEW_TASK.
                noticeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(noticeIntent);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the CONNECTION_CHANGE extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }
    }

    /**
     * Formats every bundle entry as a "\nkey:K, value:V" line. NOTIFICATION_ID is read as an int
     * and CONNECTION_CHANGE as a boolean, because getString returns null for non-string values.
     * For example, a bundle holding only NOTIFICATION_ID 5 yields
     * "\nkey:cn.jpush.android.NOTIFICATION_ID, value:5".
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Sends a Constants.INTENT_ACTION_NOTICE broadcast with no extras through the given context.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        Intent intent = new Intent(Constants.INTENT_ACTION_NOTICE);
        context.sendBroadcast(intent);
    }


    /**
     * Parses the EXTRA payload into NoticeType and starts MainActivity in a new task, with NOTICE
     * set to true and the passed bundle copied into its extras. Both branches of the type check
     * build the same intent.
     */
    private void openNotification(Context context, Intent intent, Bundle bundle) {
        String extra = "";
        Bundle extras = intent.getExtras();
        for (String key : extras.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                if (key.equals("cn.jpush.android.EXTRA")) {
                    extra = bundle.getString(key);
                }
            }
        }
        Gson gson = AppContext.createGson();
        NoticeType noticeType = gson.fromJson(extra, NoticeType.class);
        if (noticeType != null && "7".equals(noticeType.getType())) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("NOTICE", true);
            // putExtras copies every key of the push bundle, including the EXTRA JSON, into the
            // MainActivity intent.
            mainIntent.putExtras(bundle);
            context.startActivity(mainIntent);
        } else {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("NOTICE", true);
            mainIntent.putExtras(bundle);
            context.startActivity(mainIntent);
        }
    }
}
