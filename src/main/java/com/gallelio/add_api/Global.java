/*
 * Holds app-wide constants: two boolean flags, request URLs built by appending a path to one
 * server base, and string keys whose values equal their own names. Nothing here is computed at run
 * time beyond string concatenation done during class initialization.
 */
package com.gallelio.add_api;

/**
 * 类描述：全局变量
 */

public class Global {

    /**
     * Declared as boxed Boolean rather than boolean, so these are not compile-time constants, and
     * code that branches on them is not folded away by the compiler.
     */
    public static final Boolean DEBUG = true;
    public static final Boolean OPEN_FALSE = false;

    /**
     * Every URL_ constant, batchget and batchsave is built on this base, so changing it moves all
     * of them at once. The trailing slash lets each path be appended without one.
     */
    public static final String SERVER = "https://api.app.example/ver3_4/";

    /**
     * Not derived from SERVER and has no trailing slash, so any path joined to it has to supply
     * its own leading slash.
     */
    public static final String baseurl = "https://s3.cn-north-1.amazonaws.com.cn/books-bucket";

    public static final String URL_STUDENT_LOGIN = SERVER + "student/login";
    public static final String URL_CLASS_LOGIN = SERVER + "class/login";
    public static final String URL_UPDATA_PHOTO = SERVER + "photos";
    public static final String URL_PERSON_INFO = SERVER + "person/info";

    /**
     * Has no trailing slash; URL_READ_TIME extends the same path with "/time" instead of reusing
     * this constant.
     */
    public static final String URL_BOOK_ID = SERVER + "book";

    public static final String URL_MYSCORES_LIST = SERVER + "score";
    public static final String URL_READING_RECORD = SERVER + "history";

    public static final String URL_READ_TIME = SERVER + "book/time";

    public static final String URL_SUBJECT=SERVER+"subject";
    //列表和封面 在所有班级
    public static final String URL_BOOKS_ALL = SERVER +"books/all";

    //所有标签
    public static final String URL_TAGS = SERVER +"tags";

    //队列，一对多
    public static final String URL_CLASS_TASKS = SERVER + "class/tasks";//获取班级任务
    /**
     * Ends with '?', so query text is appended directly: SERVER + "students?" + "gid=3" yields a
     * students?gid=3 request.
     */
    public static final String URL_STUDENTS = SERVER + "students?";
    public static final String URL_BOOKS_FC = SERVER + "books?";

    //个人任务
    public static final String URL_TASK_FC = SERVER + "task/";
    public static final String URL_TASKS = SERVER + "tasks";//获取学生个人任务列表和学生的选书进度

    //爱思考
    public static final String URL_IDEAS = SERVER + "share";//新建、获取列表
    /**
     * The trailing slash means an id is appended straight on, e.g. "share/" + 12 gives share/12,
     * while URL_IDEAS uses the bare path.
     */
    public static final String URL_IDEA_DELETE =SERVER + "share/";//删除

    //见过
    public static final String URL_COLLECTIONS = SERVER + "collection";
    /**
     * Same pattern as URL_IDEA_DELETE: URL_COLLECTIONS has no slash, and this one expects an id
     * appended after it.
     */
    public static final String URL_COLLECTION_DELETE = SERVER + "collection/";//删除

    public static final String URL_NEWS = SERVER + "getNews";//消息警告
    public static final String URL_FEEDBACK_FC =SERVER + "feedback";//反馈

    /**
     * Both end with a slash, so a following path segment such as a book id is concatenated without
     * a separator.
     */
    public static final String URL_OBJECTS_FC =SERVER + "objects/";
    public static final String URL_SUBJECTS_FC =SERVER + "subjects/";

    //新阅读记录接口
    public static final String batchget= SERVER + "highlight/batchget";
    public static final String batchsave= SERVER + "highlight/batchsave";

    //获取基本信息
    public static final String sid= "sid";
    /**
     * Each key's value is its own field name, so renaming a field does not change the stored key;
     * editing the string would.
     */
    public static final String gid= "gid";
    public static final String school_name= "school_name";
    public static final String students_number= "students_number";
    public static final String students_headimg= "students_headimg";
    public static final String students_name= "students_name";
    public static final String grades_name= "grades_name";
    public static final String intent_jwt = "intent_jwt";//存在缓存里的JWT
    public static final String last_login_numn= "last_login_numn";//登陆次数
    public static final String percentTv= "percentTv";//选书进度
    public static final String subject_ques_num= "subject_ques_num";//此本书的所有问题个数
    public static final String object_ques_num= "object_ques_num";//此本书的所有对象个数
    public static final String wordNum= "wordNum";//读该书词数


    public static final String idea_id= "idea_id";
    public static final String book_idea_name= "book_idea_name";
    public static final String book_idea_img= "book_idea_img";
    public static final String book_idea_authorname= "book_idea_authorname";

    public static final String bookId= "bookId";
    public static final String start_read_time= "start_read_time";
    public static final String start_read_per= "start_read_per";
    public static final String end_read_per= "end_read_per";
    public static final String end_read_time= "end_read_time";
    public static final String chapters= "chapters";
    public static final String othersid= "othersid";
    public static final String maxchapters= "maxchapters";
    public static final String from= "from";
    public static final String overtime= "overtime";
}
