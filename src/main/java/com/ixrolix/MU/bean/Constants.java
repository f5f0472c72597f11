/*
 * Gathers app-wide static values: request codes, notification channel strings and a thread name
 * for the app update flow, network settings, broadcast action strings, gesture direction keys and
 * 28 media metadata tag names. The class has no instance members. Most values are compile-time
 * finals, but BASE_URL and BOOKMARKET_URL are plain static fields, so code elsewhere can reassign
 * them at runtime. HELP_URL is computed during static initialization, so the first access to any
 * member that is not a compile-time constant runs TDevice.getVersionName().
 */
package com.ixrolix.MU.bean;

import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.TDevice;

/**
 * 静态常量类
 */
public class Constants {

    /* ==================================【APP update】========================== */
    /**
     * 请求code
     */
    public static final int PERMISSION_REQUEST_CODE = 1997;
    /**
     * This code differs from PERMISSION_REQUEST_CODE (1997), so a result callback can tell the two
     * requests apart by code.
     */
    public static final int REQUEST_CODE_UNKNOWN_APP = 2010;
    /**
     * 进度条
     */
    public static final String PROGRESS = "app_update_progress";

    /**
     * apk后缀
     */
    public static final String APK_SUFFIX = ".apk";

    /**
     * TAG, the channel id, the channel name and the thread name are independent strings, and
     * changing one does not affect the others.
     */
    public static final String TAG = "AppUpdate.";
    public static final String DEFAULT_CHANNEL_ID = "appUpdate";
    public static final String DEFAULT_CHANNEL_NAME = "版本更新";
    public static final String THREAD_NAME = "app update thread";

    public static final String PRIVACY = "https://www.sample-vendor.example/GLprivacy/index.html";
    /* ==================================【APP update】========================== */



    // 调试开关
    public static final boolean DEBUG = false;
    //请求超时
    public static final int HTTP_TIME_OUT = 5 * 1000;

    /**
     * This fixed page size of 20 is the number of items asked for in each request.
     */
    public static final int PAGE_COUNT = 20;//每页请求的数据

    /**
     * Built once when the class initializes, from StringUtils.getSubString(0, 3, ...) applied to
     * the version name, so the URL keeps that value for the life of the process.
     */
    public static final String HELP_URL = "https://static.sample-edu.example/help/" + StringUtils.getSubString(0, 3, TDevice.getVersionName()) + "/index.html ";

    //接口地址
    public static String BASE_URL = "https://api.sample-vendor.example/Dushu/";

    /**
     * 【用户交互】
     */
    // 通知栏行为，更新用户信息
    public static final String INTENT_ACTION_USER_CHANGE = "ixrolix.action.USER_CHANGE";

    // 通知栏广播
    public static final String INTENT_ACTION_NOTICE = "ixrolix.action.APPWIDGET_UPDATE";


    //书城的URL
    public static String BOOKMARKET_URL = "https://book.sample-vendor.example/tokenLogin?token=";

    /**
     * [影视]
     */
    //视频播放页面的手势方向标识
    public static final int KEY_FIRST_INVERSE = 1;
    /**
     * The four gesture keys take the distinct values 1 to 4, so they can be compared with == or
     * used as switch cases.
     */
    public static final int KEY_FIRST_CLOCKWISE = 2;
    public static final int KEY_SECOND_INVERSE = 3;
    public static final int KEY_SECOND_CLOCKWISE = 4;

    /**
     * 视频元数据信息标签
     */
    public static final String[] METADATA_KEYS = {
            "album",
            "album_artist",
            "artist",
            "comment",
            "composer",
            "copyright",
            "creation_time",
            "date",
            "disc",
            "encoder",
            "encoded_by",
            "filename",
            "genre",
            "language",
            "performer",
            "publisher",
            "service_name",
            "service_provider",
            "title",
            "track",
            "bitrate",
            "duration",
            "audio_codec",
            "video_codec",
            "icy_metadata",
            "rotate",
            "framerate",
            "filesize"
    };

}
