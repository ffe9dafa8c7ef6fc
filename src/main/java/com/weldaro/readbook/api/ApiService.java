/*
 * Declares the reading app's backend HTTP endpoints as a Retrofit interface, with one abstract
 * method per request. The requests cover login, courses, book details, tasks and answers, sharing,
 * comments, bookshelf and profile data. Each method's annotation sets the HTTP verb and a path
 * relative to the base URL. @Path arguments fill the braces in that path, @QueryMap entries become
 * query parameters, and @HeaderMap entries are sent as headers for that call only. Request bodies
 * go out as multipart parts, form fields or, for postDataPoint, a raw JSON body. Each method
 * returns an RxJava Observable, and methods typed Response<Void> expose the status and headers
 * without parsing a body.
 */
package com.weldaro.readbook.api;

import com.weldaro.readbook.bean.app.RefreshJwtBean;
import com.weldaro.readbook.bean.app.ResFrontBean;
import com.weldaro.readbook.bean.book.BookCollectBean;
import com.weldaro.readbook.bean.book.BookDetailICollectBean;
import com.weldaro.readbook.bean.book.BookDetailOfflineBean;
import com.weldaro.readbook.bean.book.BookDetailOnlineBean;
import com.weldaro.readbook.bean.book.BookDetailSoundBean;
import com.weldaro.readbook.bean.book.BookReadInfoBean;
import com.weldaro.readbook.bean.book.BookReadTimeBean;
import com.weldaro.readbook.bean.book.BookShareClassicSentencesBean;
import com.weldaro.readbook.bean.book.BookshelfBean;
import com.weldaro.readbook.bean.bookshelf.BookshelfBooksBean;
import com.weldaro.readbook.bean.bookshelf.BookshelfTagBean;
import com.weldaro.readbook.bean.bookshelf.BookshelfVisibleLevelsBean;
import com.weldaro.readbook.bean.bookshelf.PublishClassesBean;
import com.weldaro.readbook.bean.discover.DiscoverBannerBean;
import com.weldaro.readbook.bean.discover.DiscoverModulesBean;
import com.weldaro.readbook.bean.discover.WBRCLevelsBean;
import com.weldaro.readbook.bean.focuson.FocusOnCourseBean;
import com.weldaro.readbook.bean.focuson.FocusOnStudentBean;
import com.weldaro.readbook.bean.home.EBookHomeCoursesBean;
import com.weldaro.readbook.bean.home.IsActivityBean;
import com.weldaro.readbook.bean.home.ModulesModel;
import com.weldaro.readbook.bean.home.StuHomeCoursesBean;
import com.weldaro.readbook.bean.home.SummerActivityBean;
import com.weldaro.readbook.bean.home.TeaHomeCoursesBean;
import com.weldaro.readbook.bean.init.InitBean;
import com.weldaro.readbook.bean.login.DdcodeGetUserinfoBean;
import com.weldaro.readbook.bean.login.LoginBean;
import com.weldaro.readbook.bean.login.ServerStudentsBean;
import com.weldaro.readbook.bean.login.StudentCheckPhoneBean;
import com.weldaro.readbook.bean.login.StudentLoginClassBean;
import com.weldaro.readbook.bean.login.StudentLoginPhoneBean;
import com.weldaro.readbook.bean.login.UnifiedIdAuthLinkBean;
import com.weldaro.readbook.bean.login.UnifiedIdAuthStateBean;
import com.weldaro.readbook.bean.me.ChangeClassNumberBean;
import com.weldaro.readbook.bean.me.ChangeGradeName;
import com.weldaro.readbook.bean.me.GrowthSpaceBean;
import com.weldaro.readbook.bean.me.HomepageCollectBookBean;
import com.weldaro.readbook.bean.me.HomepageOfflineBookBean;
import com.weldaro.readbook.bean.me.HomepageOnlineBookBean;
import com.weldaro.readbook.bean.me.PostAvatarBean;
import com.weldaro.readbook.bean.me.StudentHomepageBean;
import com.weldaro.readbook.bean.me.StudentMeBean;
import com.weldaro.readbook.bean.me.StudentMeOldBean;
import com.weldaro.readbook.bean.me.StudentMyClassBean;
import com.weldaro.readbook.bean.me.StudentPersonalInfoBean;
import com.weldaro.readbook.bean.me.TeacherMeBean;
import com.weldaro.readbook.bean.me.TeacherMyClassBean;
import com.weldaro.readbook.bean.me.TeacherPersonalInfoBean;
import com.weldaro.readbook.bean.notification.NotificationBean;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.bean.post.UploadPostBean;
import com.weldaro.readbook.bean.question.ObjectiveQuestionBean;
import com.weldaro.readbook.bean.question.QuestionStatusBean;
import com.weldaro.readbook.bean.question.SubjectiveQuestionBean;
import com.weldaro.readbook.bean.reading.OtherModulesBean;
import com.weldaro.readbook.bean.reading.OtherModulesExtrasBean;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.bean.search.SearchBean;
import com.weldaro.readbook.bean.search.SuggestBean;
import com.weldaro.readbook.bean.settings.CommonQuestionBean;
import com.weldaro.readbook.bean.settings.CommonQuestionsBean;
import com.weldaro.readbook.bean.share.ShareBean;
import com.weldaro.readbook.bean.share.ShareSuggestBean;
import com.weldaro.readbook.bean.task.ClassTaskBean;
import com.weldaro.readbook.bean.task.ClassTaskInfoBean;
import com.weldaro.readbook.bean.task.TaskAnswerListBean;
import com.weldaro.readbook.bean.task.TaskCommentBean;
import com.weldaro.readbook.bean.task.TaskCommentPostBean;
import com.weldaro.readbook.bean.task.TaskEndBean;
import com.weldaro.readbook.bean.task.TaskQuestionBean;
import com.weldaro.readbook.bean.teacher.TeaReportRankingBean;
import com.weldaro.readbook.bean.teacher.TeacherClassesBean;
import com.weldaro.readbook.bean.teacher.TeacherCommentBean;
import com.weldaro.readbook.bean.teacher.TeacherEBookReadingCourseSizeBean;
import com.weldaro.readbook.bean.teacher.TeacherGetStudentJwtBean;
import com.weldaro.readbook.bean.teacher.TeacherStudentJwtBean;
import com.weldaro.readbook.bean.teacher.TeacherUrlsBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCDetailStudentsBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCDetailUnitDetailStudentsBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCSizeBean;
import com.weldaro.readbook.bean.teacher.teacherClassManageBean;
import com.weldaro.readbook.bean.update.UpdateInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {

    //init
    @GET("init")
    Observable<InitBean> getInitData(@HeaderMap Map<String, String> request);

    //数据埋点上报
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("APP_KEY_PLACEHOLDER/data_array")
    Observable<PostBean> postDataPoint(@Body RequestBody request);

    //app资源位获取
    @GET("app/configs")
    Observable<ResFrontBean> getResFront();

    //教师端书目列表
    @GET("teacher/books")
    Observable<BookshelfBean> getTeacherBooks(@HeaderMap Map<String, String> headers,
                                              @QueryMap Map<String, String> request);

    //书目列表（绘本）
    @GET("books")
    Observable<BookshelfBean> getBooks(@HeaderMap Map<String, String> request,
                                       @QueryMap Map<String, String> id);

    //其他模块 (学生端)
    @GET("student/other-modules")
    Observable<OtherModulesBean> getOtherModules(@HeaderMap Map<String, String> request);

    //学生登录
    @POST("student/login")
    @Multipart
    Observable<LoginBean> loginStudent(@Part List<MultipartBody.Part> params);

    //新增作业 (教师端)
    @POST("teacher/task")
    @Multipart
    Observable<PostBean> postTeacherTask(@HeaderMap Map<String, String> request,
                                         @Part List<MultipartBody.Part> params);

    //查询年级年级课程和课程
    @GET("teacher/class/{classId}/courses")
    Observable<WBRCBean> getTeacherWBRC(@Path("classId") String classId,
                                        @HeaderMap Map<String, String> request,
                                        @QueryMap Map<String, String> sort);

    //新增课程
    @POST("teacher/class/{classId}/courses")
    @Multipart
    Observable<Response<Void>> postTeacherWBRC(@Path("classId") String classId,
                                               @HeaderMap Map<String, String> request,
                                               @Part List<MultipartBody.Part> params);

    //更新课程
    @PUT("teacher/class/{classId}/courses/{classCourseId}")
    @Multipart
    Observable<Response<Void>> putTeacherWBRC(@Path("classId") String classId,
                                              @Path("classCourseId") String classCourseId,
                                              @HeaderMap Map<String, String> request,
                                              @Part List<MultipartBody.Part> params);

    //删除课程
    @DELETE("teacher/class/{classId}/courses/{classCourseId}")
    Observable<Response<Void>> deleteTeacherWBRC(@Path("classId") String classId,
                                                 @Path("classCourseId") String classCourseId,
                                                 @HeaderMap Map<String, String> request);

    //查询课程数量
    @GET("teacher/class/{classId}/read-courses/released-amt")
    Observable<TeacherWBRCSizeBean> getTeacherWBRCSize(@Path("classId") String classId,
                                                       @HeaderMap Map<String, String> request);

    //课程详情页
    @GET("teacher/class/{classId}/courses/{courseId}")
    Observable<WBRCBean.CoursesBean> getTeacherWBRCDetail(@Path("classId") String classId,
                                                          @Path("courseId") String courseId,
                                                          @HeaderMap Map<String, String> request);

    //学生 预览列表
    @GET("teacher/class/{classId}/student-courses/{courseId}")
    Observable<TeacherWBRCDetailStudentsBean> getTeacherWBRCDetailStudents(@Path("classId") String classId,
                                                                           @Path("courseId") String courseId,
                                                                           @HeaderMap Map<String, String> request);

    //单元课程详情
    @GET("teacher/class/{classId}/courses/{courseId}/units")
    Observable<WBRCBean.CoursesBean> getTeacherWBRCDetailUnitDetail(@Path("classId") String classId,
                                                                    @Path("courseId") String courseId,
                                                                    @HeaderMap Map<String, String> request);

    //学生单元列表
    @GET("teacher/class/{classId}/student-units/{unitId}")
    Observable<TeacherWBRCDetailUnitDetailStudentsBean> getTeacherWBRCDetailUnitDetailStudents(@Path("classId") String classId,
                                                                                               @Path("unitId") String unitId,
                                                                                               @HeaderMap Map<String, String> request);

    //删除学生
    @DELETE("teacher/class/students/{studentId}")
    Observable<Response<Void>> deleteStudent(@Path("studentId") String studentId,
                                             @HeaderMap Map<String, String> request);

    //教师首页课程
    @GET("teacher/class/{classId}/home-courses")
    Observable<TeaHomeCoursesBean> getTeacherHomeCourses(@Path("classId") String classId,
                                                         @HeaderMap Map<String, String> request);

    //教师首页链接
    @GET("teacher/class/{classId}/home-page-urls")
    Observable<TeacherUrlsBean> getTeacherUrls(@Path("classId") String classId,
                                               @HeaderMap Map<String, String> request);

    //课程列表 查一个级别对应的年级和课程
    @GET("teacher/class/{classId}/level/{level}/courses")
    Observable<WBRCBean> getTeacherWBRCLevelCourses(@Path("classId") String classId,
                                                    @Path("level") String level,
                                                    @HeaderMap Map<String, String> request);

    //查所有级别和级别课程
    @GET("teacher/courses/levels")
    Observable<WBRCLevelsBean> getTeacherWBRCLevels(@HeaderMap Map<String, String> request);

    //删除学生绘本收藏
    @DELETE("student/book-collections/{collectionId}")
    Observable<Response<Void>> deleteStudentBookCollect(@Path("collectionId") String collectionId,
                                                        @HeaderMap Map<String, String> request);

    //绘本阅读情况
    @GET("student/book/{bookId}/read-infos")
    Observable<BookReadInfoBean> getStudentBookReadInfo(@Path("bookId") String bookId,
                                                        @HeaderMap Map<String, String> request);

    //绘本阅读情况
    @GET("teacher/book/{bookId}/read-infos")
    Observable<BookReadInfoBean> getTeacherBookReadInfo(@Path("bookId") String bookId,
                                                        @HeaderMap Map<String, String> request);

    //绘本详情 收藏状态查询
    @GET("student/book-collections/{bookId}")
    Observable<BookDetailICollectBean> getStudentBookCollect(@Path("bookId") String bookId,
                                                             @HeaderMap Map<String, String> request);

    //绘本详情 收藏绘本
    @POST("student/book-collections")
    @Multipart
    Observable<BookCollectBean> postStudentBookCollect(@HeaderMap Map<String, String> request,
                                                       @Part List<MultipartBody.Part> params);

    //课程获取级别年级和课程
    @GET("student/class/courses")
    Observable<WBRCBean> getStudentWBRC(@HeaderMap Map<String, String> request,
                                        @QueryMap Map<String, String> sort);

    //课程列表 查一个级别对应的年级和课程
    @GET("student/level/{level}/courses")
    Observable<WBRCBean> getStudentWBRCLevelCourses(@HeaderMap Map<String, String> request,
                                                    @Path("level") String levelSelected);

    //课程列表 课程详情
    @GET("student/courses/{courseId}")
    Observable<WBRCBean.CoursesBean> getStudentWBRCDetail(@HeaderMap Map<String, String> request,
                                                          @Path("courseId") String courseId);

    //学生详情 课程阅读详情部分
    @GET("teacher/student-courses/{studentCourseId}")
    Observable<WBRCBean.CoursesBean> getTeacherWBRCDetailStudent(@Path("studentCourseId") String studentCourseId,
                                                                 @HeaderMap Map<String, String> request);

    //新增绘本任务阅读时长
    @POST("student/book-tasks/{taskId}/read-time")
    Observable<Response<Void>> postBookTaskReadingTime(@Path("taskId") String taskId,
                                                       @HeaderMap Map<String, String> request);

    //班级作业列表
    @GET("class/tasks")
    Observable<ClassTaskBean> getClassTask(@HeaderMap Map<String, String> request,
                                           @QueryMap Map<String, String> params);

    //作业详情
    @GET("task/info")
    Observable<ClassTaskInfoBean> getClassTaskInfo(@HeaderMap Map<String, String> request,
                                                   @QueryMap Map<String, String> params);

    //获取作业详情页面-阅读部分
    @GET("task/qus")
    Observable<TaskQuestionBean> getTaskQuestion(@HeaderMap Map<String, String> request,
                                                 @QueryMap Map<String, String> params);

    //获取客观题题目列表
    @GET("objects/{bookId}")
    Observable<ObjectiveQuestionBean> getObjectiveQuestion(@Path("bookId") String bookId,
                                                           @HeaderMap Map<String, String> request,
                                                           @QueryMap Map<String, String> params);

    //获取主观题题目
    @GET("subjects/{bookId}")
    Observable<SubjectiveQuestionBean> getSubjectiveQuestion(@Path("bookId") String bookId,
                                                             @HeaderMap Map<String, String> request,
                                                             @QueryMap Map<String, String> params);

    //新增主观题答案
    @POST("subject")
    @Multipart
    Observable<PostBean> submitSubject(@HeaderMap Map<String, String> request,
                                       @Part List<MultipartBody.Part> params);

    //获取客观题提交状态
    @GET("student/book-task/object-status")
    Observable<QuestionStatusBean> getObjectiveQuestionStatus(@HeaderMap Map<String, String> request,
                                                              @QueryMap Map<String, String> params);

    //获取主观题提交状态
    @GET("student/book-task/subject-status")
    Observable<QuestionStatusBean> getSubjectiveQuestionStatus(@HeaderMap Map<String, String> request,
                                                               @QueryMap Map<String, String> params);

    //获取作业答案列表
    @GET("task/subject/answer")
    Observable<TaskAnswerListBean> getTaskAnswerList(@HeaderMap Map<String, String> request,
                                                     @QueryMap Map<String, String> params);

    //作业结束页面
    @POST("task/reading/ending")
    @Multipart
    Observable<TaskEndBean> postReadingEnd(@HeaderMap Map<String, String> request,
                                           @Part List<MultipartBody.Part> params);

    //客观题结束页面
    @POST("task/object/ending")
    @Multipart
    Observable<TaskEndBean> postObjectiveEnd(@HeaderMap Map<String, String> request,
                                             @Part List<MultipartBody.Part> params);

    //主观题结束页面
    @POST("task/subject/ending")
    @Multipart
    Observable<TaskEndBean> postSubjectiveEnd(@HeaderMap Map<String, String> request,
                                              @Part List<MultipartBody.Part> params);

    //发起答案分享
    @POST("share/subject")
    Observable<PostBean> shareSubject(@HeaderMap Map<String, String> request,
                                      @QueryMap Map<String, String> params);

    //获取所有评论
    @GET("task/answer/comment")
    Observable<TaskCommentBean> getComment(@HeaderMap Map<String, String> request,
                                           @QueryMap Map<String, String> params);

    //点赞
    @POST("task/subject/answer/praise")
    @Multipart
    Observable<PostBean> likeTakeAnswerList(@HeaderMap Map<String, String> request,
                                            @Part List<MultipartBody.Part> params);

    //发送评论
    @POST("task/answer/comment")
    @Multipart
    Observable<TaskCommentPostBean> sendComment(@HeaderMap Map<String, String> request,
                                                @Part List<MultipartBody.Part> params);

    //点赞评论
    @POST("task/answer/comment/praise")
    @Multipart
    Observable<PostBean> likeComment(@HeaderMap Map<String, String> request,
                                     @Part List<MultipartBody.Part> params);

    //删除评论
    @DELETE("task/answer/comment/{id}")
    Observable<PostBean> deleteComment(@Path("id") String id,
                                       @HeaderMap Map<String, String> request);

    //查询教材——搜索
    @GET("book/search")
    Observable<SearchBean> getSearchBooks(@HeaderMap Map<String, String> request,
                                          @QueryMap Map<String, String> params);

    //查询教材——搜索自动提示
    @GET("book/suggest")
    Observable<SuggestBean> getSuggestBooks(@HeaderMap Map<String, String> request,
                                            @QueryMap Map<String, String> params);

    //查询分享——列表
    @GET("share")
    Observable<ShareBean> getShare(@HeaderMap Map<String, String> request,
                                   @QueryMap Map<String, String> params);

    //查询分享——筛选列表
    @GET("share/search/file")
    Observable<PostBean> getShareFastFilter(@HeaderMap Map<String, String> request);

    //查询分享——搜索自动提示
    @GET("share/suggest")
    Observable<ShareSuggestBean> getShareSuggest(@HeaderMap Map<String, String> request,
                                                 @QueryMap Map<String, String> params);

    //发表分享
    @POST("share")
    @Multipart
    Observable<PostBean> postShare(@HeaderMap Map<String, String> request,
                                   @Part List<MultipartBody.Part> params);

    //删除分享
    @DELETE("share/{itemId}")
    Observable<PostBean> deleteShare(@Path("itemId") String itemId,
                                     @HeaderMap Map<String, String> request);

    //喜欢分享
    @POST("share/praise")
    @Multipart
    Observable<PostBean> likeShare(@HeaderMap Map<String, String> request,
                                   @Part List<MultipartBody.Part> params);

    //分享-语音记一次播放次数
    @POST("share/playRecord")
    @Multipart
    Observable<PostBean> uploadSharePlayCount(@HeaderMap Map<String, String> request,
                                              @Part List<MultipartBody.Part> params);

    //作业答案-语音记一次播放次数
    @POST("task/subject/answer/play")
    @Multipart
    Observable<PostBean> uploadTakeAnswerListPlayCount(@HeaderMap Map<String, String> request,
                                                       @Part List<MultipartBody.Part> params);

    //绘本详情（在线）
    @GET("book/{bookId}")
    Observable<BookDetailOnlineBean> getOnlineBook(@Path("bookId") String bookId,
                                                   @HeaderMap Map<String, String> request,
                                                   @QueryMap Map<String, String> params);

    //上传文件
    @POST("hybrid/file")
    @Multipart
    Observable<UploadPostBean> postHybridFile(@HeaderMap Map<String, String> request,
                                              @Part List<MultipartBody.Part> params);

    //绘本详情（离线）
    @GET("student/offline-books/{bookId}")
    Observable<BookDetailOfflineBean> getStudentOfflineBook(@Path("bookId") String bookId,
                                                            @HeaderMap Map<String, String> request);

    //绘本详情（离线）
    @GET("teacher/offline-books/{bookId}")
    Observable<BookDetailOfflineBean> getTeacherOfflineBook(@Path("bookId") String bookId,
                                                            @HeaderMap Map<String, String> request);

    //绘本详情（有声）
    @GET("book/audios/{bookId}")
    Observable<BookDetailSoundBean> getBookDetailSound(@Path("bookId") String bookId,
                                                       @HeaderMap Map<String, String> request,
                                                       @QueryMap Map<String, String> params);

    //绘本详情-有声绘本单独记录播放次数
    @POST("book/audios/timesOfPlay/{audioId}")
    Observable<PostBean> uploadBookDetailSoundPlayCount(@Path("audioId") String audioId,
                                                        @HeaderMap Map<String, String> request);

    //班级管理
    @GET("teacher/classes/{classId}")
    Observable<teacherClassManageBean> getTeacherClassManage(@Path("classId") String classId,
                                                             @HeaderMap Map<String, String> request);

    //获取班级学生jwt
    @GET("teacher/class/{classId}/student-jwt")
    Observable<TeacherStudentJwtBean> getTeacherStudentJwt(@Path("classId") String classId,
                                                           @HeaderMap Map<String, String> request);

    //获取指定学生jwt
    @GET("teacher/students/{studentId}/student-jwt")
    Observable<TeacherGetStudentJwtBean> getTeacherGetStudentJwt(@Path("studentId") String studentId,
                                                                 @HeaderMap Map<String, String> request);

    //学生端统一id认证状态查询
    @GET("student/union/bind-status")
    Observable<UnifiedIdAuthStateBean> getUnifiedIdAuthState(@HeaderMap Map<String, String> request);

    //获取绑定统一id需要登录账号的链接
    @GET("union-auth/bind-link")
    Observable<UnifiedIdAuthLinkBean> getUnifiedIdAuthLinkBind(@HeaderMap Map<String, String> request);

    //获取登录统一id需要跳转的链接
    @GET("union-auth/login-link")
    Observable<UnifiedIdAuthLinkBean> getUnifiedIdAuthLinkLogin();

    //获取快捷应用页面
    @GET("student/resources-visible-list")
    Observable<ModulesModel> getStudentHomeModules(@HeaderMap Map<String, String> request);

    //学生首页课程
    @GET("student/home-courses")
    Observable<StuHomeCoursesBean> getStudentHomeCourses(@HeaderMap Map<String, String> request);

    //学生首页绘本
    @GET("student/home-books")
    Observable<EBookHomeCoursesBean> getStudentHomeEBookCourses(@HeaderMap Map<String, String> request);

    //版本更新API
    @GET("upgrade")
    Observable<UpdateInfoBean> getUpdateInfo(@QueryMap Map<String, String> params);

    //修改学生头像
    @POST("portrait/update")
    @Multipart
    Observable<PostAvatarBean> uploadAvatar(@HeaderMap Map<String, String> request,
                                            @Part List<MultipartBody.Part> params);

    //修改学生姓名
    @PUT("student/personal-info")
    @FormUrlEncoded
    Observable<Response<Void>> putStudentName(@HeaderMap Map<String, String> request,
                                              @Field("name") String name);

    //修改学生班级号
    @PUT("student/update-class")
    @FormUrlEncoded
    Observable<ChangeClassNumberBean> putStudentClassNumber(@HeaderMap Map<String, String> request,
                                                            @Field("classNum") String classNumber);

    //修改个人设置年级名称
    @PUT("student/update-grade")
    @FormUrlEncoded
    Observable<ChangeGradeName> putStudentGradeName(@HeaderMap Map<String, String> request,
                                                    @Field("grade") int grade);

    //班级管理——修改教师作业
    @PUT("teacher/task/{taskId}")
    @FormUrlEncoded
    Observable<PostBean> updateTeacherTask(@Path("taskId") String taskId,
                                           @HeaderMap Map<String, String> request,
                                           @Field("completeTime") String completeTime);

    //注册——验证学生手机号是否已经存在
    @POST("student/mobile/find-repeat")
    @Multipart
    Observable<StudentCheckPhoneBean> checkStudentPhone(@Part List<MultipartBody.Part> params);

    //注册——验证添加班号的学生是否存在
    @POST("class-num/verify")
    @Multipart
    Observable<StudentLoginClassBean> postStudentLoginClass(@Part List<MultipartBody.Part> params);

    //登录——学生密码登录
    @POST("student/login/password")
    @Multipart
    Observable<StudentLoginPhoneBean> postStudentLoginPhone(@Part List<MultipartBody.Part> params);

    //查询学生列表
    @GET("students")
    Observable<ServerStudentsBean> getStudents(@QueryMap Map<String, String> params);

    //问题与反馈
    @POST("feedback")
    @Multipart
    Observable<PostBean> postFeedback(@HeaderMap Map<String, String> request,
                                      @Part List<MultipartBody.Part> params);

    //登录——教师登录
    @POST("teacher/login")
    @Multipart
    Observable<LoginBean> loginTeacher(@Part List<MultipartBody.Part> params);

    //登录——心跳
    @GET("student/user-heartbeat")
    Observable<StudentLoginPhoneBean> getStudentHeartBeat(@HeaderMap Map<String, String> request);

    //钉钉登录——登录验证
    @POST("dingding/code/verify")
    @Multipart
    Observable<DdcodeGetUserinfoBean> ddcodeGetUserinfo(@Part List<MultipartBody.Part> params);

    //校园活动接口校验用户是否存在
    @GET("student/activity/1/user-act-exists")
    Observable<IsActivityBean> getIsActivity(@HeaderMap Map<String, String> request);

    //刷新jwt
    @POST("token/refresh")
    Observable<RefreshJwtBean> refreshJwt(@HeaderMap Map<String, String> request);

    //课程报告——学生点赞
    @POST("teacher/course/student/praise")
    @Multipart
    Observable<Response<Void>> postTeacherReportVote(@HeaderMap Map<String, String> request,
                                                     @Part List<MultipartBody.Part> params);

    //课程报告——学生排行
    @GET("teacher/class/{classId}/course/{courseId}/reports")
    Observable<TeaReportRankingBean> getTeacherCourseReports(@Path("classId") String classId,
                                                             @Path("courseId") String courseId,
                                                             @HeaderMap Map<String, String> request);

    //获取未发布的班级
    @GET("classes/unpublished")
    Observable<PublishClassesBean> getPublishClasses(@HeaderMap Map<String, String> request,
                                                     @QueryMap Map<String, String> params);

    //教师主页
    @GET("teacher/info")
    Observable<TeacherMeBean> getTeacherMe(@HeaderMap Map<String, String> request);

    //班级管理——班级管理——班级管理
    @GET("teacher/classes/{id}")
    Observable<TeacherMyClassBean> getTeacherMyClass(@Path("id") String classId,
                                                     @HeaderMap Map<String, String> request);

    //查询老师个人信息
    @GET("teacher/data")
    Observable<TeacherPersonalInfoBean> getTeacherPersonalInfo(@HeaderMap Map<String, String> request);

    //查询学生个人信息
    @GET("student/data")
    Observable<StudentPersonalInfoBean> getStudentPersonalInfo(@HeaderMap Map<String, String> request);

    //查询教材（绘本）书架
    @GET("student/books")
    Observable<BookshelfBooksBean> getBookshelfBooks(@HeaderMap Map<String, String> headers,
                                                     @QueryMap Map<String, String> request);

    //教材分类标签
    @GET("tags")
    Observable<BookshelfTagBean> getBookshelfTags(@HeaderMap Map<String, String> headers);

    //查询可见的分类级别（绘本）
    @GET("student/visible-levels")
    Observable<BookshelfVisibleLevelsBean> getBookshelfVisibleLevels(@HeaderMap Map<String, String> headers);

    //查询教师的班级列表
    @GET("teacher/classes")
    Observable<TeacherClassesBean> getTeacherClasses(@HeaderMap Map<String, String> headers);

    //学生主页
    @GET("student/space/{userId}")
    Observable<StudentHomepageBean> getStudentHomepage(@Path("userId") String userId,
                                                       @HeaderMap Map<String, String> request);

    //查询学生在线阅读教材
    @GET("student/online-books/read")
    Observable<HomepageOnlineBookBean> getStudentHomepageOnlineBooks(@HeaderMap Map<String, String> headers,
                                                                     @QueryMap Map<String, String> request);

    //查询老师在线阅读教材
    @GET("teacher/online-books/read")
    Observable<HomepageOnlineBookBean> getTeacherHomepageOnlineBooks(@HeaderMap Map<String, String> headers,
                                                                     @QueryMap Map<String, String> request);

    //查询学生离线阅读教材
    @GET("student/offline-books/read")
    Observable<HomepageOfflineBookBean> getStudentHomepageOfflineBooks(@HeaderMap Map<String, String> headers,
                                                                       @QueryMap Map<String, String> request);

    //查询老师离线阅读教材
    @GET("teacher/offline-books/read")
    Observable<HomepageOfflineBookBean> getTeacherHomepageOfflineBooks(@HeaderMap Map<String, String> headers,
                                                                       @QueryMap Map<String, String> request);

    //查询学生收藏教材
    @GET("student/book-collections")
    Observable<HomepageCollectBookBean> getStudentHomepageCollectBooks(@HeaderMap Map<String, String> headers,
                                                                       @QueryMap Map<String, String> request);

    //班级学生个人排名
    @GET("class/rank")
    Observable<StudentMyClassBean> getStudentMyClass(@HeaderMap Map<String, String> request,
                                                     @QueryMap Map<String, String> params);

    //学生个人信息（旧）
    @GET("person/info")
    Observable<StudentMeOldBean> getStudentMe(@HeaderMap Map<String, String> request);

    //学生我的页面
    @GET("student/mine/{studentId}")
    Observable<StudentMeBean> getStudentMe_New(@HeaderMap Map<String, String> request,
                                               @Path("studentId") String studentId);

    //查询成长列表
    @GET("growth")
    Observable<GrowthSpaceBean> getGrowth(@HeaderMap Map<String, String> headers,
                                          @QueryMap Map<String, String> request);

    //查询弹窗活动
    @GET("student/popup-list")
    Observable<SummerActivityBean> getSummerActivity(@HeaderMap Map<String, String> headers);

    //查询通知
    @GET("notifications")
    Observable<NotificationBean> getNotification(@HeaderMap Map<String, String> request,
                                                 @QueryMap Map<String, String> params);

    //发起通知
    @POST("notifications")
    @Multipart
    Observable<PostBean> postNotification(@HeaderMap Map<String, String> request,
                                          @Part List<MultipartBody.Part> params);

    //重点关注 课程
    @GET("teacher/class/{classId}/focus-on-course")
    Observable<FocusOnCourseBean> getFocusOnCourse(@Path("classId") String classId,
                                                   @HeaderMap Map<String, String> request);

    //重点关注 学生
    @GET("teacher/class/{classId}/focus-on-student")
    Observable<FocusOnStudentBean> getFocusOnStudent(@Path("classId") String classId,
                                                     @HeaderMap Map<String, String> request);

    //教师端——查询课程评语
    @GET("teacher/student-courses/{studentCourseId}/comment")
    Observable<TeacherCommentBean> getTeacherWBRCComment(@Path("studentCourseId") String studentCourseId,
                                                         @HeaderMap Map<String, String> request);

    //教师端——新增课程评语
    @POST("teacher/student-courses/{studentCourseId}/comment")
    @Multipart
    Observable<Response<Void>> postTeacherWBRCComment(@Path("studentCourseId") String studentCourseId,
                                                      @HeaderMap Map<String, String> request,
                                                      @Part List<MultipartBody.Part> params);

    //教师端——修改课程评语
    @PUT("teacher/student-courses/{studentCourseId}/comment/{commentId}")
    @Multipart
    Observable<Response<Void>> putTeacherWBRCComment(@Path("studentCourseId") String studentCourseId,
                                                     @Path("commentId") String commentId,
                                                     @HeaderMap Map<String, String> request,
                                                     @Part List<MultipartBody.Part> params);

    //学生端——查询课程评语
    @GET("student/student-courses/{studentCourseId}/comment")
    Observable<TeacherCommentBean> getStudentTeacherWBRCComment(@Path("studentCourseId") String studentCourseId,
                                                                @HeaderMap Map<String, String> request);

    //其他模块 扩展
    @GET("student/other-modules/extras")
    Observable<OtherModulesExtrasBean> getOtherModulesExtras(@HeaderMap Map<String, String> request,
                                                             @QueryMap Map<String, String> params);

    //发现-查询模块列表
    @GET("student/discoveries")
    Observable<DiscoverModulesBean> getDiscoverModules(@HeaderMap Map<String, String> request);

    //发现-查询轮播图
    @GET("student/slideshows")
    Observable<DiscoverBannerBean> getDiscoverBanners(@HeaderMap Map<String, String> request);

    //课程等级
    @GET("student/courses/levels")
    Observable<WBRCLevelsBean> getStudentWBRCLevels(@HeaderMap Map<String, String> request);

    //按学习进度查询课程
    @GET("student/learn-courses/{progress}")
    Observable<WBRCBean> getStudentWBRCLearning(@HeaderMap Map<String, String> request,
                                                @Path("progress") String progress);

    //教师在线阅读——阅读课程总数
    @GET("teacher/class/{classId}/book-tasks/released-amt")
    Observable<TeacherEBookReadingCourseSizeBean> getTeacherEBookReadingTaskSize(@Path("classId") String classId,
                                                                                 @HeaderMap Map<String, String> request);

    //记录阅读时长
    @POST("book/time")
    @Multipart
    Observable<PostBean> postBookReadTime(@HeaderMap Map<String, String> request,
                                          @Part List<MultipartBody.Part> params);

    //查询阅读信息
    @GET("book/read/info")
    Observable<BookReadTimeBean> getBookReadTime(@HeaderMap Map<String, String> request,
                                                 @QueryMap Map<String, String> params);

    //创建阅读记录接口
    @POST("student/book/{bookId}/start-read")
    @Multipart
    Observable<Response<Void>> postBookReadingStartTime(@Path("bookId") String bookId,
                                                        @HeaderMap Map<String, String> request,
                                                        @Part List<MultipartBody.Part> params);

    //常见问题列表
    @GET("assists")
    Observable<CommonQuestionsBean> getCommonQuestions(@HeaderMap Map<String, String> request,
                                                       @QueryMap Map<String, String> params);

    //查询绘本经典语句
    @GET("student/book/{bookId}/ai-classic-phases")
    Observable<BookShareClassicSentencesBean> getBookShareClassicSentences(@Path("bookId") String bookId,
                                                                           @HeaderMap Map<String, String> request);

    //查询常见问题详情页
    @GET("assists/{questionId}")
    Observable<CommonQuestionBean> getCommonQuestion(@Path("questionId") String questionId,
                                                     @HeaderMap Map<String, String> request);
}
