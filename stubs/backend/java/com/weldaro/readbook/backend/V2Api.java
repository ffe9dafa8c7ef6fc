/*
 * Stand-in replacement for the app's back-end, for local runs and tests: the /api/v2/ endpoints
 * (bare JSON objects; errors as non-2xx {"code","message"}). Every answer is computed from the
 * state and the request.
 */
package com.weldaro.readbook.backend;

import static com.weldaro.readbook.backend.BackendServer.EMPTY;
import static com.weldaro.readbook.backend.BackendServer.Family.V2;
import static com.weldaro.readbook.backend.State.abs;
import static com.weldaro.readbook.backend.State.i;
import static com.weldaro.readbook.backend.State.l;
import static com.weldaro.readbook.backend.State.o;
import static com.weldaro.readbook.backend.State.obj;
import static com.weldaro.readbook.backend.State.objects;
import static com.weldaro.readbook.backend.State.h5;
import static com.weldaro.readbook.backend.State.parseLong;
import static com.weldaro.readbook.backend.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

final class V2Api {

    private final State st;

    private V2Api(State st) {
        this.st = st;
    }

    static BackendServer.ApiError error(int status, String message) {
        return new BackendServer.ApiError(status, String.valueOf(status), message);
    }

    static void register(BackendServer b) {
        V2Api api = new V2Api(b.state());
        State st = b.state();

        // ----- app, session -----
        b.openRoute(V2, "GET", "app/configs", r -> o("resourcePrefix", "{base}/files"));
        b.openRoute(V2, "POST", "token/refresh", api::refreshJwt);
        b.route(V2, "GET", "student/user-heartbeat", r -> {
            JsonObject student = st.student(r);
            return o("code", "200", "msg", "ok", "data", o("identityId", st.identityId(student)));
        });
        b.route(V2, "GET", "student/activity/{activityId}/user-act-exists", r ->
                o("data", o("isExists", r.role == State.ROLE_STUDENT ? i(r.user, "actExists") : 1)));
        // The app reads one group of popups by its index (getPopups(0)): popups is a list of groups.
        b.route(V2, "GET", "student/popup-list", r -> o("data", o("popups", List.of(st.list("activityPopups")))));

        // ----- teacher: classes, students, switch to a student -----
        b.route(V2, "GET", "teacher/classes", r -> {
            JsonObject teacher = st.teacher(r);
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject clazz : st.where("classes", "teacherId", l(teacher, "id"))) {
                classes.add(o("id", l(clazz, "id"), "name", s(clazz, "name"), "gradeName", st.gradeName(l(clazz, "gradeId")),
                        "classNumber", s(clazz, "classNumber")));
            }
            return o("classes", classes);
        });
        b.route(V2, "GET", "teacher/class/{classId}/student-jwt", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            return o("jwt", st.jwt.issue(State.PROXY_BASE + l(clazz, "id"), State.ROLE_STUDENT));
        });
        b.route(V2, "GET", "teacher/students/{studentId}/student-jwt", r -> {
            JsonObject student = api.teacherStudent(r, r.param("studentId"));
            return o("jwt", st.jwt.issue(l(student, "id"), State.ROLE_STUDENT));
        });
        b.route(V2, "DELETE", "teacher/class/students/{studentId}", r -> {
            JsonObject student = api.teacherStudent(r, r.param("studentId"));
            student.addProperty("classId", 0);
            return EMPTY;
        });
        b.route(V2, "GET", "teacher/class/{classId}/home-page-urls", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            String[][] names = {{"电子书阅读", "teacher/ebook-reading"}, {"班级报告", "teacher/class-report"},
                    {"PBL项目", "teacher/pbl-project"}, {"学校报告", "teacher/school-report"},
                    {"电子书自读", "teacher/ebook-self-reading"}, {"班级管理", "teacher/class-manage"},
                    {"查看全部报告", "teacher/all-reports"}};
            List<JsonObject> urls = new ArrayList<>();
            for (String[] n : names) {
                urls.add(o("name", n[0], "url", h5(n[1] + "?classId=" + l(clazz, "id"))));
            }
            return o("urls", urls);
        });
        b.route(V2, "GET", "teacher/class/{classId}/home-courses", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            List<JsonObject> published = new ArrayList<>();
            List<JsonObject> recommended = new ArrayList<>();
            for (JsonObject course : st.all("courses")) {
                JsonObject cc = st.classCourse(l(clazz, "id"), l(course, "id"));
                boolean running = cc != null && l(cc, "endTime") > BackendServer.now();
                JsonObject item = o("courseId", l(course, "id"), "bookName", s(obj(course, "book"), "name"),
                        "bookCover", abs(s(obj(course, "book"), "cover")), "bookLevel", l(course, "level"),
                        "isRecommend", running ? 0 : 1);
                (running ? published : recommended).add(item);
            }
            published.addAll(recommended);
            return o("books", published);
        });
        b.route(V2, "GET", "teacher/class/{classId}/focus-on-course", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject cc : st.where("classCourses", "classId", l(clazz, "id"))) {
                JsonObject course = st.course(l(cc, "courseId"));
                if (course == null) {
                    continue;
                }
                books.add(o("courseId", l(course, "id"), "bookId", l(course, "id"), "bookName", s(obj(course, "book"), "name"),
                        "updatedAt", State.date(l(cc, "startTime")), "isRecommend", 0, "classId", l(clazz, "id"), "bookType", 2));
            }
            return o("books", books);
        });
        b.route(V2, "GET", "teacher/class/{classId}/focus-on-student", r -> api.focusOnStudents(st.teacherClass(r, r.param("classId"))));
        b.route(V2, "GET", "teacher/class/{classId}/read-courses/released-amt", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            int finished = 0;
            int underway = 0;
            for (JsonObject cc : st.where("classCourses", "classId", l(clazz, "id"))) {
                if (l(cc, "endTime") > BackendServer.now()) {
                    underway++;
                } else {
                    finished++;
                }
            }
            return o("finishedCourseAmt", finished, "underwayCourseAmt", underway);
        });
        b.route(V2, "GET", "teacher/class/{classId}/book-tasks/released-amt", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            int finished = 0;
            int underway = 0;
            TreeSet<Long> books = new TreeSet<>();
            for (JsonObject task : st.where("tasks", "classId", l(clazz, "id"))) {
                books.add(l(task, "bookId"));
                if (l(task, "completeTime") > BackendServer.now()) {
                    underway++;
                } else {
                    finished++;
                }
            }
            return o("amt", books.size(), "finishedTaskAmt", finished, "underwayTaskAmt", underway);
        });

        // ----- teacher: whole-book courses -----
        b.route(V2, "GET", "teacher/courses/levels", r -> {
            st.teacher(r);
            return o("levels", api.courseLevels());
        });
        b.route(V2, "GET", "teacher/class/{classId}/courses", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            boolean ended = "ended".equals(r.param("status"));
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject cc : st.where("classCourses", "classId", l(clazz, "id"))) {
                boolean isEnded = l(cc, "endTime") <= BackendServer.now();
                JsonObject course = st.course(l(cc, "courseId"));
                if (course != null && isEnded == ended) {
                    courses.add(api.courseBean(course, cc, null, l(clazz, "id")));
                }
            }
            return o("courses", courses);
        });
        b.route(V2, "POST", "teacher/class/{classId}/courses", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            JsonObject course = st.course(r.longParam("courseId", -1));
            if (course == null) {
                throw error(404, "课程不存在");
            }
            if (st.classCourse(l(clazz, "id"), l(course, "id")) != null) {
                throw error(400, "该课程已发布到本班");
            }
            long[] times = api.period(r);
            st.insert("classCourses", o("classId", l(clazz, "id"), "courseId", l(course, "id"),
                    "startTime", times[0], "endTime", times[1], "createdAt", BackendServer.now()));
            for (JsonObject student : st.studentsOfClass(l(clazz, "id"))) {
                st.ensureStudentCourse(l(student, "id"), l(course, "id"));
            }
            return EMPTY;
        });
        b.route(V2, "PUT", "teacher/class/{classId}/courses/{classCourseId}", r -> {
            JsonObject cc = api.classCourse(r);
            long[] times = api.period(r);
            cc.addProperty("startTime", times[0]);
            cc.addProperty("endTime", times[1]);
            return EMPTY;
        });
        b.route(V2, "DELETE", "teacher/class/{classId}/courses/{classCourseId}", r -> {
            st.remove("classCourses", api.classCourse(r));
            return EMPTY;
        });
        b.route(V2, "GET", "teacher/class/{classId}/level/{level}/courses", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            long level = parseLong(r.param("level"));
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject course : st.where("courses", "level", level)) {
                courses.add(api.courseBean(course, st.classCourse(l(clazz, "id"), l(course, "id")), null, 0));
            }
            return o("courses", courses);
        });
        b.route(V2, "GET", "teacher/class/{classId}/courses/{courseId}", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            JsonObject course = api.course(r.param("courseId"));
            return api.courseBean(course, st.classCourse(l(clazz, "id"), l(course, "id")), null, 0);
        });
        b.route(V2, "GET", "teacher/class/{classId}/courses/{courseId}/units", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            JsonObject course = api.course(r.param("courseId"));
            return api.courseBean(course, st.classCourse(l(clazz, "id"), l(course, "id")), null, l(clazz, "id"));
        });
        b.route(V2, "GET", "teacher/class/{classId}/student-courses/{courseId}", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            JsonObject course = api.course(r.param("courseId"));
            List<JsonObject> students = new ArrayList<>();
            for (JsonObject student : st.studentsOfClass(l(clazz, "id"))) {
                JsonObject sc = st.ensureStudentCourse(l(student, "id"), l(course, "id"));
                students.add(o("id", l(student, "id"), "name", s(student, "name"), "headImg", abs(s(student, "headImg")),
                        "role", State.ROLE_STUDENT, "completeness", st.completeness(sc, course),
                        "courseProgress", teacherProgress(s(sc, "progress")), "studentCourseId", l(sc, "id"), "updatedAt", l(sc, "updatedAt")));
            }
            return o("students", students);
        });
        b.route(V2, "GET", "teacher/class/{classId}/student-units/{unitId}", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            JsonObject[] found = st.unit(parseLong(r.param("unitId")));
            if (found == null) {
                throw error(404, "单元不存在");
            }
            List<JsonObject> students = new ArrayList<>();
            for (JsonObject student : st.studentsOfClass(l(clazz, "id"))) {
                JsonObject p = st.unitProgress(st.studentCourse(l(student, "id"), l(found[0], "id")), l(found[1], "id"));
                students.add(o("id", l(student, "id"), "name", s(student, "name"), "headImg", abs(s(student, "headImg")),
                        "role", State.ROLE_STUDENT, "unitProgress", p == null ? "not_started" : teacherProgress(s(p, "progress")),
                        "updatedAt", p == null ? 0 : l(p, "updatedAt")));
            }
            return o("students", students);
        });
        b.route(V2, "GET", "teacher/student-courses/{studentCourseId}", r -> {
            JsonObject sc = api.teacherStudentCourse(r);
            JsonObject course = st.course(l(sc, "courseId"));
            JsonObject student = st.find("students", "id", l(sc, "studentId"));
            JsonObject bean = api.courseBean(course, st.classCourse(l(student, "classId"), l(course, "id")), sc, 0);
            bean.add("student", o("id", l(student, "id"), "name", s(student, "name"), "headImg", abs(s(student, "headImg"))));
            bean.addProperty("completeness", st.completeness(sc, course));
            return bean;
        });
        b.route(V2, "GET", "teacher/student-courses/{studentCourseId}/comment", r ->
                api.comment(api.teacherStudentCourse(r)));
        b.route(V2, "POST", "teacher/student-courses/{studentCourseId}/comment", r -> {
            JsonObject sc = api.teacherStudentCourse(r);
            String comment = r.param("comment", "").trim();
            if (comment.isEmpty()) {
                throw error(400, "评语不能为空");
            }
            if (!st.where("courseComments", "studentCourseId", l(sc, "id")).isEmpty()) {
                throw error(400, "已写过评语，请修改");
            }
            st.insert("courseComments", o("studentCourseId", l(sc, "id"), "teacherId", r.uid(), "comment", comment,
                    "updatedAt", BackendServer.now()));
            return EMPTY;
        });
        b.route(V2, "PUT", "teacher/student-courses/{studentCourseId}/comment/{commentId}", r -> {
            JsonObject sc = api.teacherStudentCourse(r);
            JsonObject comment = st.find("courseComments", "id", parseLong(r.param("commentId")));
            if (comment == null || l(comment, "studentCourseId") != l(sc, "id")) {
                throw error(404, "评语不存在");
            }
            String text = r.param("comment", "").trim();
            if (text.isEmpty()) {
                throw error(400, "评语不能为空");
            }
            comment.addProperty("comment", text);
            comment.addProperty("teacherId", r.uid());
            comment.addProperty("updatedAt", BackendServer.now());
            return EMPTY;
        });
        b.route(V2, "GET", "teacher/class/{classId}/course/{courseId}/reports", r -> {
            JsonObject clazz = st.teacherClass(r, r.param("classId"));
            JsonObject course = api.course(r.param("courseId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : st.ranking(l(clazz, "id"), l(course, "id"))) {
                JsonObject student = obj(row, "student");
                list.add(o("studentId", l(student, "id"), "studentName", s(student, "name"),
                        "rankNumber", l(row, "rank"), "sumScore", String.valueOf(l(row, "score")),
                        "completePercent", String.valueOf(l(row, "complete")),
                        "completedExerciseAmt", l(row, "finished"), "exerciseAmt", st.units(course).size(),
                        "haveZan", api.praised(l(course, "id"), l(student, "id")) ? 1 : 0));
            }
            return o("list", list);
        });
        b.route(V2, "POST", "teacher/course/student/praise", r -> {
            st.teacher(r);
            long courseId = r.longParam("courseId", -1);
            JsonObject student = api.teacherStudent(r, r.param("studentId"));
            api.course(String.valueOf(courseId));
            boolean praise = r.intParam("isPraised", 1) == 1;
            JsonObject existing = null;
            for (JsonObject p : st.where("coursePraises", "courseId", courseId)) {
                if (l(p, "studentId") == l(student, "id")) {
                    existing = p;
                }
            }
            if (praise && existing == null) {
                st.insert("coursePraises", o("courseId", courseId, "studentId", l(student, "id"), "teacherId", r.uid()));
            } else if (!praise && existing != null) {
                st.remove("coursePraises", existing);
            }
            return EMPTY;
        });

        // ----- student: whole-book courses -----
        b.route(V2, "GET", "student/courses/levels", r -> o("levels", api.courseLevels()));
        b.route(V2, "GET", "student/class/courses", r -> {
            JsonObject student = st.student(r);
            boolean ended = "ended".equals(r.param("status"));
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject cc : st.where("classCourses", "classId", l(student, "classId"))) {
                JsonObject course = st.course(l(cc, "courseId"));
                if (course != null && (l(cc, "endTime") <= BackendServer.now()) == ended) {
                    courses.add(api.courseBean(course, cc, st.ensureStudentCourse(l(student, "id"), l(course, "id")), 0));
                }
            }
            return o("courses", api.page(courses, r.intParam("page", 1), r.intParam("limit", 20)));
        });
        b.route(V2, "GET", "student/courses/{courseId}", r -> {
            JsonObject student = st.student(r);
            JsonObject course = api.course(r.param("courseId"));
            JsonObject sc = st.ensureStudentCourse(l(student, "id"), l(course, "id"));
            JsonObject bean = api.courseBean(course, st.classCourse(l(student, "classId"), l(course, "id")), sc, 0);
            JsonObject rank = o("rankNumber", 0, "sumScore", st.courseScore(sc, course), "completePercent", st.completeness(sc, course));
            for (JsonObject row : st.ranking(l(student, "classId"), l(course, "id"))) {
                if (l(obj(row, "student"), "id") == l(student, "id")) {
                    rank.addProperty("rankNumber", l(row, "rank"));
                }
            }
            bean.add("rank", rank);
            return bean;
        });
        b.route(V2, "GET", "student/level/{level}/courses", r -> {
            JsonObject student = st.student(r);
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject course : st.where("courses", "level", parseLong(r.param("level")))) {
                courses.add(api.courseBean(course, st.classCourse(l(student, "classId"), l(course, "id")),
                        st.studentCourse(l(student, "id"), l(course, "id")), 0));
            }
            return o("courses", courses);
        });
        b.route(V2, "GET", "student/learn-courses/{progress}", r -> {
            JsonObject student = st.student(r);
            String progress = r.param("progress");
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject sc : st.where("studentCourses", "studentId", l(student, "id"))) {
                JsonObject course = st.course(l(sc, "courseId"));
                if (course != null && progress.equals(s(sc, "progress"))) {
                    courses.add(api.courseBean(course, st.classCourse(l(student, "classId"), l(course, "id")), sc, 0));
                }
            }
            // The first course's title row carries the "more" link to the class's courses
            // (started, and from there ended) when the student's class has any.
            if (!courses.isEmpty() && !st.where("classCourses", "classId", l(student, "classId")).isEmpty()) {
                courses.get(0).addProperty("showMore", true);
            }
            return o("courses", courses);
        });
        b.route(V2, "GET", "student/student-courses/{studentCourseId}/comment", r -> {
            JsonObject student = st.student(r);
            JsonObject sc = st.find("studentCourses", "id", parseLong(r.param("studentCourseId")));
            if (sc == null || l(sc, "studentId") != l(student, "id")) {
                throw error(404, "课程不存在");
            }
            return api.comment(sc);
        });

        // ----- student home, discover, me -----
        b.route(V2, "GET", "student/resources-visible-list", r -> {
            JsonObject student = st.student(r);
            List<JsonObject> modules = new ArrayList<>();
            JsonArray types = obj(st.db, "visibleModules").getAsJsonArray(String.valueOf(st.identityId(student)));
            for (int n = 0; types != null && n < types.size(); n++) {
                modules.add(o("moduleType", types.get(n).getAsString()));
            }
            return o("modules", modules);
        });
        b.route(V2, "GET", "student/home-courses", r -> {
            JsonObject student = st.student(r);
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject cc : st.where("classCourses", "classId", l(student, "classId"))) {
                JsonObject course = st.course(l(cc, "courseId"));
                if (course == null || l(cc, "endTime") <= BackendServer.now()) {
                    continue;
                }
                JsonObject sc = st.ensureStudentCourse(l(student, "id"), l(course, "id"));
                books.add(o("courseId", l(course, "id"), "bookName", s(obj(course, "book"), "name"),
                        "bookCover", abs(s(obj(course, "book"), "cover")), "readingStatus", s(sc, "progress"),
                        "studentUnitsNum", st.finishedUnits(sc, course), "unitsNum", st.units(course).size()));
            }
            return o("books", books);
        });
        b.route(V2, "GET", "student/home-books", r -> {
            JsonObject student = st.student(r);
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject task : st.where("tasks", "classId", l(student, "classId"))) {
                JsonObject book = st.book(l(task, "bookId"));
                if (book != null && l(task, "completeTime") > BackendServer.now()) {
                    books.add(o("bookId", l(book, "id"), "bookName", s(book, "name"), "bookCover", abs(s(book, "cover")),
                            "bookLevel", l(book, "level")));
                }
            }
            return o("books", books);
        });
        b.route(V2, "GET", "student/other-modules", r -> {
            st.student(r);
            return o("modules", st.list("otherModules"));
        });
        b.route(V2, "GET", "student/other-modules/extras", r -> {
            JsonObject student = st.student(r);
            String type = r.param("modules[]", r.param("modules", ""));
            List<JsonObject> extras = new ArrayList<>();
            for (String t : type.split(",")) {
                if (t.isEmpty()) {
                    continue;
                }
                int total = 0;
                for (JsonObject g : st.where("growth", "studentId", l(student, "id"))) {
                    if (t.equals(s(g, "type"))) {
                        total++;
                    }
                }
                extras.add(o("moduleType", t, "total", total));
            }
            return o("extras", extras);
        });
        b.route(V2, "GET", "student/discoveries", r -> o("discoveries", List.of(
                o("discoveryType", "readcourse", "total", st.list("courses").size()),
                o("discoveryType", "ebook", "total", st.list("books").size()))));
        b.route(V2, "GET", "student/slideshows", r -> o("slideshows", st.list("slideshows")));
        b.route(V2, "GET", "student/mine/{studentId}", r -> {
            JsonObject me = st.student(r);
            long id = parseLong(r.param("studentId"));
            JsonObject student = id == l(me, "id") ? me : st.find("students", "id", id);
            if (student == null) {
                throw error(404, "学生不存在");
            }
            JsonObject clazz = st.classOf(student);
            int learning = 0;
            for (JsonObject sc : st.where("studentCourses", "studentId", l(student, "id"))) {
                if ("learning".equals(s(sc, "progress"))) {
                    learning++;
                }
            }
            return o("user", o("id", l(student, "id"), "name", s(student, "name"), "headImg", abs(s(student, "headImg")),
                            "role", student.has("role") ? l(student, "role") : State.ROLE_STUDENT),
                    "school", o("name", clazz == null ? "" : st.schoolName()),
                    "class", o("name", clazz == null ? "" : s(clazz, "name"), "gradeName", st.gradeName(l(student, "gradeId"))),
                    "extras", api.extras(student, learning));
        });

        // ----- bookshelf and book detail -----
        b.route(V2, "GET", "student/visible-levels", r -> {
            TreeSet<Long> levels = new TreeSet<>();
            for (JsonObject book : st.all("books")) {
                levels.add(l(book, "level"));
            }
            return o("levels", new ArrayList<>(levels));
        });
        b.route(V2, "GET", "student/books", r -> {
            long level = r.longParam("level", 0);
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject book : st.all("books")) {
                if (level == 0 || l(book, "level") == level) {
                    books.add(o("id", l(book, "id"), "name", s(book, "name"), "writer", s(book, "writer"),
                            "cover", abs(s(book, "cover"))));
                }
            }
            return o("books", api.page(books, r.intParam("page", 1), r.intParam("limit", 20)));
        });
        for (String role : new String[]{"student", "teacher"}) {
            b.route(V2, "GET", role + "/online-books/read", api::onlineRecords);
            b.route(V2, "GET", role + "/offline-books/read", api::offlineRecords);
            b.route(V2, "GET", role + "/offline-books/{bookId}", api::offlineBook);
            b.route(V2, "GET", role + "/book/{bookId}/read-infos", r -> {
                JsonObject record = st.onlineRead(r.uid(), parseLong(r.param("bookId")), false);
                return o("lastReadCfi", record == null ? "" : s(record, "lastReadCfi"),
                        "readTime", record == null ? 0 : l(record, "readTime"));
            });
        }
        b.route(V2, "GET", "student/book-collections/{bookId}", r -> {
            JsonObject student = st.student(r);
            for (JsonObject c : st.where("collections", "studentId", l(student, "id"))) {
                if (l(c, "bookId") == parseLong(r.param("bookId"))) {
                    return o("id", l(c, "id"), "bookId", l(c, "bookId"));
                }
            }
            return o("id", 0);
        });
        b.route(V2, "POST", "student/book-collections", r -> {
            JsonObject student = st.student(r);
            JsonObject book = st.book(r.longParam("bookId", -1));
            if (book == null) {
                throw error(404, "书籍不存在");
            }
            for (JsonObject c : st.where("collections", "studentId", l(student, "id"))) {
                if (l(c, "bookId") == l(book, "id")) {
                    return o("id", l(c, "id"));
                }
            }
            JsonObject c = st.insert("collections", o("studentId", l(student, "id"), "bookId", l(book, "id"),
                    "createdAt", BackendServer.now()));
            return o("id", l(c, "id"));
        });
        b.route(V2, "DELETE", "student/book-collections/{collectionId}", r -> {
            JsonObject student = st.student(r);
            JsonObject c = st.find("collections", "id", parseLong(r.param("collectionId")));
            if (c == null || l(c, "studentId") != l(student, "id")) {
                throw error(404, "收藏不存在");
            }
            st.remove("collections", c);
            return EMPTY;
        });
        b.route(V2, "GET", "student/book-collections", r -> {
            JsonObject student = api.viewed(r);
            List<JsonObject> items = new ArrayList<>();
            List<JsonObject> collections = st.where("collections", "studentId", l(student, "id"));
            collections.sort((x, y) -> Long.compare(l(y, "createdAt"), l(x, "createdAt")));
            for (JsonObject c : collections) {
                JsonObject book = st.book(l(c, "bookId"));
                if (book != null) {
                    items.add(o("id", l(c, "id"), "book", o("id", l(book, "id"), "name", s(book, "name"),
                            "cover", abs(s(book, "cover")), "writer", s(book, "writer"))));
                }
            }
            int total = items.size();
            return o("collections", api.page(items, r.intParam("page", 1), r.intParam("limit", 20)),
                    "meta", o("pagination", o("total", total)));
        });
        b.route(V2, "POST", "student/book/{bookId}/start-read", r -> {
            JsonObject student = st.student(r);
            JsonObject book = st.book(parseLong(r.param("bookId")));
            if (book == null) {
                throw error(404, "书籍不存在");
            }
            JsonObject record = st.onlineRead(l(student, "id"), l(book, "id"), true);
            long start = State.parseTime(r.param("startTime"), false);
            record.addProperty("lastReadAt", start > 0 ? start : BackendServer.now());
            return EMPTY;
        });
        b.route(V2, "POST", "student/book-tasks/{taskId}/read-time", r -> {
            JsonObject student = st.student(r);
            JsonObject task = st.find("tasks", "id", parseLong(r.param("taskId")));
            if (task == null || l(task, "classId") != l(student, "classId")) {
                throw error(404, "任务不存在");
            }
            st.insert("taskReadTimes", o("taskId", l(task, "id"), "studentId", l(student, "id"), "createdAt", BackendServer.now()));
            return EMPTY;
        });
        b.route(V2, "GET", "student/book/{bookId}/ai-classic-phases", r -> {
            JsonObject book = st.book(parseLong(r.param("bookId")));
            if (book == null) {
                throw error(404, "书籍不存在");
            }
            return o("sentence", s(book, "sentence"));
        });
        b.route(V2, "GET", "student/book-task/object-status", r -> {
            JsonObject student = st.student(r);
            JsonObject book = api.bookParam(r);
            int answered = 0;
            List<JsonObject> questions = objects(book.getAsJsonArray("objects"));
            for (JsonObject q : questions) {
                if (!st.objectiveAnswer(l(student, "id"), l(q, "qid")).isEmpty()) {
                    answered++;
                }
            }
            return o("questionAmt", questions.size(), "answerAmt", answered);
        });
        b.route(V2, "GET", "student/book-task/subject-status", r -> {
            JsonObject student = st.student(r);
            JsonObject book = api.bookParam(r);
            int answered = 0;
            List<JsonObject> questions = objects(book.getAsJsonArray("subjects"));
            for (JsonObject q : questions) {
                if (st.subjectiveAnswer(l(student, "id"), l(q, "id")) != null) {
                    answered++;
                }
            }
            return o("questionAmt", questions.size(), "answerAmt", answered);
        });

        // ----- personal info -----
        b.route(V2, "PUT", "student/personal-info", r -> {
            JsonObject student = st.student(r);
            String name = r.param("name", "").trim();
            if (name.isEmpty() || name.length() > 20) {
                throw error(400, "姓名不能为空且不超过20个字");
            }
            if (l(student, "canChangeName") != 1) {
                throw error(400, "姓名只能修改一次");
            }
            student.addProperty("name", name);
            student.addProperty("canChangeName", 0);
            return EMPTY;
        });
        b.route(V2, "PUT", "student/update-class", r -> {
            JsonObject student = st.student(r);
            JsonObject clazz = st.classByNumber(r.param("classNum"));
            if (clazz == null) {
                throw error(404, "班级号不存在，请核对后再输入");
            }
            student.addProperty("classId", l(clazz, "id"));
            student.addProperty("gradeId", l(clazz, "gradeId"));
            return o("identityId", st.identityId(student), "classId", l(clazz, "id"), "className", st.className(clazz));
        });
        b.route(V2, "PUT", "student/update-grade", r -> {
            JsonObject student = st.student(r);
            long grade = r.longParam("grade", -1);
            if (st.find("grades", "id", grade) == null) {
                throw error(400, "年级不存在");
            }
            if (l(student, "classId") > 0) {
                throw error(400, "班级学生不能修改年级");
            }
            student.addProperty("gradeId", grade);
            return o("grade", grade, "gradeName", st.gradeName(grade));
        });
    }

    // ----- helpers -----

    private Object refreshJwt(Request r) {
        JsonObject claims = st.jwt.claims(r.jwt);
        if (claims == null || BackendServer.now() - l(claims, "exp") > Jwt.REFRESH_WINDOW_SECONDS
                || st.user(l(claims, "uid"), i(claims, "roleType")) == null) {
            throw new BackendServer.ApiError(401, BackendServer.LOGOUT_CODE, "登录已失效，请重新登录");
        }
        return o("jwt", st.jwt.issue(l(claims, "uid"), i(claims, "roleType")));
    }

    private JsonObject teacherStudent(Request r, String studentId) {
        JsonObject teacher = st.teacher(r);
        JsonObject student = st.find("students", "id", parseLong(studentId));
        JsonObject clazz = st.classOf(student);
        if (student == null || clazz == null || l(clazz, "teacherId") != l(teacher, "id")) {
            throw error(404, "学生不在您的班级中");
        }
        return student;
    }

    private JsonObject teacherStudentCourse(Request r) {
        JsonObject teacher = st.teacher(r);
        JsonObject sc = st.find("studentCourses", "id", parseLong(r.param("studentCourseId")));
        JsonObject student = sc == null ? null : st.find("students", "id", l(sc, "studentId"));
        JsonObject clazz = st.classOf(student);
        if (clazz == null || l(clazz, "teacherId") != l(teacher, "id") || st.course(l(sc, "courseId")) == null) {
            throw error(404, "学生课程不存在");
        }
        return sc;
    }

    private JsonObject classCourse(Request r) {
        JsonObject clazz = st.teacherClass(r, r.param("classId"));
        JsonObject cc = st.find("classCourses", "id", parseLong(r.param("classCourseId")));
        if (cc == null || l(cc, "classId") != l(clazz, "id")) {
            throw error(404, "课程任务不存在");
        }
        return cc;
    }

    private JsonObject course(String id) {
        JsonObject course = st.course(parseLong(id));
        if (course == null) {
            throw error(404, "课程不存在");
        }
        return course;
    }

    private JsonObject bookParam(Request r) {
        JsonObject book = st.book(r.longParam("bookId", -1));
        if (book == null) {
            throw error(404, "书籍不存在");
        }
        return book;
    }

    /** [start, end] epoch seconds from the startTime and endTime fields. */
    private long[] period(Request r) {
        long start = State.parseTime(r.param("startTime"), false);
        long end = State.parseTime(r.param("endTime"), true);
        if (start <= 0 || end <= 0 || end < start) {
            throw error(400, "请选择正确的开始和结束时间");
        }
        return new long[]{start, end};
    }

    /** The teacher's screens name a student's not-started progress "not_started". */
    private static String teacherProgress(String progress) {
        return "notStart".equals(progress) ? "not_started" : progress;
    }

    private boolean praised(long courseId, long studentId) {
        for (JsonObject p : st.where("coursePraises", "courseId", courseId)) {
            if (l(p, "studentId") == studentId) {
                return true;
            }
        }
        return false;
    }

    private List<Long> courseLevels() {
        TreeSet<Long> levels = new TreeSet<>();
        for (JsonObject course : st.all("courses")) {
            levels.add(l(course, "level"));
        }
        return new ArrayList<>(levels);
    }

    private <T> List<T> page(List<T> items, int page, int limit) {
        if (limit <= 0) {
            return items;
        }
        int from = Math.max(0, (Math.max(1, page) - 1) * limit);
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit)));
    }

    /**
     * One whole-book course as the app's CoursesBean. classCourse and studentCourse are left out
     * when null; with classId > 0 every unit also lists the class's studentUnits.
     */
    private JsonObject courseBean(JsonObject course, JsonObject classCourse, JsonObject studentCourse, long classId) {
        JsonObject book = obj(course, "book");
        int exercising = 0;
        for (JsonObject sc : st.where("studentCourses", "courseId", l(course, "id"))) {
            if (!"notStart".equals(s(sc, "progress"))) {
                exercising++;
            }
        }
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject unit : st.units(course)) {
            String url = h5("course/unit?courseId=" + l(course, "id") + "&unitId=" + l(unit, "id"));
            JsonObject u = o("id", l(unit, "id"), "title", s(unit, "title"), "subtitle", s(unit, "subtitle"),
                    "position", l(unit, "position"), "url", url, "unitUrl", url);
            JsonObject progress = st.unitProgress(studentCourse, l(unit, "id"));
            if (progress != null) {
                u.add("studentUnit", o("progress", s(progress, "progress"), "updatedAt", l(progress, "updatedAt")));
            }
            if (classId > 0) {
                List<JsonObject> studentUnits = new ArrayList<>();
                for (JsonObject student : st.studentsOfClass(classId)) {
                    JsonObject p = st.unitProgress(st.studentCourse(l(student, "id"), l(course, "id")), l(unit, "id"));
                    if (p != null) {
                        studentUnits.add(o("studentId", l(student, "id"), "progress", s(p, "progress"),
                                "updatedAt", l(p, "updatedAt")));
                    }
                }
                u.add("studentUnits", State.arr(studentUnits));
            }
            units.add(u);
        }
        JsonObject bean = o("course", o("id", l(course, "id"), "level", l(course, "level"), "name", s(course, "name"),
                        "exerciseAmt", exercising, "recommendation", s(course, "recommendation")),
                "book", o("name", s(book, "name"), "cover", abs(s(book, "cover")), "isbn", s(book, "isbn"),
                        "writer", s(book, "writer"), "translator", s(book, "translator"),
                        "publishingHouse", s(book, "publishingHouse"), "publicationDate", s(book, "publicationDate")),
                "units", units,
                "actName", s(course, "actName"), "actDesc", s(course, "actDesc"), "actUrl", s(course, "actUrl"),
                "isActRes", l(course, "isActRes"));
        if (classCourse != null) {
            bean.add("classCourse", o("id", l(classCourse, "id"), "classId", l(classCourse, "classId"),
                    "startTime", l(classCourse, "startTime"), "endTime", l(classCourse, "endTime")));
        }
        if (studentCourse != null) {
            bean.add("studentCourse", o("id", l(studentCourse, "id"), "progress", s(studentCourse, "progress")));
        }
        return bean;
    }

    /** A teacher's comment on a student course; empty (no user) when there is none yet. */
    private JsonObject comment(JsonObject studentCourse) {
        List<JsonObject> comments = st.where("courseComments", "studentCourseId", l(studentCourse, "id"));
        if (comments.isEmpty()) {
            return o("id", 0, "comment", "");
        }
        JsonObject c = comments.get(0);
        JsonObject teacher = st.find("teachers", "id", l(c, "teacherId"));
        return o("id", l(c, "id"), "comment", s(c, "comment"), "updatedAt", l(c, "updatedAt"),
                "user", o("id", l(teacher, "id"), "name", s(teacher, "name"), "headImg", abs(s(teacher, "headImg"))));
    }

    private JsonObject focusOnStudents(JsonObject clazz) {
        List<JsonObject> students = new ArrayList<>();
        for (JsonObject student : st.studentsOfClass(l(clazz, "id"))) {
            long sid = l(student, "id");
            int units = 0;
            int finished = 0;
            for (JsonObject cc : st.where("classCourses", "classId", l(clazz, "id"))) {
                JsonObject course = st.course(l(cc, "courseId"));
                if (course != null) {
                    units += st.units(course).size();
                    finished += st.finishedUnits(st.studentCourse(sid, l(course, "id")), course);
                }
            }
            int objQuestions = 0;
            int objRight = 0;
            int subQuestions = 0;
            int subAnswered = 0;
            for (JsonObject task : st.where("tasks", "classId", l(clazz, "id"))) {
                JsonObject book = st.book(l(task, "bookId"));
                if (book == null) {
                    continue;
                }
                for (JsonObject q : objects(book.getAsJsonArray("objects"))) {
                    objQuestions++;
                    if (s(q, "right_answer").equals(st.objectiveAnswer(sid, l(q, "qid")))) {
                        objRight++;
                    }
                }
                for (JsonObject q : objects(book.getAsJsonArray("subjects"))) {
                    subQuestions++;
                    if (st.subjectiveAnswer(sid, l(q, "id")) != null) {
                        subAnswered++;
                    }
                }
            }
            int unitRate = units == 0 ? 100 : finished * 100 / units;
            int objRate = objQuestions == 0 ? 100 : objRight * 100 / objQuestions;
            int subRate = subQuestions == 0 ? 100 : subAnswered * 100 / subQuestions;
            if (unitRate < 60 || objRate < 60 || subRate < 60) {
                students.add(o("sid", sid, "studentsName", s(student, "name"), "studentsHeadimg", abs(s(student, "headImg")),
                        "url", h5("teacher/student-report?studentId=" + sid), "unReadNum", units - finished,
                        "accuracyLower50Num", objRate < 50 ? 1 : 0, "unitRate", unitRate, "objRate", objRate, "subRate", subRate));
            }
        }
        return o("students", students);
    }

    private JsonObject extras(JsonObject student, int learning) {
        long sid = l(student, "id");
        int praise = 0;
        for (JsonObject share : st.where("shares", "userId", sid)) {
            praise += st.praiseTotal("sharePraises", "shareId", l(share, "id"));
        }
        return o("collectedBooks", st.where("collections", "studentId", sid).size(),
                "learningCourses", learning,
                "readAmt", st.where("onlineReads", "userId", sid).size(),
                "offlineReadAmt", st.where("offlineReads", "userId", sid).size(),
                "shareAmt", st.where("shares", "userId", sid).size(),
                "praiseAmt", praise);
    }

    /** The user named by the studentId query parameter, else the caller. */
    private JsonObject viewed(Request r) {
        long id = r.longParam("studentId", r.uid());
        JsonObject user = st.anyUser(id);
        if (user == null) {
            throw error(404, "用户不存在");
        }
        return user;
    }

    private Object onlineRecords(Request r) {
        JsonObject user = viewed(r);
        List<JsonObject> reads = st.where("onlineReads", "userId", l(user, "id"));
        reads.sort((x, y) -> Long.compare(l(y, "lastReadAt"), l(x, "lastReadAt")));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject read : reads) {
            JsonObject book = st.book(l(read, "bookId"));
            if (book != null) {
                records.add(o("book", o("id", l(book, "id"), "name", s(book, "name"), "cover", abs(s(book, "cover")),
                        "writer", s(book, "writer")), "readTime", l(read, "readTime") / 60));
            }
        }
        return o("records", page(records, 1, r.intParam("limit", 0)));
    }

    private Object offlineRecords(Request r) {
        JsonObject user = viewed(r);
        List<JsonObject> reads = st.where("offlineReads", "userId", l(user, "id"));
        reads.sort((x, y) -> Long.compare(l(y, "scannedAt"), l(x, "scannedAt")));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject read : reads) {
            JsonObject book = st.find("offlineBooks", "id", l(read, "bookId"));
            if (book != null) {
                records.add(o("book", o("id", l(book, "id"), "title", s(book, "title"), "fascicleName", s(book, "fascicleName"),
                        "cover", abs(s(book, "cover")), "writer", s(book, "writer"),
                        "publicationDate", s(book, "publicationDate"))));
            }
        }
        return o("records", page(records, 1, r.intParam("limit", 0)));
    }

    private Object offlineBook(Request r) {
        JsonObject book = st.find("offlineBooks", "id", parseLong(r.param("bookId")));
        if (book == null) {
            throw error(404, "书籍不存在");
        }
        List<JsonObject> reads = st.where("offlineReads", "bookId", l(book, "id"));
        reads.sort((x, y) -> Long.compare(l(y, "scannedAt"), l(x, "scannedAt")));
        JsonObject recent = null;
        if (!reads.isEmpty()) {
            JsonObject reader = st.anyUser(l(reads.get(0), "userId"));
            if (reader != null) {
                recent = o("id", l(reader, "id"), "name", s(reader, "name"));
            }
        }
        JsonObject mine = null;
        for (JsonObject read : reads) {
            if (l(read, "userId") == r.uid()) {
                mine = read;
            }
        }
        return o("id", l(book, "id"), "title", s(book, "title"), "fascicleName", s(book, "fascicleName"),
                "cover", abs(s(book, "cover")), "writer", s(book, "writer"), "desc", s(book, "desc"),
                "publicationDate", s(book, "publicationDate"), "publishingHouse", s(book, "publishingHouse"),
                "scannedAmt", reads.size(), "recentRead", recent, "lastReadCfi", mine == null ? "" : s(mine, "lastReadCfi"));
    }
}
