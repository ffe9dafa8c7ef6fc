/*
 * Collects the string keys the app shares between classes: SP_ keys for saved preferences, INTENT_
 * keys for Intent extras, BUNDLE_ keys for Bundle arguments, and one JWT string for testing. A
 * value put under a key is found again only under the identical string, so the writing side and
 * the reading side must both use the same constant. In several keys the string does not follow the
 * constant's name, for example INTENT_GRADE_ID holds intent_is_expired, and only the string
 * reaches storage. Changing the string of an SP_ key leaves values already saved under the old
 * string unread.
 */
package com.weldaro.readbook.config;

/**
 * Keys
 */

public class Keys {
    /**
     * 是否显示统一认证
     */
    public static final String SP_IS_SHOW_UNIFIED_ID_AUTH = "sp_is_show_unified_id_auth";
    /**
     * 是否同意隐私条约
     */
    public static final String SP_IS_AGREE_PRIVACY_POLICY = "sp_is_agree_privacy_policy";

    /**
     * 学生账号
     */
    public static final String SP_STUDENT_ACCOUNT = "student_phone";
    /**
     * 教师账号
     */
    public static final String SP_TEACHER_ACCOUNT = "teachers_number";
    /**
     * 班级账号
     */
    public static final String SP_STUDENT_CLASS_NUMBER = "students_number";
    /**
     * Unified ID
     */
    public static final String SP_DDUNIONID = "ddunionid";
    /**
     * Authorization
     */
    public static final String SP_JWT = "jwt";
    /**
     * 教师Authorization
     */
    public static final String SP_TEACHER_JWT = "teacher_jwt";

    /**
     * DDCODE
     */
    public static final String SP_DDCODE = "ddcode";

    /**
     * 当前用户类型
     */
    public static final String SP_USER_TYPE = "last_login_type";
    /**
     * 登录时间
     */
    public static final String SP_LOGIN_DATE = "login_date";
    /**
     * 用户序列号
     */
    public static final String SP_DEVICE_UUID = "sp_device_uuid";
    /**
     * 身份类型
     */
    public static final String SP_IDENTITYID = "identityId_type";
    /**
     * 分享发现  url type name
     */
    public static final String SP_SHARE_SEARCH_JSON = "discoverList";
    /**
     * version
     */
    public static final String SP_VERSION = "sp_version";
    /**
     * The strings sp_user_id, intent_user_id and bundle_user_id differ only by prefix, so a user
     * id saved to preferences is not visible through the extra or argument keys, and the reverse.
     */
    public static final String SP_USER_ID = "sp_user_id";

    public static final String SP_RES_FRONT = "sp_res_front";

    /**
     * INTENT
     **/
    public static final String INTENT_IS_TEACHER_TO_STUDENT = "intent_is_teacher_to_student";
    /**
     * Holds intent_is_expired, a string with no grade in it; the extra is read back only through
     * this constant or that literal, and it never clashes with BUNDLE_IS_EXPIRED because the
     * prefixes differ.
     */
    public static final String INTENT_GRADE_ID = "intent_is_expired";
    public static final String INTENT_TASK_TYPE = "intent_task_type";
    public static final String INTENT_USER_ID = "intent_user_id";
    public static final String INTENT_UNIT_ID = "intent_unit_id";
    public static final String INTENT_UNIT_TITLE = "intent_unit_title";
    public static final String INTENT_COURSE_ID = "intent_course_id";
    public static final String INTENT_STUDENT_COURSE_ID = "intent_student_course_id";
    public static final String INTENT_TASK_ID = "intent_task_id";
    public static final String INTENT_QUESTION_ID = "intent_question_id";
    public static final String INTENT_MINE = "intent_mine";
    public static final String INTENT_CLASS_ID = "intent_class_id";
    public static final String INTENT_NAME = "intent_name";
    public static final String INTENT_JSON = "intent_json";
    public static final String INTENT_URL = "intent_url";
    public static final String INTENT_AVATAR = "intent_avatar";
    /**
     * Three colour keys exist with distinct strings: this one, INTENT_BG_COLOR and
     * BUNDLE_BACK_COLOR; a colour put under one of them is not found under the others.
     */
    public static final String INTENT_BACK_COLOR = "intent_back_color";
    public static final String INTENT_STATUS_BAR_COLOR = "intent_status_bar_color";
    public static final String INTENT_IS_FULL = "intent_is_full";
    public static final String INTENT_FITS_SYSTEM_WINDOWS = "intent_fits_system_windows";
    /**
     * 头像或图片
     */
    public static final String INTENT_IMG = "intent_img";
    /**
     * INTENT_BEAN and INTENT_BEANS differ only in a trailing s, so a single bean and a collection
     * travel under separate keys, and reading with the wrong one finds nothing.
     */
    public static final String INTENT_BEAN = "intent_bean";
    public static final String INTENT_BEANS = "intent_beans";
    public static final String INTENT_IS_NEW_BAR = "intent_is_new_bar";
    /**
     * 是否包含trim bar
     */
    public static final String INTENT_HAS_BAR = "intent_has_bar";
    /**
     * 是否已读
     */
    public static final String INTENT_IS_READ = "intent_is_read";
    /**
     * 最近天数
     */
    public static final String INTENT_RECENT_DAY = "intent_recent_day";

    /**
     * 评论数据
     */
    public static final String INTENT_COMMENT_COUNT = "intent_comment_count";
    /**
     * 播放数据
     */
    public static final String INTENT_PLAY_COUNT = "intent_play_count";
    /**
     * 花费时间数据
     */
    public static final String INTENT_TOTAL_SECOND = "intent_total_second";
    /**
     * 正确率数据
     */
    public static final String INTENT_CORRECT_COUNT = "intent_correct_count";

    /**
     * 附件
     */
    public static final String INTENT_PATH = "intent_path";
    /**
     * Plural counterpart of INTENT_PATH; the two strings are separate keys, so one path and
     * several paths can travel in the same Intent.
     */
    public static final String INTENT_PATHS = "intent_paths";
    /**
     * 文字内容
     */
    public static final String INTENT_TEXT = "intent_text";
    /**
     * 索引
     */
    public static final String INTENT_INDEX = "intent_index";
    /**
     * Generic keys with no subject in their strings; an Intent holds one value per key, so a
     * second put under the same constant replaces the first.
     */
    public static final String INTENT_TITLE = "intent_title";
    public static final String INTENT_TAG_ID = "intent_tag_id";
    public static final String INTENT_ID = "intent_id";
    public static final String INTENT_MSG = "intent_msg";

    public static final String INTENT_BOOK_NAME = "intent_book_name";
    /**
     * Pairs with BUNDLE_BOOK_ID; since the strings differ, passing a book id from an Intent into a
     * Bundle means reading one key and writing the other.
     */
    public static final String INTENT_BOOK_ID = "intent_book_id";

    public static final String INTENT_SCHOOL_OR_CLASS_POS = "intent_school_or_class_pos"; // 学校或班级选择的位置
    public static final String INTENT_SEARCH = "intent_search";
    /**
     * The string is intent_comment_id; it is still distinct from INTENT_COMMENT_COUNT
     * (intent_comment_count), so an id and a count can sit in one Intent without overwriting each
     * other.
     */
    public static final String INTENT_ANSWER_ID = "intent_comment_id";
    public static final String INTENT_UNION_ID = "intent_union_id";
    public static final String INTENT_NICK_NAME = "intent_nick_name";
    public static final String INTENT_BOOKSHELF_LEVEL = "intent_bookshelf_level";
    /**
     * Stored as intent_bookshelf_sub_title, matching the sub_title wording of
     * BUNDLE_BOOKSHELF_TITLE rather than this constant's own name.
     */
    public static final String INTENT_BOOKSHELF_TITLE = "intent_bookshelf_sub_title";
    /**
     * Stored under intent_is_online_book; that string is all the sender and receiver share, so
     * both sides must agree on what a true value means.
     */
    public static final String INTENT_IS_OFFLINE_BOOK = "intent_is_online_book";
    public static final String INTENT_IS_FROM_BOOK_DETAIL = "intent_is_from_book_detail";
    public static final String INTENT_IS_DATA_POINT = "intent_is_data_point";
    public static final String INTENT_SCAN_CONTENT = "intent_scan_content";
    public static final String INTENT_BG_COLOR = "intent_bg_color";
    public static final String INTENT_SHOW_TEACHER_COMMENT = "intent_show_teacher_comment";

    /**
     * POSITION
     **/
    public static final String INTENT_WEB_POSITION = "intent_web";


    /**
     * BUNDLE
     **/
    public static final String BUNDLE_NAME = "bundle_name";
    public static final String BUNDLE_TASK_ID = "bundle_task_id";
    public static final String BUNDLE_QUESTION_INDEX = "bundle_question_index";
    public static final String BUNDLE_QUESTION_SIZE = "bundle_question_size";
    public static final String BUNDLE_QUESTION = "bundle_question";
    public static final String BUNDLE_TIDS = "bundle_tids";
    public static final String BUNDLE_CLASS_ID = "bundle_class_id";
    public static final String BUNDLE_USER_ID = "bundle_user_id";
    public static final String BUNDLE_CLASS_COURSE_ID = "bundle_class_course_id";
    /**
     * BUNDLE_OBJECT_STATUS and BUNDLE_SUBJECT_STATUS are separate keys, so both statuses can be
     * placed in one Bundle without one replacing the other.
     */
    public static final String BUNDLE_OBJECT_STATUS = "bundle_object_status";
    public static final String BUNDLE_SUBJECT_STATUS = "bundle_subject_status";
    public static final String BUNDLE_TYPE = "bundle_type";
    public static final String BUNDLE_USER_TYPE = "bundle_user_type";
    public static final String BUNDLE_INDEX = "bundle_index";
    public static final String BUNDLE_SHOW_BOTTOM = "bundle_show_bottom";
    public static final String BUNDLE_SHOW_BACK = "bundle_show_back";
    public static final String BUNDLE_SCHOOL_OR_CLASS_POS = "bundle_school_or_class_pos";
    public static final String BUNDLE_BOOKSHELF_LEVEL = "bundle_bookshelf_level";
    public static final String BUNDLE_BOOKSHELF_TITLE = "bundle_bookshelf_sub_title";
    public static final String BUNDLE_BOOK_ID = "bundle_book_id";
    public static final String BUNDLE_BOOK_IDEA = "bundle_book_idea";
    public static final String BUNDLE_BOOK_IMG = "bundle_book_img";
    public static final String BUNDLE_BOOK_NAME = "bundle_book_name";
    public static final String BUNDLE_BOOK_AUTHOR = "bundle_book_author";
    public static final String BUNDLE_BOOK_CLASSIC_SENTENCES = "bundle_book_classic_sentences";
    public static final String BUNDLE_AUTHOR = "bundle_author";
    public static final String BUNDLE_SENTENCE = "bundle_sentence";
    public static final String BUNDLE_IMG_POS = "bundle_img_pos";
    /**
     * The string for BUNDLE_OB_BEAN is bundle_obj_bean, with an extra j; only code using this
     * constant or that exact literal reads it.
     */
    public static final String BUNDLE_OB_BEAN = "bundle_obj_bean";
    public static final String BUNDLE_SUB_BEAN = "bundle_sub_bean";
    /**
     * QUESTION DIALOG
     */
    public static final String BUNDLE_IMG = "bundle_img";
    /**
     * Layout values for the question dialog, alongside BUNDLE_IMG; width and height travel as
     * separate entries, so a reader must fetch both to know the image size.
     */
    public static final String BUNDLE_NEED_MARGIN_TOP = "bundle_need_margin_top";
    public static final String BUNDLE_ANS_TYPE = "bundle_ans_type";
    public static final String BUNDLE_IMG_WIDTH = "bundle_img_width";
    public static final String BUNDLE_IMG_HEIGHT = "bundle_img_height";

    /**
     * 时间
     */
    public static final String BUNDLE_DATE = "bundle_date";
    /**
     * 是否是过期
     */
    public static final String BUNDLE_IS_EXPIRED = "bundle_is_expired";
    /**
     * 分享内容
     */
    public static final String BUNDLE_WX_SHARE_TITLE = "bundle_wx_share_title";
    /**
     * With BUNDLE_WX_SHARE_TITLE these keys carry the four parts of one share, title, description,
     * icon and URL, each as its own Bundle entry.
     */
    public static final String BUNDLE_WX_SHARE_DESC = "bundle_wx_share_desc";
    public static final String BUNDLE_WX_SHARE_ICON = "bundle_wx_share_icon";
    public static final String BUNDLE_WX_SHARE_URL = "bundle_wx_share_url";

    /**
     * 图片
     */
    public static final String BUNDLE_IMAGES = "bundle_images";
    /**
     * BUNDLE_BEANS and BUNDLE_BEANS2 are distinct strings, letting two separate collections travel
     * in one Bundle, while BUNDLE_BEAN holds a single item.
     */
    public static final String BUNDLE_BEANS = "bundle_beans";
    public static final String BUNDLE_BEANS2 = "bundle_beans2";
    public static final String BUNDLE_BEAN = "bundle_bean";
    public static final String BUNDLE_POS = "bundle_pos";

    /**
     * 书籍
     */
    public static final String BUNDLE_BID = "bundle_bid";
    public static final String BUNDLE_BOOKSHELF_BOOKS = "bundle_bookshelf_books";
    public static final String BUNDLE_BACK_COLOR = "bundle_back_color";
    /**
     * Bundle twin of INTENT_IS_FROM_BOOK_DETAIL; the strings differ by prefix, so the flag has to
     * be copied across when an Intent extra is passed on into a Bundle.
     */
    public static final String BUNDLE_IS_FROM_BOOK_DETAIL = "bundle_is_from_book_detail";

    /**
     * 是否是其他
     */
    public static final String BUNDLE_IS_OTHER = "bundle_is_other";

    /**
     * 描述
     */
    public static final String BUNDLE_DESC = "bundle_desc";

    /**
     * 授权
     */
    public static final String BUNDLE_IS_AUTH_LOGIN = "bundle_is_auth_login";
    /**
     * Paired with BUNDLE_IS_AUTH_LOGIN; the two flags use separate keys, so a Bundle can set
     * either, both or neither.
     */
    public static final String BUNDLE_IS_AUTH_BIND = "bundle_is_auth_bind";
    /**
     * Web URL
     */
    public static final String BUNDLE_URL = "bundle_url";

    /**
     * 是否是微信分享栏
     */
    public static final String BUNDLE_WX_HAS_LAYOUT = "bundle_wx_has_layout";
    /**
     * 来源类型
     */
    public static final String BUNDLE_FROM_TYPE = "bundle_from_type";

    /**
     * Dialog
     */
    public static final String BUNDLE_DIALOG_TITLE = "bundle_dialog_title";
    /**
     * Keys for the remaining parts of a dialog beside BUNDLE_DIALOG_TITLE: message, colours and
     * texts of its yes and no buttons, a version value and a jump flag, each stored as its own
     * Bundle entry.
     */
    public static final String BUNDLE_DIALOG_MSG = "bundle_dialog_msg";
    public static final String BUNDLE_DIALOG_YES_COLOR = "bundle_dialog_yes_color";
    public static final String BUNDLE_DIALOG_NO_COLOR = "bundle_dialog_no_color";
    public static final String BUNDLE_DIALOG_YES_TEXT = "bundle_dialog_yes_text";
    public static final String BUNDLE_DIALOG_NO_TEXT = "bundle_dialog_no_text";
    public static final String BUNDLE_DIALOG_VERSION = "bundle_dialog_version";
    public static final String BUNDLE_DIALOG_SHOW_JUMP = "bundle_dialog_show_jump";

    /**
     * 测试用JWT
     **/
    public static final String TEST_JWT = "YOUR_TEST_JWT";

}
