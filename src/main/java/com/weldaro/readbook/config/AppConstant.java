package com.weldaro.readbook.config;

/**
 * Constants of the older screens; the values are those of the current Constants.
 */
public class AppConstant {

    public static final String WECHAT_APPID = Constants.WX_APP_ID;

    public static final String FOLDER_SHARE = Constants.FOLDER_HY_SHARE;

    public static final String FOLDER_IMAGE = Constants.FOLDER_HY_IMAGE;

    /** Intent key of the book id handed to the question screens. */
    public static final String DETAILS_BOOK_ID = "details_book_id";

    /** Argument keys of the older shelf tabs (student/teacher BookshelfSubFragment). */
    public static final String SHELF_TID = "shelf_tid";

    public static final String SHELF_NAME = "shelf_name";

    public static final String CHANNEL_LIST = "channel_list";

    public static final String INDEX = "index";
}
