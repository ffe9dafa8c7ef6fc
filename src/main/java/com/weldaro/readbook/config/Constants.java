/*
 * Defines process-wide constants: folder paths on external storage, Android permission names
 * singly and in groups, activity request codes from 999 to 1015, web page codes from 10000 to
 * 10016, WeChat parameters, action strings, and one static map of bookshelf books keyed by
 * Integer. Every member is static, so nothing belongs to an instance. Request codes and web page
 * codes sit in separate ranges, so a value from one set never equals one from the other. The
 * folder paths are computed once, when the class is first initialized; each is the external
 * storage root, a separator and a fixed name, so a root of /sdcard gives /sdcard/hyreader.
 */
package com.weldaro.readbook.config;

import android.Manifest;
import android.os.Environment;

import com.weldaro.readbook.bean.bookshelf.BookshelfBooksBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The booksMap field is final only as a reference: the HashMap itself can gain and lose entries,
 * and every caller in the process sees the same map. Among the web page codes, 10009 and 10010 are
 * not assigned, and WEB_TEACHER_INDEX and WEB_TEACHER_HOME share one label but hold 10011 and
 * 10014.
 */
public class Constants {
    /**
     * TalkingData App ID
     */
    public static final String TALKING_DATA_APP_ID = "YOUR_TALKING_DATA_APP_ID";
    /**
     * Bugly  App ID
     */
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    /**
     * 默认初始时间
     */
    public static final String INIT_TIME = "00:00";
    /**
     * 读书地址
     */
    public static final String FOLDER_HY_READER = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hyreader";
    /**
     * 图片地址
     */
    public static final String FOLDER_HY_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hyimage";
    /**
     * 声音地址
     */
    public static final String FOLDER_HY_VOICE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hyvoice";
    /**
     * APK地址
     */
    public static final String FOLDER_HY_APK = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hyapk";
    /**
     * 分享图标地址
     */
    public static final String FOLDER_HY_SHARE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hyshare";


    /**
     * 存储权限
     **/
    public static final String PERMISSION_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * 照相权限
     **/
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;

    /**
     * 录音权限
     **/
    public static final String PERMISSION_AUDIO = Manifest.permission.RECORD_AUDIO;

    /**
     * Storage pair asked for in one request: write and then read access to external storage.
     */
    public static final String[] permissionsGroup_storage = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Five permissions asked for together: the storage pair, network state, audio recording and
     * camera. ACCESS_NETWORK_STATE is a normal permission that Android grants at install, so only
     * the other four can bring up a prompt to the user.
     */
    public static final String[] permissionsGroup_login = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    /**
     * 开启摄像头
     */
    public static final int REQUEST_CODE_CAMERA = 1000;
    /**
     * 查看大图
     */
    public static final int REQUEST_CODE_BIG_IMAGE = 1001;
    /**
     * 更新APP
     */
    public static final int REQUEST_CODE_UPDATE_APP = 1002;
    /**
     * 设置页
     */
    public static final int REQUEST_CODE_SETTINGS = 999;
    /**
     * 编辑文本
     */
    public static final int REQUEST_CODE_EDIT_TEXT = 1003;
    /**
     * 更新回答列表数据
     */
    public static final int REQUEST_CODE_REFRESH_TASK_ANSWER_LIST = 1004;
    /**
     * 更新头像
     */
    public static final int REQUEST_CODE_UPDATE_AVATAR = 1005;
    /**
     * 相册
     */
    public static final int REQUEST_CODE_ALBUM = 1006;
    /**
     * 相册预览页
     */
    public static final int REQUEST_CODE_ALBUM_PREVIEW = 1007;
    /**
     * 选择年级
     */
    public static final int REQUEST_CODE_SELECT_GRADE = 1008;
    /**
     * 分享搜索
     */
    public static final int REQUEST_CODE_SHARE_SEARCH = 1009;
    /**
     * 手机绑定
     */
    public static final int REQUEST_CODE_WEB_PHONE_BIND = 1010;
    /**
     * Scan
     */
    public static final int REQUEST_CODE_SCAN = 1011;
    /**
     * Scan Retry
     */
    public static final int REQUEST_CODE_SCAN_RETRY = 1012;
    /**
     * Data Point
     */
    public static final int REQUEST_CODE_DATA_POINT = 1013;
    /**
     * WBRC
     */
    public static final int REQUEST_CODE_WBRC = 1014;
    /**
     * TEACHER HOME
     */
    public static final int REQUEST_CODE_TEACHER_HOME = 1015;


    /**
     * 注册
     */
    public static final int WEB_REGISTER = 10000;
    /**
     * 绑定手机
     */
    public static final int WEB_PHONE_BIND = 10001;
    /**
     * 登录
     */
    public static final int WEB_SMS_LOGIN = 10002;
    /**
     * 更改密码
     */
    public static final int WEB_CHANGE_PASSWORD = 10003;
    /**
     * 教师暑假活动
     */
    public static final int WEB_TEACHER_SUMMER = 10004;
    /**
     * 扫描教材封面
     */
    public static final int WEB_SCAN = 10005;
    /**
     * 在线阅读
     */
    public static final int WEB_READING_ONLINE = 10006;
    /**
     * 离线阅读
     */
    public static final int WEB_READING_OFFLINE = 10007;
    /**
     * 阅读收藏
     */
    public static final int WEB_READING_COLLECT = 10008;
    /**
     * 教师主页
     */
    public static final int WEB_TEACHER_INDEX = 10011;
    /**
     * 阅读第一界面
     */
    public static final int WEB_READER = 10012;
    /**
     * 我的WBRC
     */
    public static final int WEB_WBRC = 10013;
    /**
     * 教师主页
     */
    public static final int WEB_TEACHER_HOME = 10014;
    /**
     * 个人关注界面
     */
    public static final int WEB_FOCUS_ON_STU = 10015;
    /**
     * 班级关注界面
     */
    public static final int WEB_FOCUS_ON_CLASS = 10016;


    /**
     * Book Shelf Books --- BookshelfBooksBean
     */
    public static final Map<Integer, BookshelfBooksBean> booksMap = new HashMap<>();

    /**
     * Carries the app's package prefix, unlike ACTION_WX and ACTION_CLOSE_DIALOG, so it is less
     * likely to match an action string used by another app.
     */
    public static final String ACTION_NO_SCAN = "com.weldaro.readbook.no_scan";

    // 微信参数
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_SECRET = "YOUR_WX_SECRET";
    /**
     * Short action names with no prefix; sender and receiver match only when both use these exact
     * strings.
     */
    public static final String ACTION_WX = "action_wx";
    public static final String ACTION_CLOSE_DIALOG = "action_close_dialog";
}
