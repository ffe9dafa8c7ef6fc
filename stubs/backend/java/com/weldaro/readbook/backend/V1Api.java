/*
 * Stand-in replacement for the app's back-end, for local runs and tests: the /api/v1/ endpoints
 * (answers wrapped as {"code":"200","msg","data","meta"}, business errors as HTTP 200 with another
 * code and a msg the app shows), the reader's note sync and the /1/ data-point collector. Every
 * answer is computed from the state and the request.
 */
package com.weldaro.readbook.backend;

import static com.weldaro.readbook.backend.BackendServer.Family.DATA_POINT;
import static com.weldaro.readbook.backend.BackendServer.Family.V1;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Builds one V1Api over the server's shared State and binds each handler through BackendServer's
 * route and openRoute calls. Most handlers are lambdas that look up JsonObject records in State,
 * change them in place with addProperty, insert or remove, and return plain objects or V1Reply
 * values. Business failures thrown from here come from error(), which always gives HTTP status 200
 * with the code and message passed in, while two handlers return a V1Reply with code 400 instead
 * of throwing. Private helpers resolve ids to books, classes, questions and answers, throwing a
 * 404 error when one is absent, slice lists with a 1-based page(), and shape the answer, comment,
 * share and task rows.
 */
final class V1Api {

    private final State st;

    private V1Api(State st) {
        this.st = st;
    }

    static BackendServer.ApiError error(String code, String message) {
        return new BackendServer.ApiError(200, code, message);
    }

    static void register(BackendServer b) {
        V1Api api = new V1Api(b.state());
        State st = b.state();

        // ----- start, update -----
        b.openRoute(V1, "GET", "upgrade", r -> obj(st.db, "upgrade"));
        b.route(V1, "GET", "init", api::init);

        // ----- student login -----
        b.openRoute(V1, "POST", "student/mobile/find-repeat", r -> {
            String mobile = r.param("mobile", "").trim();
            if (!mobile.matches("1\\d{10}")) {
                return new BackendServer.V1Reply("400", "请输入正确的手机号", o("exist", 0), new JsonObject());
            }
            return o("exist", api.studentByMobile(mobile) == null ? 0 : 1);
        });
        b.openRoute(V1, "POST", "student/login/password", r -> {
            JsonObject student = api.studentByMobile(r.param("mobile", "").trim());
            if (student == null || s(student, "password").isEmpty() || !s(student, "password").equals(r.param("password"))) {
                throw error("401", "手机号或密码错误");
            }
            String union = r.param("ddUnionId", "").trim();
            boolean bound = !union.isEmpty();
            if (bound) {
                student.addProperty("ddUnionId", union);
            }
            return o("jwt", st.jwt.issue(l(student, "id"), State.ROLE_STUDENT), "identityId", st.identityId(student),
                    "isBinded", bound);
        });
        b.openRoute(V1, "POST", "class-num/verify", r -> {
            JsonObject clazz = st.classByNumber(r.param("classNum"));
            if (clazz == null) {
                throw error("404", "班级号不存在，请核对后再输入");
            }
            return o("gradeId", l(clazz, "id"));
        });
        b.openRoute(V1, "GET", "students", r -> {
            JsonObject clazz = st.find("classes", "id", r.longParam("gradeId", -1));
            if (clazz == null) {
                throw error("404", "班级不存在");
            }
            List<JsonObject> students = new ArrayList<>();
            for (JsonObject student : st.studentsOfClass(l(clazz, "id"))) {
                students.add(o("sid", l(student, "id"), "students_name", s(student, "name"),
                        "students_headimg", s(student, "headImg")));
            }
            return o("gradeInfo", o("schoolName", st.schoolName(), "gradeName", st.gradeName(l(clazz, "gradeId")),
                    "className", s(clazz, "name")), "students", students);
        });
        b.openRoute(V1, "POST", "student/login", r -> {
            JsonObject student = st.find("students", "id", r.longParam("studentId", -1));
            if (student == null || student.has("hidden") || s(student, "pin").isEmpty()
                    || !s(student, "pin").equals(r.param("pin", "").trim())) {
                throw error("401", "PIN码错误，请重新输入");
            }
            String union = r.param("ddUnionId", "").trim();
            if (!union.isEmpty()) {
                student.addProperty("ddUnionId", union);
            }
            return o("jwt", st.jwt.issue(l(student, "id"), State.ROLE_STUDENT), "identityId", st.identityId(student));
        });
        b.openRoute(V1, "POST", "dingding/code/verify", r -> {
            JsonObject codes = obj(st.db, "dingTalkCodes");
            String code = r.param("ddCode", "").trim();
            if (codes == null || !codes.has(code)) {
                return new BackendServer.V1Reply("400", "钉钉授权码无效", new JsonObject(), new JsonObject());
            }
            String union = codes.get(code).getAsString();
            for (JsonObject student : st.all("students")) {
                if (union.equals(s(student, "ddUnionId")) && !student.has("hidden")) {
                    return o("jwt", st.jwt.issue(l(student, "id"), State.ROLE_STUDENT), "ddUnionId", union,
                            "identityId", st.identityId(student));
                }
            }
            return o("jwt", "", "ddUnionId", union, "identityId", 0);
        });
        b.openRoute(V1, "GET", "union-auth/login-link", r -> o("authLink", h5("union-auth/login")));
        b.route(V1, "GET", "union-auth/bind-link", r -> o("authLink", h5("union-auth/bind?uid=" + r.uid())));
        b.route(V1, "GET", "student/union/bind-status", r -> o("bindStatus", i(st.student(r), "unionBound")));

        // ----- teacher login, classes, tasks -----
        b.openRoute(V1, "POST", "teacher/login", r -> {
            for (JsonObject teacher : st.all("teachers")) {
                if (s(teacher, "account").equals(r.param("name", "").trim()) && s(teacher, "password").equals(r.param("pwd"))) {
                    return o("jwt", st.jwt.issue(l(teacher, "id"), State.ROLE_TEACHER));
                }
            }
            throw error("401", "账号或密码错误");
        });
        b.route(V1, "GET", "teacher/classes/{classId}", r -> {
            JsonObject clazz = api.teacherClass(r, r.param("classId"));
            List<JsonObject> students = new ArrayList<>();
            for (JsonObject student : st.studentsOfClass(l(clazz, "id"))) {
                students.add(o("id", l(student, "id"), "name", s(student, "name"), "headImg", s(student, "headImg"),
                        "pin", s(student, "pin")));
            }
            return o("classNumber", s(clazz, "classNumber"), "className", s(clazz, "name"),
                    "grade", st.gradeName(l(clazz, "gradeId")), "students", students);
        });
        b.route(V1, "GET", "classes/unpublished", r -> {
            JsonObject teacher = st.teacher(r);
            long bookId = r.longParam("bookId", -1);
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject clazz : st.where("classes", "teacherId", l(teacher, "id"))) {
                if (st.task(l(clazz, "id"), bookId) == null) {
                    classes.add(o("id", l(clazz, "id"), "name", st.className(clazz)));
                }
            }
            return o("grade", classes);
        });
        b.route(V1, "POST", "teacher/task", r -> {
            JsonObject clazz = api.teacherClass(r, r.param("classId"));
            JsonObject book = api.book(r.param("bid"));
            if (st.task(l(clazz, "id"), l(book, "id")) != null) {
                throw error("400", "该班级已布置过这本书");
            }
            long complete = State.parseTime(r.param("completeTime"), true);
            if (complete <= BackendServer.now()) {
                throw error("400", "请选择今天以后的截止时间");
            }
            JsonObject task = st.insert("tasks", o("bookId", l(book, "id"), "classId", l(clazz, "id"),
                    "completeTime", complete, "createdAt", BackendServer.now()));
            return String.valueOf(l(task, "id"));
        });
        b.route(V1, "PUT", "teacher/task/{taskId}", r -> {
            JsonObject task = st.find("tasks", "id", parseLong(r.param("taskId")));
            if (task == null) {
                throw error("404", "任务不存在");
            }
            api.teacherClass(r, String.valueOf(l(task, "classId")));
            long complete = State.parseTime(r.param("completeTime"), true);
            if (complete <= BackendServer.now()) {
                throw error("400", "请选择今天以后的截止时间");
            }
            task.addProperty("completeTime", complete);
            return String.valueOf(l(task, "id"));
        });
        b.route(V1, "GET", "class/rank", r -> {
            JsonObject student = st.student(r);
            List<JsonObject> rank = new ArrayList<>();
            for (JsonObject mate : st.studentsOfClass(l(student, "classId"))) {
                long id = l(mate, "id");
                rank.add(o("id", id, "name", s(mate, "name"), "headImg", s(mate, "headImg"),
                        "readAmt", st.where("onlineReads", "userId", id).size(),
                        "productionAmt", st.where("subjectiveAnswers", "studentId", id).size() + st.where("shares", "userId", id).size()));
            }
            rank.sort((x, y) -> Long.compare(l(y, "readAmt") * 1000 + l(y, "productionAmt"), l(x, "readAmt") * 1000 + l(x, "productionAmt")));
            return o("rank", api.page(rank, r.intParam("page", 1), r.intParam("num", 20)));
        });

        // ----- profile -----
        b.route(V1, "GET", "student/data", r -> {
            JsonObject student = st.student(r);
            JsonObject clazz = st.classOf(student);
            return o("name", s(student, "name"), "headImg", s(student, "headImg"),
                    "schoolName", clazz == null ? "" : st.schoolName(), "classInfo", st.classLine(student),
                    "classNumber", clazz == null ? "" : s(clazz, "classNumber"), "mobile", s(student, "mobile"),
                    "canChangeName", l(student, "canChangeName"),
                    "class", o("id", clazz == null ? 0 : l(clazz, "id"), "name", clazz == null ? "" : s(clazz, "name"),
                            "grade", l(student, "gradeId"), "gradeName", st.gradeName(l(student, "gradeId"))));
        });
        b.route(V1, "GET", "teacher/data", r -> {
            JsonObject teacher = st.teacher(r);
            return o("account", s(teacher, "account"), "name", s(teacher, "name"), "headImg", s(teacher, "headImg"),
                    "schoolName", st.schoolName(), "mobile", s(teacher, "mobile"));
        });
        b.route(V1, "POST", "portrait/update", r -> {
            Request.Upload file = r.upload("file");
            if (file == null || file.size == 0) {
                throw error("400", "请选择头像图片");
            }
            r.user.addProperty("headImg", file.path);
            return o("newPortrait", file.path);
        });
        b.route(V1, "GET", "teacher/info", r -> {
            JsonObject teacher = st.teacher(r);
            List<JsonObject> classes = new ArrayList<>();
            int tasks = 0;
            int activities = 0;
            int reads = 0;
            for (JsonObject clazz : st.where("classes", "teacherId", l(teacher, "id"))) {
                List<JsonObject> students = st.studentsOfClass(l(clazz, "id"));
                classes.add(o("id", l(clazz, "id"), "className", s(clazz, "name"), "grade", st.gradeName(l(clazz, "gradeId")),
                        "studentCount", students.size()));
                tasks += st.where("tasks", "classId", l(clazz, "id")).size();
                activities += st.where("classCourses", "classId", l(clazz, "id")).size();
                for (JsonObject student : students) {
                    reads += st.where("onlineReads", "userId", l(student, "id")).size();
                }
            }
            return o("name", s(teacher, "name"), "img", s(teacher, "headImg"), "school", st.schoolName(),
                    "classCount", classes.size(), "classes", classes,
                    "classReport", o("taskCount", tasks, "activityCount", activities, "readCount", reads),
                    "reportUrl", h5("teacher/report?teacherId=" + l(teacher, "id")));
        });
        b.route(V1, "GET", "student/space/{userId}", r -> {
            JsonObject user = st.anyUser(parseLong(r.param("userId")));
            if (user == null) {
                throw error("404", "用户不存在");
            }
            long id = l(user, "id");
            if (id != r.uid()) {
                user.addProperty("visitAmt", l(user, "visitAmt") + 1);
            }
            boolean teacher = st.roleOf(user) == State.ROLE_TEACHER;
            JsonObject clazz = teacher ? null : st.classOf(user);
            long readTime = 0;
            for (JsonObject read : st.where("onlineReads", "userId", id)) {
                readTime += l(read, "readTime");
            }
            int praised = 0;
            for (JsonObject share : st.where("shares", "userId", id)) {
                praised += st.praiseTotal("sharePraises", "shareId", l(share, "id"));
            }
            return o("space", o("id", id, "name", s(user, "name"), "headImg", s(user, "headImg"),
                    "school", teacher || clazz != null ? st.schoolName() : "",
                    "gradeName", teacher ? "" : st.gradeName(l(user, "gradeId")),
                    "className", clazz == null ? "" : s(clazz, "name"),
                    "role", teacher ? State.ROLE_TEACHER : State.ROLE_STUDENT,
                    "readAmt", st.where("onlineReads", "userId", id).size(),
                    "offlineReadAmt", st.where("offlineReads", "userId", id).size(),
                    "onlineReadTime", readTime, "praisedAmt", praised,
                    "shareAmt", st.where("shares", "userId", id).size(), "visitAmt", l(user, "visitAmt")));
        });

        // ----- books -----
        b.route(V1, "GET", "books", api::shelf);
        b.route(V1, "GET", "teacher/books", api::shelf);
        b.route(V1, "GET", "book/search", r -> {
            String query = r.param("query", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject book : st.all("books")) {
                if (!query.isEmpty() && (s(book, "name").contains(query) || s(book, "writer").contains(query))) {
                    found.add(o("id", l(book, "id"), "name", s(book, "name"), "author", s(book, "writer"),
                            "cover", s(book, "cover"), "have_qus", api.hasQuestions(book) ? 1 : 0));
                }
            }
            return api.page(found, r.intParam("page", 1), r.intParam("size", 20));
        });
        b.route(V1, "GET", "book/suggest", r -> {
            String query = r.param("query", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject book : st.all("books")) {
                if (!query.isEmpty() && s(book, "name").contains(query)) {
                    found.add(o("id", l(book, "id"), "highlight", s(book, "name").replace(query, "<em>" + query + "</em>")));
                }
            }
            return found;
        });
        b.route(V1, "GET", "book/audios/{bookId}", r -> {
            JsonObject book = api.book(r.param("bookId"));
            List<JsonObject> audios = new ArrayList<>();
            for (JsonObject audio : objects(book.getAsJsonArray("audios"))) {
                audios.add(api.audioDefaults(o("id", l(audio, "id"), "name", s(audio, "name"), "audio", s(audio, "audio"),
                        "audioTime", l(audio, "audioTime"), "playAmt", l(audio, "playAmt"))));
            }
            int total = audios.size();
            return new BackendServer.V1Reply(o("audios", api.page(audios, r.intParam("page", 1), r.intParam("num", 20))),
                    o("amt", total));
        });
        b.route(V1, "POST", "book/audios/timesOfPlay/{audioId}", r -> {
            long audioId = parseLong(r.param("audioId"));
            for (JsonObject book : st.all("books")) {
                for (JsonObject audio : objects(book.getAsJsonArray("audios"))) {
                    if (l(audio, "id") == audioId) {
                        audio.addProperty("playAmt", l(audio, "playAmt") + 1);
                        return String.valueOf(l(audio, "playAmt"));
                    }
                }
            }
            throw error("404", "音频不存在");
        });
        b.route(V1, "GET", "book/read/info", r -> {
            JsonObject book = api.book(r.param("bid"));
            JsonObject read = st.onlineRead(r.uid(), l(book, "id"), false);
            return o("readTime", read == null ? 0 : l(read, "readTime"));
        });
        b.route(V1, "POST", "book/time", r -> {
            JsonObject book = api.book(r.param("bid"));
            long start = State.parseTime(r.param("startTime"), false);
            long end = State.parseTime(r.param("endTime"), false);
            long seconds = start > 0 && end > start ? Math.min(end - start, 4 * 3600) : 0;
            JsonObject read = st.onlineRead(r.uid(), l(book, "id"), true);
            read.addProperty("readTime", l(read, "readTime") + seconds);
            read.addProperty("lastReadAt", BackendServer.now());
            read.addProperty("chapter", r.intParam("chapters", 0));
            read.addProperty("wordNum", l(read, "wordNum") + r.longParam("wordNum", 0));
            return String.valueOf(l(read, "readTime"));
        });

        // ----- tasks, questions, answers -----
        b.route(V1, "GET", "class/tasks", r -> {
            JsonObject clazz = api.memberClass(r, r.param("gid"));
            JsonObject book = api.book(r.param("bid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject student : st.studentsOfClass(l(clazz, "id"))) {
                rows.add(api.classTaskRow(student, book));
            }
            rows.sort((x, y) -> Long.compare(l(x, "finish"), l(y, "finish")));
            return o("classTasks", api.page(rows, r.intParam("page", 1), r.intParam("num", 20)));
        });
        b.route(V1, "GET", "task/info", r -> {
            JsonObject book = api.book(r.param("bid"));
            int answers = 0;
            int comments = 0;
            int praises = 0;
            for (JsonObject answer : st.where("subjectiveAnswers", "studentId", r.uid())) {
                if (l(answer, "bookId") == l(book, "id")) {
                    answers++;
                    comments += st.where("answerComments", "answerId", l(answer, "id")).size();
                    praises += st.praiseTotal("answerPraises", "answerId", l(answer, "id"));
                }
            }
            return o("ansAmt", String.valueOf(answers), "commentAmt", String.valueOf(comments), "praiseAmt", String.valueOf(praises));
        });
        b.route(V1, "GET", "task/qus", r -> {
            JsonObject book = api.book(r.param("bid"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : objects(book.getAsJsonArray("subjects"))) {
                list.add(o("book", o("id", l(book, "id"), "img", s(book, "cover"), "name", s(book, "name")),
                        "qus", o("id", l(q, "id"), "img", s(q, "quesPic"), "text", s(q, "question"), "type", l(q, "ans_type"))));
            }
            return list;
        });
        b.route(V1, "GET", "objects/{bookId}", r -> {
            JsonObject book = api.book(r.param("bookId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : objects(book.getAsJsonArray("objects"))) {
                JsonObject item = q.deepCopy();
                item.addProperty("book_name", s(book, "name"));
                item.addProperty("answer", st.objectiveAnswer(r.uid(), l(q, "qid")));
                list.add(item);
            }
            return o("objects", list);
        });
        b.route(V1, "GET", "subjects/{bookId}", r -> {
            JsonObject book = api.book(r.param("bookId"));
            long sid = r.longParam("sid", r.uid());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : objects(book.getAsJsonArray("subjects"))) {
                JsonObject answer = st.subjectiveAnswer(sid, l(q, "id"));
                list.add(o("id", l(q, "id"), "zhuguan_question", s(q, "question"), "ans_type", l(q, "ans_type"),
                        "quesPic", s(q, "quesPic"), "book_name", s(book, "name"),
                        "answer", answer == null ? null : api.audioDefaults(o("id", l(answer, "id"), "desc", s(answer, "desc"),
                                "voice_url", s(answer, "url"), "voice_len", l(answer, "voiceTime")))));
            }
            return o("subjects", list);
        });
        b.route(V1, "POST", "subject", r -> {
            JsonObject student = st.student(r);
            long subId = r.longParam("subId", -1);
            JsonObject[] found = api.subject(subId);
            Request.Upload file = r.upload("file");
            String desc = r.param("desc");
            if (file == null && desc == null) {
                throw error("400", "请填写答案");
            }
            JsonObject answer = st.subjectiveAnswer(l(student, "id"), subId);
            if (answer == null) {
                answer = st.insert("subjectiveAnswers", o("studentId", l(student, "id"), "bookId", l(found[0], "id"),
                        "subjectId", subId, "type", l(found[1], "ans_type"), "desc", "", "url", "", "voiceTime", 0,
                        "playAmt", 0));
            }
            if (desc != null) {
                answer.addProperty("desc", desc.trim());
            }
            if (file != null) {
                answer.addProperty("url", file.path);
                answer.addProperty("voiceTime", r.longParam("voiceTime", 0));
            }
            answer.addProperty("createdAt", BackendServer.now());
            return String.valueOf(l(answer, "id"));
        });
        b.route(V1, "POST", "task/reading/ending", r -> api.ending(r, "reading"));
        b.route(V1, "POST", "task/object/ending", r -> api.ending(r, "object"));
        b.route(V1, "POST", "task/subject/ending", r -> api.ending(r, "subject"));
        b.route(V1, "GET", "task/subject/answer", r -> {
            long subjectId = r.longParam("subjectId", -1);
            api.subject(subjectId);
            boolean classOnly = "class".equals(r.param("type"));
            long classId = r.longParam("classId", 0);
            if (classOnly && classId <= 0 && r.role == State.ROLE_STUDENT) {
                classId = l(r.user, "classId");
            }
            List<JsonObject> answers = new ArrayList<>();
            for (JsonObject answer : st.where("subjectiveAnswers", "subjectId", subjectId)) {
                JsonObject student = st.find("students", "id", l(answer, "studentId"));
                if (student != null && (!classOnly || (classId > 0 && l(student, "classId") == classId))) {
                    answers.add(answer);
                }
            }
            answers.sort((x, y) -> Long.compare(l(y, "id"), l(x, "id")));
            int total = answers.size();
            long from = r.longParam("from", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject answer : answers) {
                if ((from <= 0 || l(answer, "id") < from) && list.size() < r.intParam("num", 20)) {
                    list.add(api.answerItem(answer, r.uid()));
                }
            }
            return new BackendServer.V1Reply(list, o("total", total));
        });
        b.route(V1, "GET", "task/answer/comment", r -> {
            JsonObject answer = api.answer(r.param("taskAnswerId"));
            List<JsonObject> comments = st.where("answerComments", "answerId", l(answer, "id"));
            comments.sort((x, y) -> Long.compare(l(y, "id"), l(x, "id")));
            long from = r.longParam("from", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject comment : comments) {
                if ((from <= 0 || l(comment, "id") < from) && list.size() < r.intParam("num", 20)) {
                    list.add(api.commentItem(comment, r.uid()));
                }
            }
            return new BackendServer.V1Reply(list, o("total", comments.size()));
        });
        b.route(V1, "POST", "task/answer/comment", r -> {
            JsonObject answer = api.answer(r.param("answerId"));
            String text = r.param("comment", "").trim();
            if (text.isEmpty()) {
                throw error("400", "评论不能为空");
            }
            long refId = r.longParam("commentId", 0);
            if (refId > 0 && st.find("answerComments", "id", refId) == null) {
                throw error("404", "回复的评论不存在");
            }
            JsonObject comment = st.insert("answerComments", o("answerId", l(answer, "id"), "userId", r.uid(),
                    "role", r.role, "comment", text, "commentRefId", refId, "createdAt", BackendServer.now()));
            return api.commentItem(comment, r.uid());
        });
        b.route(V1, "POST", "task/answer/comment/praise", r -> {
            JsonObject comment = st.find("answerComments", "id", r.longParam("commentId", -1));
            if (comment == null) {
                throw error("404", "评论不存在");
            }
            return String.valueOf(st.addPraise("commentPraises", "commentId", l(comment, "id"), r.uid()));
        });
        b.route(V1, "DELETE", "task/answer/comment/{id}", r -> {
            JsonObject comment = st.find("answerComments", "id", parseLong(r.param("id")));
            if (comment == null) {
                throw error("404", "评论不存在");
            }
            if (l(comment, "userId") != r.uid()) {
                throw error("403", "只能删除自己的评论");
            }
            st.remove("answerComments", comment);
            return String.valueOf(l(comment, "id"));
        });
        b.route(V1, "POST", "task/subject/answer/praise", r -> {
            JsonObject answer = api.answer(r.param("subjectAnswerId"));
            return String.valueOf(st.addPraise("answerPraises", "answerId", l(answer, "id"), r.uid()));
        });
        b.route(V1, "POST", "task/subject/answer/play", r -> {
            JsonObject answer = api.answer(r.param("answerId"));
            answer.addProperty("playAmt", l(answer, "playAmt") + 1);
            return String.valueOf(l(answer, "playAmt"));
        });

        // ----- shares -----
        b.route(V1, "GET", "share", api::shares);
        b.route(V1, "POST", "share", r -> {
            Request.Upload image = r.upload("image");
            if (image == null || image.size == 0) {
                throw error("400", "请选择要发布的图片");
            }
            JsonObject share = st.insert("shares", o("userId", r.uid(), "shrType", 1, "contentId", 0, "resId", 0,
                    "bookId", 0, "tag", "", "createdAt", BackendServer.now(), "qus", "", "qusImg", "", "ansType", 2,
                    "ansText", "", "ansUrl", image.path, "voiceTime", 0, "count", 0));
            return String.valueOf(l(share, "id"));
        });
        b.route(V1, "DELETE", "share/{itemId}", r -> {
            JsonObject share = st.find("shares", "id", parseLong(r.param("itemId")));
            if (share == null) {
                throw error("404", "内容不存在");
            }
            if (l(share, "userId") != r.uid()) {
                throw error("403", "只能删除自己发布的内容");
            }
            st.remove("shares", share);
            return String.valueOf(l(share, "id"));
        });
        b.route(V1, "POST", "share/praise", r -> {
            JsonObject share = st.find("shares", "id", r.longParam("shareId", -1));
            if (share == null) {
                throw error("404", "内容不存在");
            }
            return String.valueOf(st.addPraise("sharePraises", "shareId", l(share, "id"), r.uid()));
        });
        b.route(V1, "POST", "share/playRecord", r -> {
            long contentId = r.longParam("id", -1);
            long type = r.longParam("type", -1);
            int played = 0;
            for (JsonObject share : st.where("shares", "contentId", contentId)) {
                if (l(share, "shrType") == type) {
                    share.addProperty("count", l(share, "count") + 1);
                    played++;
                }
            }
            if (type == 1) {
                JsonObject answer = st.find("subjectiveAnswers", "id", contentId);
                if (answer != null) {
                    answer.addProperty("playAmt", l(answer, "playAmt") + 1);
                    played++;
                }
            }
            if (played == 0) {
                throw error("404", "内容不存在");
            }
            return String.valueOf(played);
        });
        b.route(V1, "GET", "share/suggest", r -> {
            String q = r.param("q", "").trim();
            List<String> suggests = new ArrayList<>();
            for (JsonObject share : st.all("shares")) {
                for (String text : new String[]{s(share, "qus"), s(share, "ansText"), s(share, "tag"), s(share, "res")}) {
                    if (!q.isEmpty() && text.contains(q) && !suggests.contains(text) && suggests.size() < 10) {
                        suggests.add(text);
                    }
                }
            }
            return o("suggests", suggests);
        });
        b.route(V1, "GET", "share/search/file", r -> s(st.db, "discoverList"));
        b.route(V1, "POST", "share/subject", r -> {
            JsonObject student = st.student(r);
            long subId = r.longParam("subId", -1);
            JsonObject[] found = api.subject(subId);
            JsonObject answer = st.subjectiveAnswer(l(student, "id"), subId);
            if (answer == null) {
                throw error("400", "请先完成作答再分享");
            }
            for (JsonObject share : st.where("shares", "contentId", l(answer, "id"))) {
                if (l(share, "shrType") == 1) {
                    return String.valueOf(l(share, "id"));
                }
            }
            JsonObject share = st.insert("shares", o("userId", l(student, "id"), "shrType", 1, "contentId", l(answer, "id"),
                    "resId", subId, "bookId", l(found[0], "id"), "tag", "", "createdAt", BackendServer.now(),
                    "qus", s(found[1], "question"), "qusImg", s(found[1], "quesPic"),
                    "ansType", l(found[1], "ans_type") == 1 ? 1 : 2, "ansText", s(answer, "desc"), "ansUrl", s(answer, "url"),
                    "voiceTime", l(answer, "voiceTime"), "count", 0));
            return String.valueOf(l(share, "id"));
        });

        // ----- notifications, feedback, help, growth, uploads -----
        b.route(V1, "GET", "notifications", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : api.myNotifications(r)) {
                list.add(o("id", l(n, "id"), "title", s(n, "title"), "content", s(n, "content"),
                        "createdAt", State.date(l(n, "createdAt")), "read", l(n, "read"), "itemType", 0));
            }
            return o("notifications", api.page(list, r.intParam("page", 1), r.intParam("num", 20)));
        });
        b.route(V1, "POST", "notifications", r -> {
            int marked = 0;
            for (String id : r.param("ids", "").split(",")) {
                for (JsonObject n : api.myNotifications(r)) {
                    if (String.valueOf(l(n, "id")).equals(id.trim())) {
                        n.addProperty("read", 1);
                        marked++;
                    }
                }
            }
            return String.valueOf(marked);
        });
        b.route(V1, "POST", "feedback", r -> {
            String title = r.param("title", "").trim();
            if (title.isEmpty()) {
                throw error("400", "请填写问题描述");
            }
            List<String> images = new ArrayList<>();
            for (Request.Upload u : r.uploads) {
                images.add(u.path);
            }
            JsonObject feedback = st.insert("feedback", o("userId", r.uid(), "role", r.role, "title", title,
                    "tel", r.param("tel", ""), "images", images, "createdAt", BackendServer.now()));
            return String.valueOf(l(feedback, "id"));
        });
        b.route(V1, "GET", "assists", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : st.all("assists")) {
                list.add(o("id", l(q, "id"), "question", s(q, "question")));
            }
            return o("questions", api.page(list, r.intParam("page", 1), r.intParam("num", 20)));
        });
        b.route(V1, "GET", "assists/{questionId}", r -> {
            JsonObject q = st.find("assists", "id", parseLong(r.param("questionId")));
            if (q == null) {
                throw error("404", "问题不存在");
            }
            return o("question", o("id", l(q, "id"), "question", s(q, "question"), "answer", s(q, "answer")));
        });
        b.route(V1, "GET", "growth", r -> {
            JsonObject student = st.student(r);
            String year = r.param("year", "");
            String type = r.param("type", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : st.where("growth", "studentId", l(student, "id"))) {
                String date = State.date(l(g, "createdAt"));
                if ((year.isEmpty() || date.startsWith(year)) && (type.isEmpty() || type.equals(s(g, "type")))) {
                    list.add(o("id", "task".equals(s(g, "type")) ? l(g, "bookId") : l(g, "id"), "title", s(g, "title"),
                            "type", s(g, "type"), "link", s(g, "link"), "createdAt", date));
                }
            }
            return o("growth", api.page(list, r.intParam("page", 1), r.intParam("num", 100)));
        });
        b.route(V1, "POST", "hybrid/file", r -> {
            Request.Upload file = r.upload("file");
            if (file == null || file.size == 0) {
                throw error("400", "请选择文件");
            }
            String uuid = UUID.randomUUID().toString();
            st.insert("hybridFiles", o("uuid", uuid, "userId", r.uid(), "type", r.param("type", ""),
                    "filePath", file.path, "fileName", file.fileName, "audioText", r.param("audio_text", ""),
                    "createdAt", BackendServer.now()));
            JsonObject answer = o("uuid", uuid, "filePath", file.path);
            // Scored read-aloud: there is no speech grader here, so the result names the text only.
            if ("1".equals(r.param("audio_doScore", ""))) {
                answer.add("audioScore", o("audioText", r.param("audio_text", "")));
            }
            return answer;
        });

        // ----- reader notes (highlights) -----
        b.route(V1, "GET", "highlight/batchget", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject note : st.where("notes", "userId", r.uid())) {
                rows.add(note.get("row"));
            }
            return o("rows", rows);
        });
        b.route(V1, "POST", "highlight/batchsave", r -> {
            JsonElement parsed;
            try {
                parsed = BackendServer.parse(r.param("rows", "[]"));
            } catch (RuntimeException e) {
                throw error("400", "笔记格式不正确");
            }
            if (parsed == null || !parsed.isJsonArray()) {
                throw error("400", "笔记格式不正确");
            }
            int saved = 0;
            for (JsonElement row : parsed.getAsJsonArray()) {
                if (!row.isJsonObject()) {
                    continue;
                }
                String key = s(row.getAsJsonObject(), "highlightId");
                JsonObject existing = null;
                for (JsonObject note : st.where("notes", "userId", r.uid())) {
                    if (s(note, "key").equals(key)) {
                        existing = note;
                    }
                }
                if ("delete".equals(s(row.getAsJsonObject(), "syncType"))) {
                    if (existing != null) {
                        st.remove("notes", existing);
                    }
                } else if (existing != null) {
                    existing.add("row", row);
                } else {
                    st.insert("notes", o("userId", r.uid(), "key", key, "row", row));
                }
                saved++;
            }
            return String.valueOf(saved);
        });

        // ----- data points -----
        b.openRoute(DATA_POINT, "POST", "{appKey}/data_array", r -> {
            JsonElement events;
            try {
                events = BackendServer.parse(r.body);
            } catch (RuntimeException e) {
                throw error("400", "数据格式不正确");
            }
            int count = 0;
            if (events != null && events.isJsonArray()) {
                for (JsonElement event : events.getAsJsonArray()) {
                    st.list("dataPoints").add(event);
                    count++;
                }
            }
            return String.valueOf(count);
        });

        // book/{bookId} last, so book/search, book/suggest and book/time are matched first
        b.route(V1, "GET", "book/{bookId}", api::bookDetail);
    }

    // ----- helpers -----

    private Object init(Request r) {
        JsonObject user = r.user;
        List<String> levels = new ArrayList<>();
        List<JsonObject> grades = new ArrayList<>();
        if (r.role == State.ROLE_TEACHER) {
            for (JsonObject clazz : st.where("classes", "teacherId", l(user, "id"))) {
                grades.add(o("id", l(clazz, "id"), "name", st.className(clazz)));
                if (!levels.contains(String.valueOf(l(clazz, "gradeId")))) {
                    levels.add(String.valueOf(l(clazz, "gradeId")));
                }
            }
        }
        JsonObject clazz = r.role == State.ROLE_STUDENT ? st.classOf(user) : null;
        long firstYear = Calendar.getInstance().get(Calendar.YEAR);
        for (JsonObject g : st.where("growth", "studentId", l(user, "id"))) {
            firstYear = Math.min(firstYear, Long.parseLong(State.date(l(g, "createdAt")).substring(0, 4)));
        }
        long recAmt = Calendar.getInstance().get(Calendar.YEAR) - firstYear + 1;
        return o("userName", s(user, "name"), "headImg", s(user, "headImg"),
                "schoolName", clazz == null && r.role == State.ROLE_STUDENT ? "" : st.schoolName(),
                "gradeName", r.role == State.ROLE_STUDENT ? st.gradeName(l(user, "gradeId")) : "",
                "className", clazz == null ? "" : s(clazz, "name"),
                "praiseMax", l(st.db, "praiseMax"),
                "mobileBindStatus", s(user, "mobile").isEmpty() ? 0 : 1,
                "level", r.role == State.ROLE_STUDENT ? l(user, "gradeId") : 0,
                "discoverTitles", st.list("discoverTitles"),
                "other", o("recAmt", recAmt, "discoverList", s(st.db, "discoverList"), "activityAddr", s(st.db, "activityAddr")),
                "popup", obj(st.db, "popup"),
                "thrCom", o("levels", levels, "grade", grades));
    }

    private JsonObject studentByMobile(String mobile) {
        if (mobile.isEmpty()) {
            return null;
        }
        for (JsonObject student : st.all("students")) {
            if (mobile.equals(s(student, "mobile")) && !student.has("hidden")) {
                return student;
            }
        }
        return null;
    }

    private JsonObject teacherClass(Request r, String classId) {
        JsonObject teacher = st.teacher(r);
        JsonObject clazz = st.find("classes", "id", parseLong(classId == null ? "" : classId));
        if (clazz == null || l(clazz, "teacherId") != l(teacher, "id")) {
            throw error("404", "班级不存在");
        }
        return clazz;
    }

    /** A class the caller teaches or studies in. */
    private JsonObject memberClass(Request r, String classId) {
        JsonObject clazz = st.find("classes", "id", parseLong(classId == null ? "" : classId));
        boolean member = clazz != null && (r.role == State.ROLE_TEACHER ? l(clazz, "teacherId") == r.uid()
                : l(r.user, "classId") == l(clazz, "id"));
        if (!member) {
            throw error("404", "班级不存在");
        }
        return clazz;
    }

    private JsonObject book(String id) {
        JsonObject book = st.book(parseLong(id == null ? "" : id));
        if (book == null) {
            throw error("404", "书籍不存在");
        }
        return book;
    }

    /** [book, subjective question] of a question id. */
    private JsonObject[] subject(long subjectId) {
        for (JsonObject book : st.all("books")) {
            for (JsonObject q : objects(book.getAsJsonArray("subjects"))) {
                if (l(q, "id") == subjectId) {
                    return new JsonObject[]{book, q};
                }
            }
        }
        throw error("404", "题目不存在");
    }

    private JsonObject answer(String id) {
        JsonObject answer = st.find("subjectiveAnswers", "id", parseLong(id == null ? "" : id));
        if (answer == null) {
            throw error("404", "回答不存在");
        }
        return answer;
    }

    private boolean hasQuestions(JsonObject book) {
        return !objects(book.getAsJsonArray("objects")).isEmpty() || !objects(book.getAsJsonArray("subjects")).isEmpty();
    }

    private <T> List<T> page(List<T> items, int page, int size) {
        if (size <= 0) {
            return items;
        }
        int from = Math.max(0, (Math.max(1, page) - 1) * size);
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** Player fields the app's audio rows compare with "00:00" before any playback. */
    private JsonObject audioDefaults(JsonObject item) {
        item.addProperty("startTime", "00:00");
        item.addProperty("endTime", "00:00");
        item.addProperty("countdownTime", "00:00");
        item.addProperty("first", true);
        return item;
    }

    private JsonObject userCard(JsonObject user) {
        if (user == null) {
            return o("id", 0, "name", "", "img", "", "info", "", "type", State.ROLE_STUDENT);
        }
        boolean teacher = st.roleOf(user) == State.ROLE_TEACHER;
        return o("id", l(user, "id"), "name", s(user, "name"), "img", s(user, "headImg"),
                "info", teacher ? st.schoolName() + " 老师" : st.classLine(user),
                "type", teacher ? State.ROLE_TEACHER : State.ROLE_STUDENT);
    }

    private JsonObject answerItem(JsonObject answer, long viewer) {
        long id = l(answer, "id");
        return audioDefaults(o("id", id, "user", userCard(st.find("students", "id", l(answer, "studentId"))),
                "desc", s(answer, "desc"), "url", s(answer, "url"), "voiceTime", l(answer, "voiceTime"),
                "timestamp", l(answer, "createdAt"), "praiseAmt", st.praiseTotal("answerPraises", "answerId", id),
                "myPraiseAmt", st.myPraise("answerPraises", "answerId", id, viewer),
                "commentAmt", st.where("answerComments", "answerId", id).size(), "playAmt", l(answer, "playAmt")));
    }

    private JsonObject commentItem(JsonObject comment, long viewer) {
        long id = l(comment, "id");
        JsonObject ref = null;
        long refId = l(comment, "commentRefId");
        if (refId > 0) {
            JsonObject refComment = st.find("answerComments", "id", refId);
            ref = refComment == null
                    ? o("comment", "该评论已删除", "enable", 0, "user", userCard(null))
                    : o("comment", s(refComment, "comment"), "enable", 1,
                    "user", userCard(st.user(l(refComment, "userId"), i(refComment, "role"))));
        }
        return o("id", id, "comment", s(comment, "comment"),
                "user", userCard(st.user(l(comment, "userId"), i(comment, "role"))), "commentRef", ref,
                "praiseAmt", st.praiseTotal("commentPraises", "commentId", id),
                "myPraiseAmt", st.myPraise("commentPraises", "commentId", id, viewer),
                "playAmt", 0, "timestamp", l(comment, "createdAt"));
    }

    private JsonObject classTaskRow(JsonObject student, JsonObject book) {
        long sid = l(student, "id");
        JsonObject status = st.taskStatus(sid, l(book, "id"));
        int read = l(status, "readStatus") == 1 ? 10 : -1;
        int object = l(status, "objectStatus") == 1 ? i(status, "objectScore") : -1;
        int subjectAnswers = 0;
        for (JsonObject q : objects(book.getAsJsonArray("subjects"))) {
            if (st.subjectiveAnswer(sid, l(q, "id")) != null) {
                subjectAnswers++;
            }
        }
        int subject = subjectAnswers > 0 ? subjectAnswers * 10 : -1;
        int total = Math.max(read, 0) + Math.max(object, 0) + Math.max(subject, 0);
        boolean finished = read >= 0 && (object >= 0 || objects(book.getAsJsonArray("objects")).isEmpty())
                && subjectAnswers == objects(book.getAsJsonArray("subjects")).size();
        return o("sid", sid, "studentName", s(student, "name"), "headImg", s(student, "headImg"),
                "bid", String.valueOf(l(book, "id")), "finish", finished ? 1 : 0,
                "score", o("read", read, "object", object, "subject", subject, "total", total));
    }

    /** task/{reading|object|subject}/ending: records the step and answers the three statuses. */
    private Object ending(Request r, String step) {
        JsonObject student = st.student(r);
        JsonObject book = book(r.param("bid"));
        long sid = l(student, "id");
        JsonObject status = st.taskStatus(sid, l(book, "id"));
        List<JsonObject> objectives = objects(book.getAsJsonArray("objects"));
        List<JsonObject> subjectives = objects(book.getAsJsonArray("subjects"));
        int subStandard = 60;
        int score = 0;
        int rate = 0;
        if ("reading".equals(step)) {
            status.addProperty("readStatus", 1);
            score = 10;
        } else if ("object".equals(step)) {
            String objAns = r.param("objAns");
            if (objAns != null && !objAns.trim().isEmpty()) {
                JsonElement parsed;
                try {
                    parsed = BackendServer.parse(objAns);
                } catch (RuntimeException e) {
                    throw error("400", "答案格式不正确");
                }
                for (JsonElement e : parsed.getAsJsonArray()) {
                    JsonObject a = e.getAsJsonObject();
                    long qid = parseLong(s(a, "qid"));
                    JsonObject stored = null;
                    for (JsonObject old : st.where("objectiveAnswers", "studentId", sid)) {
                        if (l(old, "qid") == qid) {
                            stored = old;
                        }
                    }
                    if (stored == null) {
                        st.insert("objectiveAnswers", o("studentId", sid, "bookId", l(book, "id"), "qid", qid, "answer", s(a, "answer")));
                    } else {
                        stored.addProperty("answer", s(a, "answer"));
                    }
                }
            }
            int right = 0;
            for (JsonObject q : objectives) {
                if (s(q, "right_answer").equals(st.objectiveAnswer(sid, l(q, "qid")))) {
                    right++;
                }
            }
            rate = objectives.isEmpty() ? 0 : right * 100 / objectives.size();
            score = rate >= subStandard ? right * 10 : 0;
            status.addProperty("objectScore", score);
        } else {
            int answered = 0;
            for (JsonObject q : subjectives) {
                if (st.subjectiveAnswer(sid, l(q, "id")) != null) {
                    answered++;
                }
            }
            rate = subjectives.isEmpty() ? 0 : answered * 100 / subjectives.size();
            score = answered * 10;
        }
        int objectAnswered = 0;
        for (JsonObject q : objectives) {
            if (!st.objectiveAnswer(sid, l(q, "qid")).isEmpty()) {
                objectAnswered++;
            }
        }
        int subjectAnswered = 0;
        for (JsonObject q : subjectives) {
            if (st.subjectiveAnswer(sid, l(q, "id")) != null) {
                subjectAnswered++;
            }
        }
        status.addProperty("objectStatus", objectives.isEmpty() ? 2 : objectAnswered == objectives.size() ? 1 : 0);
        status.addProperty("subjectStatus", subjectives.isEmpty() ? 2 : subjectAnswered == subjectives.size() ? 1 : 0);
        status.addProperty("score", l(status, "score") + score);
        JsonObject task = st.task(l(student, "classId"), l(book, "id"));
        long restDays = task == null ? 0 : Math.max(0, (l(task, "completeTime") - BackendServer.now()) / 86400);
        long totalDays = task == null ? 0 : Math.max(1, (l(task, "completeTime") - l(task, "createdAt")) / 86400);
        if (score > 0) {
            st.insert("growth", o("studentId", sid, "bookId", l(book, "id"), "type", "task",
                    "title", "完成《" + s(book, "name") + "》" + ("reading".equals(step) ? "阅读" : "object".equals(step) ? "客观题" : "主观题"),
                    "link", "", "createdAt", BackendServer.now()));
        }
        return o("readStatus", l(status, "readStatus"), "objectStatus", l(status, "objectStatus"),
                "subjectStatus", l(status, "subjectStatus"), "score", score, "subStandard", subStandard,
                "gold", score / 10, "rest_day", String.valueOf(restDays), "total_day", String.valueOf(totalDays),
                "rate", String.valueOf(rate));
    }

    private Object shelf(Request r) {
        String tid = r.param("tid", "");
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : st.all("books")) {
            boolean tagged = tid.isEmpty() || "0".equals(tid);
            for (JsonElement tag : book.has("tags") ? book.getAsJsonArray("tags") : new JsonArray()) {
                tagged |= tag.getAsString().equals(tid);
            }
            if (tagged) {
                books.add(o("bid", l(book, "id"), "book_name", s(book, "name"), "book_picture", s(book, "cover"),
                        "author", s(book, "writer"), "canPublish", r.role == State.ROLE_TEACHER ? "1" : "0",
                        "haveQues", hasQuestions(book) ? 1 : 0));
            }
        }
        return o("books", page(books, r.intParam("page", 1), r.intParam("per", 15)));
    }

    private Object bookDetail(Request r) {
        JsonObject book = book(r.param("bookId"));
        long bookId = l(book, "id");
        List<JsonObject> reads = st.where("onlineReads", "bookId", bookId);
        reads.sort((x, y) -> Long.compare(l(y, "lastReadAt"), l(x, "lastReadAt")));
        JsonObject readInfo = o("id", 0, "name", "", "amt", reads.size());
        if (!reads.isEmpty()) {
            JsonObject reader = st.anyUser(l(reads.get(0), "userId"));
            if (reader != null) {
                readInfo = o("id", l(reader, "id"), "name", s(reader, "name"), "amt", reads.size());
            }
        }
        List<JsonObject> recommend = new ArrayList<>();
        for (JsonElement id : book.has("recommend") ? book.getAsJsonArray("recommend") : new JsonArray()) {
            JsonObject other = st.book(id.getAsLong());
            if (other != null) {
                recommend.add(o("id", l(other, "id"), "name", s(other, "name"), "cover", s(other, "cover")));
            }
        }
        JsonObject task = r.role == State.ROLE_STUDENT ? st.task(l(r.user, "classId"), bookId) : null;
        JsonObject radio = obj(book, "radio");
        return o("bookId", bookId, "bookName", s(book, "name"), "bookPicture", s(book, "cover"),
                "bookWriter", s(book, "writer"), "bookPress", s(book, "press"), "description", s(book, "description"),
                "epubUrl", abs(s(book, "epub")), "webUrl", h5("reader/book?bookId=" + bookId),
                "readMode", l(book, "readMode"), "aiBook", obj(book, "aiBook"),
                "radio", radio, "activity", obj(book, "activity"), "readInfo", readInfo, "recommendBooks", recommend,
                "task", o("id", task == null ? 0 : l(task, "id"), "hasTask", task == null ? 0 : 1,
                        "expire", task != null && l(task, "completeTime") <= BackendServer.now() ? 1 : 0));
    }

    private Object shares(Request r) {
        long userId = r.longParam("userId", 0);
        String mine = r.param("mine", "");
        String search = r.param("search", "").trim();
        boolean before = "before".equals(r.param("op")) && r.longParam("from", 0) > 0;
        long from = r.longParam("from", 0);
        int num = r.intParam("num", 10);
        List<JsonObject> all = st.all("shares");
        all.sort((x, y) -> Long.compare(l(y, "id"), l(x, "id")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject share : all) {
            JsonObject owner = st.anyUser(l(share, "userId"));
            JsonObject book = st.book(l(share, "bookId"));
            if (userId > 0 && l(share, "userId") != userId) {
                continue;
            }
            if ("1".equals(mine) && l(share, "userId") != r.uid()) {
                continue;
            }
            if ("2".equals(mine) && (owner == null || r.role != State.ROLE_STUDENT
                    || l(owner, "classId") != l(r.user, "classId") || l(owner, "classId") == 0)) {
                continue;
            }
            if (!search.isEmpty()) {
                String text = s(share, "qus") + s(share, "ansText") + s(share, "res") + s(share, "tag")
                        + s(owner, "name") + s(book, "name");
                if (!text.contains(search)) {
                    continue;
                }
            }
            if (before && l(share, "id") >= from) {
                continue;
            }
            if (list.size() >= num) {
                break;
            }
            list.add(shareItem(share, owner, book, r.uid()));
        }
        return o("shares", list);
    }

    private JsonObject shareItem(JsonObject share, JsonObject owner, JsonObject book, long viewer) {
        long id = l(share, "id");
        boolean teacher = owner != null && st.roleOf(owner) == State.ROLE_TEACHER;
        JsonObject clazz = owner == null || teacher ? null : st.classOf(owner);
        JsonObject data = o("qus", s(share, "qus"), "qusImg", s(share, "qusImg"), "ansType", l(share, "ansType"),
                "ansText", s(share, "ansText"), "ansUrl", s(share, "ansUrl"), "voiceTime", l(share, "voiceTime"),
                "count", l(share, "count"), "res", s(share, "res"), "resType", l(share, "resType"), "url", s(share, "url"));
        audioDefaults(data);
        return o("id", id, "shrType", l(share, "shrType"), "contentId", l(share, "contentId"), "resId", l(share, "resId"),
                "createdAt", l(share, "createdAt"), "tag", s(share, "tag"),
                "myPraise", st.myPraise("sharePraises", "shareId", id, viewer),
                "totalPraise", st.praiseTotal("sharePraises", "shareId", id),
                "user", o("id", l(owner, "id"), "name", s(owner, "name"), "img", s(owner, "headImg"),
                        "school", teacher || clazz != null ? st.schoolName() : "",
                        "className", clazz == null ? "" : st.className(clazz),
                        "isMine", l(owner, "id") == viewer ? 1 : 0),
                "book", book == null ? null : o("id", l(book, "id"), "name", s(book, "name"), "img", s(book, "cover")),
                "data", data,
                "wx", o("title", book == null ? "创享" : "《" + s(book, "name") + "》", "desc", s(share, "qus"),
                        "icon", book == null ? s(share, "ansUrl") : s(book, "cover"),
                        "url", h5("share?id=" + id)));
    }

    private List<JsonObject> myNotifications(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : st.where("notifications", "userId", r.uid())) {
            if (i(n, "role") == r.role) {
                list.add(n);
            }
        }
        list.sort((x, y) -> Long.compare(l(y, "createdAt"), l(x, "createdAt")));
        return list;
    }
}
