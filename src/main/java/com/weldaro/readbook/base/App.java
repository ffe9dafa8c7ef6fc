/*
 * Keeps process-wide session and screen state on the single Application instance, which any code
 * reaches through getApp once onCreate has stored it. onCreate passes startup work to RxUtil.run:
 * four components through the androidx startup AppInitializer, then a device id that is created
 * once and saved. Many getters first return the in-memory field and, when it is empty or not
 * positive, fall back to a value read through SPUtil under a fixed key. Every setter writes only
 * the field and never saves anything, so the saved fallback value comes from writes made
 * elsewhere.
 */
package com.weldaro.readbook.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.startup.AppInitializer;

import com.weldaro.readbook.initializer.BuglyInitializer;
import com.weldaro.readbook.initializer.FileDownloaderInitializer;
import com.weldaro.readbook.initializer.TalkingDataInitializer;
import com.weldaro.readbook.initializer.UpdateAppInitializer;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Serves as the app's shared store for login tokens, user and class details, and settings passed
 * between screens.
 */
public class App extends Application {

    /**
     * Null until onCreate runs; Android calls attachBaseContext before onCreate, so code reached
     * from there cannot use getApp.
     */
    private static App app;

    /**
     * Final and handed out by its getter as the same live list, so a change made by any caller is
     * seen by all others.
     */
    private final List<String> findTitles = new ArrayList<>();

    private final List<String> findUrls = new ArrayList<>();

    private String ddcode = "";

    private String ddunionid = "";

    /**
     * An empty value here is not treated as logged out: getJwt then falls back to the saved jwt
     * key, so the saved value must be cleared too before the getter returns empty.
     */
    private String jwt = "";
    private String teacherJwt = "";
    /**
     * Zero until set, and any value of zero or below makes getUserType return the saved login type
     * instead.
     */
    private int userType;
    private int identityId;
    private String userId = "";
    private String userName;
    private String userAvatar;
    private String schoolName;
    private String gradeName;
    private String className;

    private String teacherGradeName;

    private String activityUrl;

    private String shareSearchJson;

    /**
     * Filled by initUuid at startup; until then, getDeviceUuid reads the saved key directly.
     */
    private String deviceUuid = "";

    private String appUuid = "";

    private String lastPage = "";

    private String resFront = "";
    private int teacherGradePos;
    private int growthSpaceYearCount;
    private int maxLikeCount;
    private int subjectStatus;
    private int objectStatus;
    private String gradeClass;
    private int gradeId; // 年级id
    private int classId;   //班级id
    private int courseId;
    /**
     * Kept as text; the int overload of setLevel turns numbers into this form.
     */
    private String level; // 学生等级 (older screens)

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // The calls inside run one after another in the order written, so initUuid follows the
        // four component initializations. How and when the block itself runs is up to RxUtil.run.
        RxUtil.run(() -> {
            // AppInitializer initializes a component and the dependencies it declares, and reuses
            // the result if that component was already initialized.
            AppInitializer.getInstance(app).initializeComponent(BuglyInitializer.class);
            AppInitializer.getInstance(app).initializeComponent(TalkingDataInitializer.class);
            AppInitializer.getInstance(app).initializeComponent(FileDownloaderInitializer.class);
            AppInitializer.getInstance(app).initializeComponent(UpdateAppInitializer.class);
            initUuid();
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must come after super.attachBaseContext, because installing the extra dex files needs
        // the base context that call has just attached.
        MultiDex.install(this);
    }

    public static App getApp() {
        return app;
    }

    /**
     * Height of the status bar in pixels, or 0 when the system does not give one.
     */
    public int getStatusHeight() {
        // getIdentifier returns 0 when no such dimension exists, which is why only a positive id
        // is used below.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    // 设备uuid只生成一次并保存
    private void initUuid() {
        // On the first launch nothing is saved, so a random UUID is made, kept in memory and
        // saved. Later launches reuse the saved one, so the id stays the same across restarts.
        if (TextUtils.isEmpty(SPUtil.getSP("sp_device_uuid", ""))) {
            setDeviceUuid(UUID.randomUUID().toString());
            SPUtil.setSP("sp_device_uuid", getDeviceUuid());
        } else {
            setDeviceUuid(SPUtil.getSP("sp_device_uuid", ""));
        }
    }

    public List<String> getFindTitles() {
        return findTitles;
    }

    public List<String> getFindUrls() {
        return findUrls;
    }

    public String getDdcode() {
        // TextUtils.isEmpty is true for both null and "", so either one makes this read the saved
        // ddcode value, with "" as the default.
        return TextUtils.isEmpty(ddcode) ? SPUtil.getSP("ddcode", "") : ddcode;
    }

    public void setDdcode(String ddcode) {
        this.ddcode = ddcode;
    }

    public String getDdUnionId() {
        return TextUtils.isEmpty(ddunionid) ? SPUtil.getSP("ddunionid", "") : ddunionid;
    }

    public void setDdUnionId(String ddunionid) {
        this.ddunionid = ddunionid;
    }

    public String getJwt() {
        return TextUtils.isEmpty(jwt) ? SPUtil.getSP("jwt", "") : jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public String getTeacherJwt() {
        return TextUtils.isEmpty(teacherJwt) ? SPUtil.getSP("teacher_jwt", "") : teacherJwt;
    }

    public void setTeacherJwt(String teacherJwt) {
        this.teacherJwt = teacherJwt;
    }

    public int getUserType() {
        // For example, in a fresh process userType is 0 and, with nothing saved, this returns the
        // default 1; after setUserType(2), it returns 2 without reading the saved value.
        return userType <= 0 ? SPUtil.getSP("last_login_type", 1) : userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setIdentityId(int identityId) {
        this.identityId = identityId;
    }

    public int getIdentityId() {
        // Same rule as getUserType: values of zero or below fall back to the saved key, with a
        // default of 1.
        return identityId <= 0 ? SPUtil.getSP("identityId_type", 1) : identityId;
    }

    public String getUserId_2() {
        // Reads the field, or the saved sp_user_id value when the field is null or empty;
        // setUserId writes only the field.
        return TextUtils.isEmpty(userId) ? SPUtil.getSP("sp_user_id", "") : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getGradeClass() {
        return gradeClass;
    }

    public void setGradeClass(String gradeClass) {
        this.gradeClass = gradeClass;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * The older student home gives the level as a number.
     */
    public void setLevel(int level) {
        setLevel(String.valueOf(level));
    }

    public String getTeacherGradeName() {
        return teacherGradeName;
    }

    public void setTeacherGradeName(String teacherGradeName) {
        this.teacherGradeName = teacherGradeName;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getShareSearchJson() {
        return shareSearchJson;
    }

    public void setShareSearchJson(String shareSearchJson) {
        this.shareSearchJson = shareSearchJson;
    }

    public String getDeviceUuid() {
        // Falls back to the same key that initUuid writes, so before initUuid runs on a first
        // launch this returns "".
        return TextUtils.isEmpty(deviceUuid) ? SPUtil.getSP("sp_device_uuid", "") : deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getAppUuid() {
        return appUuid;
    }

    public void setAppUuid(String appUuid) {
        this.appUuid = appUuid;
    }

    public String getLastPage() {
        return lastPage;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    public String getResFront() {
        // Falls back to the saved sp_res_front value; setResFront only changes the in-memory
        // field.
        return TextUtils.isEmpty(resFront) ? SPUtil.getSP("sp_res_front", "") : resFront;
    }

    public void setResFront(String resFront) {
        this.resFront = resFront;
    }

    public int getTeacherGradePos() {
        return teacherGradePos;
    }

    public void setTeacherGradePos(int teacherGradePos) {
        this.teacherGradePos = teacherGradePos;
    }

    public int getGrowthSpaceYearCount() {
        return growthSpaceYearCount;
    }

    public void setGrowthSpaceYearCount(int growthSpaceYearCount) {
        this.growthSpaceYearCount = growthSpaceYearCount;
    }

    public int getMaxLikeCount() {
        return maxLikeCount;
    }

    public void setMaxLikeCount(int maxLikeCount) {
        this.maxLikeCount = maxLikeCount;
    }

    public int getSubjectStatus() {
        return subjectStatus;
    }

    public void setSubjectStatus(int subjectStatus) {
        this.subjectStatus = subjectStatus;
    }

    public int getObjectStatus() {
        return objectStatus;
    }

    public void setObjectStatus(int objectStatus) {
        this.objectStatus = objectStatus;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * Returns the field as set, 0 if never set; unlike the id getters above, it has no saved
     * fallback.
     */
    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }
}
