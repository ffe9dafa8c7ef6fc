/*
 * Gathers the app's network endpoints as string constants: absolute base addresses, and many
 * relative paths with no leading slash that are resolved against one of those bases. Under
 * standard URL resolution, a path without a leading slash is added below the base's own path, so
 * teacher/classes resolved against BASE_URL_V2 stays under api/v2, while a leading slash would
 * drop that prefix. Segments in braces, such as {classId}, are placeholders that the caller must
 * replace before sending a request. A few constants are complete addresses used on their own
 * rather than paths.
 */
package com.weldaro.readbook.api;

/**
 * Holds only static final fields, so it is read directly through the class and never needs an
 * instance.
 */
public class Api {

    /**
     * A static final boolean set from a literal is a compile-time constant, so the compiler copies
     * its value into every class that reads it; changing it only takes effect once those classes
     * are compiled again.
     */
    public static final boolean isTest = false;

    /**
     * The trailing slash matters: without it, resolving a relative path would replace the last
     * segment v1 instead of adding below it.
     */
    public static final String BASE_URL_V1 = "https://api.readapp.example/api/v1/";

    /**
     * Unlike the v1 and v2 bases, this one has no path below the host root, so relative paths
     * resolve straight under it.
     */
    public static final String BASE_URL_MOCK_Y = "http://www.mocky.io/";

    // H5页面
    public static final String BASE_URL_FRONT = "http://front.readapp.example/";

    /**
     * Everything after the hash is a fragment, which the browser keeps on the client and does not
     * send to the server. A route appended to this base is therefore read by the page's own script
     * and not by the server.
     */
    public static final String BASE_URL_FONT = "https://front.readapp.example/lite/index.html#/";

    /**
     * Worked example: TEACHER_CLASS_MANAGE with classId 42, resolved here, gives the v2 base
     * followed by teacher/classes/42.
     */
    public static final String BASE_URL_V2 = "https://api.readapp.example/api/v2/";

    /**
     * Ends in the same api/v2/ prefix as BASE_URL_V2, but on another host and over plain http, so
     * the v2 relative paths below resolve to the same shape on either base.
     */
    public static final String BASE_URL_LOCAL = "http://proxy.readapp.example/api/v2/";

    /**
     * No path after the host, so any relative path given to this base starts at the server root.
     */
    public static final String BASE_URL_WX = "https://api.weixin.qq.com/";

    // 数据打点地址
    public static final String BASE_URL_DATA_POINT = "https://collector.readapp.example/1/";

    // 静态资源配置等
    public static final String RES_FRONT = "app/configs";
    /**
     * Unlike RES_FRONT just above, which is a relative path, this is a full origin with no
     * trailing slash. Joining the two therefore needs a slash added between them.
     */
    public static final String TEST_RES_FRONT = "https://develop.readapp.example";
    // 初始化版本地址
    public static final String INIT = "init";
    // 老师登录
    public static final String LOGIN_TEACHER = "teacher/login";
    // 添加班级
    public static final String TEACHER_CLASSES = "teacher/classes";
    // 班级设置
    public static final String TEACHER_CLASS_MANAGE = "teacher/classes/{classId}";
    // 还未发布班级
    public static final String PUBLISH_CLASSES = "classes/unpublished";
    // 老师端 统计跳转地址
    public static final String TEACHER_URLS = "teacher/class/{classId}/home-page-urls";
    // 老师端 获取班级学生jwt
    public static final String TEACHER_STUDENT_JWT = "teacher/class/{classId}/student-jwt";
    // 老师端 获取学生jwt
    public static final String TEACHER_GET_STUDENTJWT = "teacher/students/{studentId}/student-jwt";
    // 添加学生
    public static final String STUDENTS = "students";
    // 删除学生
    public static final String TEACHER_DELETE_STUDENT = "teacher/class/students/{studentId}";
    // 登陆学生
    public static final String LOGIN_STUDENT = "student/login";
    // 查询手机号是否重复
    public static final String STUDENT_CHECK_PHONE = "student/mobile/find-repeat";
    // 获取学生基础信息（年级班级等）
    public static final String STUDENT_NAME = "student/personal-info";
    // 查询学生是否在班级内
    public static final String STUDENT_LOGIN_CLASS = "class-num/verify";
    // 学生密码登录
    public static final String STUDENT_LOGIN_PHONE = "student/login/password";
    // 学生更改班级
    public static final String STUDENT_CLASS_NUMBER = "student/update-class";
    // 学生个人设置页
    public static final String STUDENT_ME = "person/info";
    // 学生更改年级
    public static final String STUDENT_GRADE_NAME = "student/update-grade";
    // 学生心跳
    public static final String STUDENT_HEAR_TBEAT = "student/user-heartbeat";
    // 学生的班级排行榜
    public static final String STUDENT_MY_CLASS = "class/rank";
    // 老师模块配置
    public static final String STUDENT_MODULES = "student/resources-visible-list";
    // 学生课表电子书
    public static final String STUDENT_EBBOK_COURSES = "student/home-books";
    // 首页我的课程
    public static final String STUDENT_HOME_COURSES = "student/home-courses";
    // 结束主观题任务
    public static final String SUBJECTIVE_END = "task/subject/ending";
    // 反馈
    public static final String FEEDBACK = "feedback";
    // 升级
    public static final String UPDATE = "upgrade";
    // 获取当前班级主观题列表
    public static final String SUBJECTIVE_QUESTION = "subjects";
    // 按主观题Id获取请求当前班级或家庭的主观作业量完成情况
    public static final String SUBJECTIVE_QUESTION_STATUS = "student/book-task/subject-status";
    // 获取当前班级客观题列表
    public static final String OBJECTIVE_QUESTION = "objects";
    // 批量提交客观题答案
    public static final String OBJECTIVE_QUESTION_STATUS = "student/book-task/object-status";
    // 结束客观题任务
    public static final String OBJECTIVE_END = "task/object/ending";
    // 结束阅读任务
    public static final String READING_END = "task/reading/ending";
    // 查询顶部通知列表内容
    public static final String NOTIFICATION = "notifications";
    // 查询学业量结果
    public static final String GROWTH = "growth";
    // 学生端Discover页面的轮播图列表
    public static final String DISCOVER_BANNERS = "student/slideshows";
    // 学生端Discover页面的模块列表
    public static final String DISCOVER_MODULES = "student/discoveries";
    // 获取当前可点的页面及条件
    public static final String OTHER_MODULES = "student/other-modules";

    /**
     * Sits one segment below OTHER_MODULES and has no placeholder, so both requests go to fixed
     * paths.
     */
    public static final String OTHER_MODULES_EXTRAS = "student/other-modules/extras";
    // H5课程
    public static final String TEACHER_HOME_COURSES = "teacher/class/{classId}/home-courses";

    // 老师已发布的电子书阅读任务数量
    public static final String TEACHER_E_BOOK_READING_TASK_SIZE = "teacher/class/{classId}/book-tasks/released-amt";

    //英文语音分享首次打开
    public static final String SHARE = "share";
    //点赞接口
    public static final String SHARE_LIKE = "share/praise";
    //录音播放次数
    public static final String SHARE_PLAY_COUNT = "share/playRecord";
    //分享编辑语音（草稿）
    public static final String SUBJECT_SHARE = "share/subject";
    //推荐图书
    public static final String SUGGEST_BOOKS = "book/suggest";
    //分享页面搜索图书
    public static final String SEARCH_BOOKS = "book/search";
    //分享编辑提交
    public static final String SUBJECT_SUBMIT = "subject";
    //分享快速筛选
    public static final String SHARE_FAST_FILTER = "share/search/file";
    //推荐分享关键词
    public static final String SHARE_SUGGEST = "share/suggest";
    //钉钉用户信息校验
    public static final String DD_USERINFO = "dingding/code/verify";
    //刷新jwt
    public static final String REFRESH_JWT = "token/refresh";

    //班级作业分享首页数据接口
    public static final String CLASS_TASK = "class/tasks";
    /**
     * The constants from here to TASK_COMMENT_LIKE share the task/ prefix, except CLASS_TASK
     * above, which starts with class/.
     */
    public static final String CLASS_TASK_INFO = "task/info";
    public static final String TASK_QUESTION = "task/qus";
    public static final String TASK_ANSWER_LIST = "task/subject/answer";  //答案列表
    /**
     * Extends TASK_ANSWER_LIST by one segment, so it is not a prefix match for it; each is a
     * separate fixed path.
     */
    public static final String TASK_ANSWER_LIST_LIKE = "task/subject/answer/praise";
    public static final String TASK_ANSWER_LIST_PLAY_COUNT = "task/subject/answer/play";
    /**
     * The comment paths sit under task/answer, not under task/subject/answer like the answer-list
     * paths above.
     */
    public static final String TASK_COMMENT = "task/answer/comment";
    public static final String TASK_COMMENT_LIKE = "task/answer/comment/praise";
    //上传头像
    public static final String UPLOAD_AVATAR = "portrait/update";
    //统一认证登录二维码
    public static final String UNIFIED_ID_AUTH_LINK_LOGIN = "union-auth/login-link";
    //统一认证获取绑定二维码
    public static final String UNIFIED_ID_AUTH_LINK_BIND = "union-auth/bind-link";
    //查询用户是否绑定了统一认证
    public static final String UNIFIED_ID_AUTH_STATE = "student/union/bind-status";
    //什么是统一身份认证，如何使用帮助页链接h5
    public static final String UNIFIED_AUTH_LOGIN_HELP_URL = "https://help.readapp.example/unified-auth";

    /**
     * This path has the same shape as DELETE_STUDENT_BOOK_COLLECT, but its placeholder takes a
     * book id rather than a collection id. The caller must fill in the right kind of id for each.
     */
    public static final String GET_STUDENT_BOOK_COLLECT = "student/book-collections/{bookId}";
    public static final String DELETE_STUDENT_BOOK_COLLECT = "student/book-collections/{collectionId}";
    /**
     * The same string as STUDENT_HOMEPAGE_COLLECT_BOOKS further down. The two constants are
     * independent, so editing one leaves the other unchanged.
     */
    public static final String POST_STUDENT_BOOK_COLLECT = "student/book-collections";

    // 学生班级课程
    public static final String STUDENT_WBRC = "student/class/courses";
    // 学生课程详情
    public static final String STUDENT_WBRC_DETAIL = "student/courses/{courseId}";

    // 查询课程等级
    public static final String STUDENT_WBRC_LEVELS = "student/courses/levels";
    // 查询等级下的课程
    public static final String STUDENT_WBRC_LEVEL_COURSES = "student/level/{level}/courses";

    // 查询学习课程
    public static final String STUDENT_WBRC_LEARNING = "student/learn-courses/{progress}";

    // 老师查看自己的课程
    public static final String TEACHER_WBRC = "teacher/class/{classId}/courses";

    // 添加老师的评论
    public static final String TEACHER_WBRC_COMMENT = "teacher/student-courses/{studentCourseId}/comment";
    // 修改老师的评论
    public static final String TEACHER_WBRC_COMMENT_MODIFY = "teacher/student-courses/{studentCourseId}/comment/{commentId}";

    // 老师查看我的课程等级
    public static final String TEACHER_WBRC_LEVELS = "teacher/courses/levels";
    // 老师查看等级下的课程
    public static final String TEACHER_WBRC_LEVEL_COURSES = "teacher/class/{classId}/level/{level}/courses";
    // 老师查看学生课程详情
    public static final String TEACHER_WBRC_DETAIL_STUDENT = "teacher/student-courses/{studentCourseId}";
    // 老师查看具体班级 具体课程的s详情
    public static final String TEACHER_WBRC_DETAIL_STUDENTS = "teacher/class/{classId}/student-courses/{courseId}";
    // 老师鉴权查看具体 班级的课程详情
    public static final String TEACHER_WBRC_DETAIL = "teacher/class/{classId}/courses/{courseId}";
    // 老师鉴权查看具体 班级的课程详情的小seaction
    public static final String TEACHER_WBRC_DETAIL_UNIT_DETAIL = "teacher/class/{classId}/courses/{courseId}/units";
    // 老师鉴权查看具体 班级的课程详情的小seaction
    public static final String TEACHER_WBRC_DETAIL_UNIT_DETAIL_STUDENTS = "teacher/class/{classId}/student-units/{unitId}";
    // 老师鉴权删除和修改鉴权删除 班级的课程详情
    public static final String TEACHER_WBRC_MODIFY_OR_DELETE = "teacher/class/{classId}/courses/{classCourseId}";
    // 查询学生是否参加夏季活动
    public static final String STUDENT_IS_ACTIVITY = "student/activity/1/user-act-exists";
    // 获取学生参加的暑假活动列表
    public static final String STUDENT_SUMMER_ACTIVITY = "student/popup-list";

    //首页作业量
    public static final String TEACHER_WBRC_SIZE = "teacher/class/{classId}/read-courses/released-amt";
    // 数据打点
    public static final String DATA_POINT = "YOUR_DATA_POINT_APP_ID/data_array";

    //电子书AI学习
    public static final String BOOK_DETAIL_SOUND = "book/audios";

    /**
     * Uses a camel-case last segment, unlike most of the hyphenated paths in this class; a server
     * matching paths case-sensitively needs it exactly as written.
     */
    public static final String BOOK_DETAIL_SOUND_PLAY_COUNT = "book/audios/timesOfPlay";

    public static final String BOOK_ID = "book";

    /**
     * {taskId} must be replaced by the task's id, for example 7, which gives
     * student/book-tasks/7/read-time.
     */
    public static final String BOOK_TASK_READING_TIME = "student/book-tasks/{taskId}/read-time";

    public static final String GET_BOOK_READING_TIME = "book/read/info";

    /**
     * GET_BOOK_READING_TIME and this path differ in their segments, so reading and posting the
     * time go to two different fixed paths.
     */
    public static final String POST_BOOK_READING_TIME = "book/time";

    public static final String BOOK_READING_START_TIME = "student/book/{bookId}/start-read";

    /**
     * The student and teacher variants differ only in their first segment; the same pairing is
     * used for the read lists and for the personal data paths below.
     */
    public static final String STUDENT_BOOK_OFFLINE = "student/offline-books";
    public static final String TEACHER_BOOK_OFFLINE = "teacher/offline-books";

    //读书笔记
    public static final String STUDENT_BOOK_READ_INFO = "student/book/{bookId}/read-infos";
    /**
     * Same shape as STUDENT_BOOK_READ_INFO under the teacher prefix; both need {bookId} filled in.
     */
    public static final String TEACHER_BOOK_READ_INFO = "teacher/book/{bookId}/read-infos";

    //新版书架
    public static final String BOOKSHELF_TAGS = "tags";
    /**
     * Like BOOKSHELF_TAGS and BOOKS, this has no placeholder, so any filtering has to be carried
     * outside the path.
     */
    public static final String BOOKSHELF_VISIBLE_LEVELS = "student/visible-levels";
    public static final String BOOKSHELF_BOOKS = "student/books";
    public static final String BOOKS = "books";
    public static final String STUDENT_HOMEPAGE = "student/space";

    /**
     * The same string as POST_STUDENT_BOOK_COLLECT.
     */
    public static final String STUDENT_HOMEPAGE_COLLECT_BOOKS = "student/book-collections";
    /**
     * Adds /read to STUDENT_BOOK_OFFLINE, so the two are separate paths even though they share a
     * prefix.
     */
    public static final String STUDENT_HOMEPAGE_OFFLINE_BOOKS = "student/offline-books/read";
    public static final String STUDENT_HOMEPAGE_ONLINE_BOOKS = "student/online-books/read";

    public static final String TEACHER_HOMEPAGE_OFFLINE_BOOKS = "teacher/offline-books/read";
    public static final String TEACHER_HOMEPAGE_ONLINE_BOOKS = "teacher/online-books/read";

    public static final String STUDENT_PERSONAL_INFO = "student/data";
    public static final String TEACHER_PERSONAL_INFO = "teacher/data";

    //书籍经典语句分享
    public static final String BOOK_SHARE_CLASSIC_SENTENCES = "student/book/{bookId}/ai-classic-phases";
    //班级排行榜老师聚焦接口
    public static final String TEACHER_FOCUS_ON_STUDENT = "teacher/class/{classId}/focus-on-student";
    /**
     * Same prefix as TEACHER_FOCUS_ON_STUDENT, so each needs the class id filled in the same way.
     */
    public static final String TEACHER_FOCUS_ON_COURSE = "teacher/class/{classId}/focus-on-course";

    /**
     * Takes two placeholders, in the order class then course. For example, class 3 and course 9
     * give teacher/class/3/course/9/reports.
     */
    public static final String TEACHER_COURSE_REPORTS = "teacher/class/{classId}/course/{courseId}/reports";
    public static final String TEACHER_REPORTS_VOTE = "teacher/course/student/praise";

    /**
     * {studentId} is filled with the student's id, so each student's page has its own path.
     */
    public static final String STUDENT_ME_NEW = "student/mine/{studentId}";

    public static final String HYBRID_FILE = "hybrid/file";
    /**
     * A single fixed segment with no role prefix, so the same path serves any signed-in user type.
     */
    public static final String COMMON_QUESTIONS = "assists";
}
