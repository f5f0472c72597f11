/*
 * Sets up the app process and holds its login state. onCreate stores the singleton, starts the
 * push, crash-report, web-engine and HTTP libraries, then restores login from stored properties.
 * Login is kept twice: in the fields login, loginUid and loginToken, and under the "user.*" keys
 * in AppConfig properties. saveUserInfo writes both copies, and cleanLoginInfo clears both. Logout
 * also empties cookies and resets the push alias. The static helpers call getInstance, so they
 * need onCreate to have run first.
 */
package com.ixrolix.MU;

import android.app.Notification;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixrolix.MU.base.BaseApplication;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.UpUserLog;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.cache.DataCleanManager;
import com.ixrolix.MU.util.MethodsCompat;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.TLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.kymjs.kjframe.Core;

import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.utils.KJLoger;

public class AppContext extends BaseApplication {
    public static final int PAGE_SIZE = 20;// 默认分页大小

    /**
     * Stays null until onCreate runs, so getInstance returns null before then.
     */
    private static AppContext instance;
    //登录状态
    private boolean login;
    //登录用户id
    private String loginUid;

    /**
     * Null until initLogin or saveUserInfo sets it, and "" after cleanLoginInfo.
     */
    private String loginToken;
    //数据库实例
    public SQLiteDatabase db;
    /**
     * Starts as "{resource:[" on each onCreate; callers append to it, and nothing here closes the
     * bracket.
     */
    public StringBuilder behaviorInfo;
    public ArrayList<UpUserLog> upUserLogList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance works for the rest of onCreate, including the log
        // call at the end.
        instance = this;
        setupDatabase();
        init();
        //初始化登录信息
        initLogin();
        // Reset on every process start, so entries from earlier runs are not kept.
        behaviorInfo = new StringBuilder("{resource:[");
        upUserLogList = new ArrayList<>();
        TLog.log("UpUserLogList", "1 the list:" + AppContext.getInstance().upUserLogList);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private void init() {
        //初始化mob
        MobSDK.init(this);
        // A null callback means the result of the X5 setup is not reported back here.
        QbSdk.initX5Environment(this, null);
        JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.jpush_notification_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置为点击后自动消失并显示指示灯
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为铃声、震动与指示灯都要
        // Registers the builder under id 1; push notifications that select builder 1 get the icon,
        // auto-cancel, lights, sound and vibration set above.
        JPushInterface.setPushNotificationBuilder(1, builder);

        KJLoger.openDebutLog(false);
        TLog.DEBUG = false;

        HttpConfig.CACHEPATH = "MU/imagecache";

        // PersistentCookieStore keeps cookies across restarts; cleanCookie later casts the
        // client's jar back to CookieJarImpl, so it depends on this jar type.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));

        // 20000 ms is a 20 s limit for connecting and for each read.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .addInterceptor(new LoggerInterceptor("MU", false))
                .build();

        // Installs this client as the one OkHttpUtils uses for all its requests, which is also the
        // client cleanCookie reads.
        OkHttpUtils.initClient(okHttpClient);

        //初始化bugly
        CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 配置数据库（当前为空实现）
     */
    private void setupDatabase() {
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    //初始化用户登录信息
    private void initLogin() {
        // getLoginUser always returns a User, even when nothing is stored; TextUtils.isEmpty
        // treats a null or "" uid as logged out, and the else branch then wipes every user.* key
        // so partial data does not linger.
        User user = getLoginUser();
        if (user != null && !TextUtils.isEmpty(user.getUid())) {
            login = true;
            loginUid = user.getUid();
            loginToken = user.getToken();
        } else {
            cleanLoginInfo();
        }
    }

    public String getBaseURL() {
        return Constants.BASE_URL;
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * 判断配置中是否包含指定的键
     *
     * @param key
     */
    public boolean containsProperty(String key) {
        // Loads the whole property set through AppConfig on every call.
        Properties props = getProperties();
        return props.containsKey(key);
    }

    public void setProperties(Properties ps) {
        // The property accessors all delegate to the AppConfig instance for this context.
        AppConfig.getAppConfig(this).set(ps);
    }

    public Properties getProperties() {
        return AppConfig.getAppConfig(this).get();
    }

    public void setProperty(String key, String value) {
        AppConfig.getAppConfig(this).set(key, value);
    }

    public String getProperty(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    public void removeProperty(String... key) {
        AppConfig.getAppConfig(this).remove(key);
    }

    /**
     * 获取App唯一标识，不存在时生成并保存
     */
    public String getAppId() {
        // The first call stores a random UUID under APP_UNIQUEID, and later calls return that same
        // value until the property is removed.
        String uniqueID = getProperty("APP_UNIQUEID");
        if (StringUtils.isEmpty(uniqueID)) {
            uniqueID = UUID.randomUUID().toString();
            setProperty("APP_UNIQUEID", uniqueID);
        }
        return uniqueID;
    }

    /**
     * 设置是否加载显示文章图片
     *
     * @param flag
     */
    public static void setLoadImage(boolean flag) {
        set("KEY_LOAD_IMAGE", flag);
    }

    /**
     * 判断当前版本是否兼容目标版本的方法
     *
     * @param VersionCode
     */
    public static boolean isMethodsCompat(int VersionCode) {
        // For example, on API 23 with VersionCode 8 (FROYO) this returns true.
        int currentVersion = Build.VERSION.SDK_INT;
        return currentVersion >= VersionCode;
    }

    /**
     * 获取App安装包信息
     */
    public PackageInfo getPackageInfo() {
        // The result is never null: on NameNotFoundException an empty PackageInfo comes back, with
        // versionCode 0 and versionName null.
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info == null) {
            info = new PackageInfo();
        }
        return info;
    }

    /**
     * 存取用户信息
     *
     * @param user
     */
    public void saveUserInfo(final User user) {
        // The fields are set before the properties are written, so isLogin is true as soon as this
        // returns.
        this.loginUid = user.getUid();
        this.loginToken = user.getToken();
        this.login = true;
        updateUserInfo(user);
    }

    /**
     * 更新用户信息(所有信息)
     *
     * @param user
     */
    public void updateUserInfo(final User user) {
        // An anonymous Properties subclass fills its entries in an instance initializer.
        // StringUtils.valueOf turns each getter, including the int ones, into a string. The 21
        // keys must match getLoginUser and cleanLoginInfo.
        setProperties(new Properties() {
            {
                setProperty("user.uid", StringUtils.valueOf(user.getUid()));
                setProperty("user.token", StringUtils.valueOf(user.getToken()));
                setProperty("user.pic", StringUtils.valueOf(user.getPic()));
                setProperty("user.username", StringUtils.valueOf(user.getUsername()));
                setProperty("user.role", StringUtils.valueOf(user.getRole()));
                setProperty("user.sex", StringUtils.valueOf(user.getSex()));
                setProperty("user.birthday", StringUtils.valueOf(user.getBirthday()));
                setProperty("user.number", StringUtils.valueOf(user.getNumber()));
                setProperty("user.add_time", StringUtils.valueOf(user.getAdd_time()));
                setProperty("user.school", StringUtils.valueOf(user.getSchool()));
                setProperty("user.department", StringUtils.valueOf(user.getDepartment()));
                setProperty("user.mobile", StringUtils.valueOf(user.getMobile()));
                setProperty("user.email", StringUtils.valueOf(user.getEmail()));
                setProperty("user.realName", StringUtils.valueOf(user.getRealName()));
                setProperty("user.teaVerifyStatus", StringUtils.valueOf(user.getTeaVerifyStatus()));
                setProperty("user.is_member", StringUtils.valueOf(user.getIs_member()));
                setProperty("user.TGT", StringUtils.valueOf(user.getTGT()));
                setProperty("user.BASE_URL", StringUtils.valueOf(user.getBASE_URL()));
                setProperty("user.is_openDZXY", StringUtils.valueOf(user.getIs_openDZXY()));
                setProperty("user.userPhone", StringUtils.valueOf(user.getUserPhone()));
                setProperty("user.hasPassword", StringUtils.valueOf(user.getHasPassword()));
            }
        });
    }

    /**
     * 获取登录用户信息
     */
    public User getLoginUser() {
        // Integer fields go through StringUtils.toInt with their own second argument: role 0,
        // teaVerifyStatus -1, is_member 2, and is_openDZXY and hasPassword 0.
        User user = new User();
        user.setUid(getProperty("user.uid"));
        user.setToken(getProperty("user.token"));
        user.setPic(getProperty("user.pic"));
        user.setUsername(getProperty("user.username"));
        user.setUserPhone(getProperty("user.userPhone"));
        user.setRole(StringUtils.toInt(getProperty("user.role"), 0));
        user.setSex(getProperty("user.sex"));
        user.setBirthday(getProperty("user.birthday"));
        user.setNumber(getProperty("user.number"));
        user.setAdd_time(getProperty("user.add_time"));
        user.setSchool(getProperty("user.school"));
        user.setDepartment(getProperty("user.department"));
        user.setMobile(getProperty("user.mobile"));
        user.setEmail(getProperty("user.email"));
        user.setRealName(getProperty("user.realName"));
        user.setTeaVerifyStatus(StringUtils.toInt(getProperty("user.teaVerifyStatus"), -1));
        user.setIs_member(StringUtils.toInt(getProperty("user.is_member"), 2));
        user.setTGT(getProperty("user.TGT"));
        user.setBASE_URL(getProperty("user.BASE_URL"));
        user.setIs_openDZXY(StringUtils.toInt(getProperty("user.is_openDZXY"),0));
        user.setHasPassword(StringUtils.toInt(getProperty("user.hasPassword"), 0));
        return user;
    }

    /**
     * 清除登录信息
     */
    public void cleanLoginInfo() {
        // Resets the in-memory state first, then removes the same 21 keys that updateUserInfo
        // writes.
        this.loginUid = "";
        this.loginToken = "";
        this.login = false;
        removeProperty("user.uid",
                "user.token",
                "user.pic",
                "user.username",
                "user.role",
                "user.sex",
                "user.birthday",
                "user.number",
                "user.add_time",
                "user.school",
                "user.department",
                "user.mobile",
                "user.email",
                "user.realName",
                "user.teaVerifyStatus",
                "user.is_member",
                "user.TGT",
                "user.BASE_URL",
                "user.is_openDZXY",
                "user.userPhone",
                "user.hasPassword");
    }

    /**
     * 获取用户id
     */
    public String getLoginUid() {
        return loginUid;
    }

    /**
     * 获取用户token
     */
    public String getLoginToken() {
        return loginToken;
    }

    /**
     * 判断用户是否登录
     */
    public boolean isLogin() {
        return login;
    }

    /**
     * 退出登录
     */
    public void Logout() {
        // Clears the user fields and properties, then cookies, then sets the push alias to "" with
        // null tags; mAliasCallback logs the result.
        cleanLoginInfo();
        // The stored cookie property and the cookie jar are cleared after the user fields.
        cleanCookie();
        this.login = false;
        this.loginUid = "";
        this.loginToken = "";
        //退出登录时设置别名及tag
        JPushInterface.setAliasAndTags(getApplicationContext(), "", null, mAliasCallback);
    }

    /**
     * 清除登录用户的cookie
     */
    public void cleanCookie() {
        // Removes the stored "cookie" property, then empties the cookie store of the client
        // installed in init; the cast throws ClassCastException if that client has a different
        // jar.
        removeProperty("cookie");
        ((CookieJarImpl) OkHttpUtils.getInstance().getOkHttpClient().cookieJar()).getCookieStore().removeAll();
    }

    @SuppressWarnings("deprecation")
    public void clearAppCache() {
        // Internal cache is always cleared; the external cache dir only on API 8 (FROYO) or later.
        DataCleanManager.cleanInternalCache(this);
        if (isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            DataCleanManager.cleanCustomCache(MethodsCompat.getExternalCacheDir(this));
        }
        // 清除编辑器保存的临时内容
        Properties props = getProperties();
        // Removes each property whose key starts with "temp", e.g. "temp_note" goes and "user.uid"
        // stays.
        for (Object key : props.keySet()) {
            String _key = key.toString();
            if (_key.startsWith("temp"))
                removeProperty(_key);
        }
        // Also empties the KJBitmap image cache.
        Core.getKJBitmap().cleanCache();
    }

    /**
     * 读取草稿
     */
    public static String getNoteDraft() {
        // Drafts are kept per user: uid "42" reads key "KEY_NOTE_DRAFT42", a logged-out "" uid
        // reads "KEY_NOTE_DRAFT", and a missing draft gives "".
        return getPreferences().getString("KEY_NOTE_DRAFT" + getInstance().getLoginUid(), "");
    }

    /**
     * 设置草稿
     *
     * @param draft
     */

    public static void setNoteDraft(String draft) {
        set("KEY_NOTE_DRAFT" + getInstance().getLoginUid(), draft);
    }

    public static boolean isFristStart() {
        // Returns true until setFristStart(false) has been stored.
        return getPreferences().getBoolean("KEY_FRIST_START", true);
    }

    public static void setFristStart(boolean frist) {
        set("KEY_FRIST_START", frist);
    }

    /**
     * Receives the result of the alias and tag call in Logout: code 0 is logged at info level,
     * 6002 is dropped without logging, and any other code is logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("LoginInfo", "=======================TagAliasCallback:" + logs);
                    break;
                case 6002:
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("MU", logs);
            }
        }
    };

    /**
     * Each call builds a new Gson whose dates are written and parsed as year-month-day
     * hour:minute:second.
     */
    public static Gson createGson(){
        GsonBuilder gsonBuilder=new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return gsonBuilder.create();
    }
}
