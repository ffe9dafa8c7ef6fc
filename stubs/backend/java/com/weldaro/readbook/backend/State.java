/*
 * Stand-in replacement for the app's back-end, for local runs and tests: the in-memory state
 * (school, classes, students, teachers, books, courses, tasks, answers, comments, likes, shares,
 * collections, feedback ...) loaded from seed.json, with the lookups and JSON helpers the
 * endpoint classes share. Addresses are kept as paths below /files ("/covers/book1.png") or with
 * the placeholder "{base}", which is replaced by the real base URL when an answer is written.
 */
package com.weldaro.readbook.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class State {

    static final int ROLE_STUDENT = 1;
    static final int ROLE_TEACHER = 2;
    /** Hidden per-class student accounts a teacher previews the student app with. */
    static final long PROXY_BASE = 900000;

    private static final Pattern RELATIVE_TIME = Pattern.compile("^([+-])(\\d+)([dh])$");
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private final Path seed;
    final Path uploadDir;
    JsonObject db;
    Jwt jwt;
    private String baseUrl = "";

    State(Path seed, Path uploadDir) throws IOException {
        this.seed = seed;
        this.uploadDir = uploadDir;
        load();
    }

    void load() throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        db = BackendServer.parse(text).getAsJsonObject();
        resolveTimes(db);
        jwt = new Jwt(db.get("secret").getAsString());
        for (String name : new String[]{"classes", "teachers", "students", "books", "offlineBooks", "courses",
                "classCourses", "studentCourses", "courseComments", "coursePraises", "tasks", "taskStatus",
                "objectiveAnswers", "subjectiveAnswers", "answerPraises", "answerComments", "commentPraises",
                "shares", "sharePraises", "collections", "onlineReads", "offlineReads", "notifications",
                "feedback", "assists", "growth", "hybridFiles", "dataPoints", "notes", "taskReadTimes"}) {
            if (!db.has(name)) {
                db.add(name, new JsonArray());
            }
        }
        for (JsonObject clazz : all("classes")) {
            JsonObject teacher = find("teachers", "id", l(clazz, "teacherId"));
            if (teacher == null) {
                continue;
            }
            JsonObject proxy = o("id", PROXY_BASE + l(clazz, "id"), "name", s(teacher, "name"),
                    "classId", l(clazz, "id"), "gradeId", l(clazz, "gradeId"), "pin", "", "mobile", s(teacher, "mobile"),
                    "password", "", "headImg", s(teacher, "headImg"), "unionBound", 1, "canChangeName", 0,
                    "role", ROLE_TEACHER, "hidden", true, "teacherId", l(teacher, "id"), "actExists", 1, "visitAmt", 0);
            list("students").add(proxy);
        }
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    String baseUrl() {
        return baseUrl;
    }

    /** Replaces the "{base}" placeholder in an answer about to be written. */
    String render(String json) {
        return json.replace("{base}", baseUrl);
    }

    // ----- JSON helpers -----

    static JsonObject o(Object... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            object.add((String) keyValues[i], toJson(keyValues[i + 1]));
        }
        return object;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(toJson(item));
        }
        return array;
    }

    static JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Collection) {
            return arr((Collection<?>) value);
        }
        if (value instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                object.add(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return object;
        }
        throw new IllegalArgumentException("not JSON: " + value.getClass());
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return 0;
        }
        try {
            return o.get(key).getAsLong();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String key) {
        return (int) l(o, key);
    }

    static JsonObject obj(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonObject()) {
            return null;
        }
        return o.getAsJsonObject(key);
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    // ----- collections -----

    JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    List<JsonObject> all(String name) {
        return objects(list(name));
    }

    JsonObject find(String name, String key, long value) {
        for (JsonObject item : all(name)) {
            if (l(item, key) == value) {
                return item;
            }
        }
        return null;
    }

    List<JsonObject> where(String name, String key, long value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : all(name)) {
            if (l(item, key) == value) {
                found.add(item);
            }
        }
        return found;
    }

    long nextId(String name) {
        long max = 0;
        for (JsonObject item : all(name)) {
            max = Math.max(max, l(item, "id"));
        }
        return max + 1;
    }

    JsonObject insert(String name, JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", nextId(name));
        }
        list(name).add(item);
        return item;
    }

    void remove(String name, JsonObject item) {
        list(name).remove(item);
    }

    // ----- auth -----

    /** Fills request.user and request.role from a valid, unexpired token, or throws the logout error. */
    void authenticate(Request request) {
        JsonObject claims = jwt.claims(request.jwt);
        if (claims == null || !claims.has("exp") || l(claims, "exp") <= BackendServer.now()) {
            throw new BackendServer.ApiError(401, BackendServer.LOGOUT_CODE, "登录已失效，请重新登录");
        }
        JsonObject user = user(l(claims, "uid"), i(claims, "roleType"));
        if (user == null) {
            throw new BackendServer.ApiError(401, BackendServer.LOGOUT_CODE, "账号不存在，请重新登录");
        }
        request.user = user;
        request.role = i(claims, "roleType");
    }

    JsonObject user(long id, int role) {
        return role == ROLE_TEACHER ? find("teachers", "id", id) : find("students", "id", id);
    }

    /** The caller as a student, or a 403 error for a teacher token. */
    JsonObject student(Request request) {
        if (request.role != ROLE_STUDENT) {
            throw new BackendServer.ApiError(403, "403", "仅学生账号可用");
        }
        return request.user;
    }

    /** The caller as a teacher, or a 403 error for a student token. */
    JsonObject teacher(Request request) {
        if (request.role != ROLE_TEACHER) {
            throw new BackendServer.ApiError(403, "403", "仅教师账号可用");
        }
        return request.user;
    }

    /** A class of the calling teacher, or a 404 error. */
    JsonObject teacherClass(Request request, String classId) {
        JsonObject teacher = teacher(request);
        JsonObject clazz = find("classes", "id", parseLong(classId));
        if (clazz == null || l(clazz, "teacherId") != l(teacher, "id")) {
            throw new BackendServer.ApiError(404, "404", "班级不存在");
        }
        return clazz;
    }

    // ----- school, classes, users -----

    String gradeName(long gradeId) {
        JsonObject grade = find("grades", "id", gradeId);
        return grade == null ? "" : s(grade, "name");
    }

    String className(JsonObject clazz) {
        return clazz == null ? "" : gradeName(l(clazz, "gradeId")) + s(clazz, "name");
    }

    JsonObject classOf(JsonObject student) {
        return student == null ? null : find("classes", "id", l(student, "classId"));
    }

    JsonObject classByNumber(String number) {
        for (JsonObject clazz : all("classes")) {
            if (s(clazz, "classNumber").equals(number == null ? "" : number.trim())) {
                return clazz;
            }
        }
        return null;
    }

    String schoolName() {
        return s(obj(db, "school"), "name");
    }

    /** 1 = a school student in a class, 2 = an individual student with a grade only. */
    int identityId(JsonObject student) {
        return l(student, "classId") > 0 ? 1 : 2;
    }

    /** Visible students of a class; none for class id 0 (individual students have no class). */
    List<JsonObject> studentsOfClass(long classId) {
        List<JsonObject> list = new ArrayList<>();
        if (classId <= 0) {
            return list;
        }
        for (JsonObject student : where("students", "classId", classId)) {
            if (!student.has("hidden") || !student.get("hidden").getAsBoolean()) {
                list.add(student);
            }
        }
        return list;
    }

    int roleOf(JsonObject user) {
        return user.has("account") ? ROLE_TEACHER : ROLE_STUDENT;
    }

    /** A student or teacher by id (the id ranges do not overlap). */
    JsonObject anyUser(long id) {
        JsonObject student = find("students", "id", id);
        return student != null ? student : find("teachers", "id", id);
    }

    /** School / class line of a user, e.g. "三年级1班". */
    String classLine(JsonObject user) {
        if (user == null) {
            return "";
        }
        if (roleOf(user) == ROLE_TEACHER) {
            return "老师";
        }
        JsonObject clazz = classOf(user);
        return clazz != null ? className(clazz) : gradeName(l(user, "gradeId"));
    }

    // ----- addresses -----

    /** A path below /files as an absolute address (V2 answers use these). */
    static String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http") || path.startsWith("{base}")) {
            return path == null ? "" : path;
        }
        return "{base}/files" + (path.startsWith("/") ? "" : "/") + path;
    }

    static String h5(String name) {
        return "{base}/h5/" + name;
    }

    // ----- books, courses -----

    JsonObject book(long id) {
        return find("books", "id", id);
    }

    JsonObject course(long id) {
        return find("courses", "id", id);
    }

    List<JsonObject> units(JsonObject course) {
        return objects(course.getAsJsonArray("units"));
    }

    /** [course, unit] of a unit id, or null. */
    JsonObject[] unit(long unitId) {
        for (JsonObject course : all("courses")) {
            for (JsonObject unit : units(course)) {
                if (l(unit, "id") == unitId) {
                    return new JsonObject[]{course, unit};
                }
            }
        }
        return null;
    }

    JsonObject classCourse(long classId, long courseId) {
        for (JsonObject cc : where("classCourses", "classId", classId)) {
            if (l(cc, "courseId") == courseId) {
                return cc;
            }
        }
        return null;
    }

    JsonObject studentCourse(long studentId, long courseId) {
        for (JsonObject sc : where("studentCourses", "studentId", studentId)) {
            if (l(sc, "courseId") == courseId) {
                return sc;
            }
        }
        return null;
    }

    JsonObject ensureStudentCourse(long studentId, long courseId) {
        JsonObject sc = studentCourse(studentId, courseId);
        if (sc == null) {
            sc = insert("studentCourses", o("studentId", studentId, "courseId", courseId, "progress", "notStart",
                    "units", new JsonObject(), "updatedAt", BackendServer.now()));
        }
        return sc;
    }

    /** {progress, updatedAt} of one unit for a student course, or null when not started. */
    JsonObject unitProgress(JsonObject studentCourse, long unitId) {
        if (studentCourse == null) {
            return null;
        }
        JsonObject units = obj(studentCourse, "units");
        return units == null ? null : obj(units, String.valueOf(unitId));
    }

    int finishedUnits(JsonObject studentCourse, JsonObject course) {
        int count = 0;
        for (JsonObject unit : units(course)) {
            JsonObject p = unitProgress(studentCourse, l(unit, "id"));
            if (p != null && "finished".equals(s(p, "progress"))) {
                count++;
            }
        }
        return count;
    }

    int startedUnits(JsonObject studentCourse, JsonObject course) {
        int count = 0;
        for (JsonObject unit : units(course)) {
            if (unitProgress(studentCourse, l(unit, "id")) != null) {
                count++;
            }
        }
        return count;
    }

    /** Percent of units finished. */
    int completeness(JsonObject studentCourse, JsonObject course) {
        int total = units(course).size();
        return total == 0 ? 0 : finishedUnits(studentCourse, course) * 100 / total;
    }

    /** Course score: 10 per finished unit, 5 per unit being learned. */
    int courseScore(JsonObject studentCourse, JsonObject course) {
        int score = 0;
        for (JsonObject unit : units(course)) {
            JsonObject p = unitProgress(studentCourse, l(unit, "id"));
            if (p != null) {
                score += "finished".equals(s(p, "progress")) ? 10 : 5;
            }
        }
        return score;
    }

    void setUnitProgress(long studentId, long unitId, String progress) {
        JsonObject[] found = unit(unitId);
        if (found == null) {
            throw new IllegalArgumentException("no unit " + unitId);
        }
        JsonObject sc = ensureStudentCourse(studentId, l(found[0], "id"));
        JsonObject units = obj(sc, "units");
        if (units == null) {
            units = new JsonObject();
            sc.add("units", units);
        }
        units.add(String.valueOf(unitId), o("progress", progress, "updatedAt", BackendServer.now()));
        int finished = finishedUnits(sc, found[0]);
        sc.addProperty("progress", finished == units(found[0]).size() ? "finished" : "learning");
        sc.addProperty("updatedAt", BackendServer.now());
    }

    /** Ranks the students of a class on one course by course score; rank 0 = not on the list yet. */
    List<JsonObject> ranking(long classId, long courseId) {
        JsonObject course = course(courseId);
        List<JsonObject> rows = new ArrayList<>();
        if (course == null) {
            return rows;
        }
        for (JsonObject student : studentsOfClass(classId)) {
            JsonObject sc = studentCourse(l(student, "id"), courseId);
            rows.add(o("student", student, "score", courseScore(sc, course), "complete", completeness(sc, course),
                    "finished", finishedUnits(sc, course)));
        }
        rows.sort((a, b) -> Long.compare(l(b, "score"), l(a, "score")));
        int rank = 0;
        long lastScore = -1;
        for (int n = 0; n < rows.size(); n++) {
            long score = l(rows.get(n), "score");
            if (score != lastScore) {
                rank = n + 1;
                lastScore = score;
            }
            rows.get(n).addProperty("rank", score == 0 ? 0 : rank);
        }
        return rows;
    }

    // ----- tasks and answers -----

    JsonObject taskStatus(long studentId, long bookId) {
        for (JsonObject st : where("taskStatus", "studentId", studentId)) {
            if (l(st, "bookId") == bookId) {
                return st;
            }
        }
        return insert("taskStatus", o("studentId", studentId, "bookId", bookId, "readStatus", 0,
                "objectStatus", 0, "subjectStatus", 0, "objectScore", 0, "score", 0));
    }

    String objectiveAnswer(long studentId, long qid) {
        for (JsonObject a : where("objectiveAnswers", "studentId", studentId)) {
            if (l(a, "qid") == qid) {
                return s(a, "answer");
            }
        }
        return "";
    }

    JsonObject subjectiveAnswer(long studentId, long subjectId) {
        for (JsonObject a : where("subjectiveAnswers", "studentId", studentId)) {
            if (l(a, "subjectId") == subjectId) {
                return a;
            }
        }
        return null;
    }

    /** A class's task for a book, or null. */
    JsonObject task(long classId, long bookId) {
        for (JsonObject task : where("tasks", "classId", classId)) {
            if (l(task, "bookId") == bookId) {
                return task;
            }
        }
        return null;
    }

    /** Adds one like by a user to a likes collection (at most praiseMax each); returns the total. */
    int addPraise(String collection, String key, long targetId, long userId) {
        JsonObject mine = null;
        for (JsonObject p : where(collection, key, targetId)) {
            if (l(p, "userId") == userId) {
                mine = p;
            }
        }
        if (mine == null) {
            mine = insert(collection, o(key, targetId, "userId", userId, "count", 0));
        }
        if (l(mine, "count") >= l(db, "praiseMax")) {
            throw new BackendServer.ApiError(400, "400", "点赞次数已达上限");
        }
        mine.addProperty("count", l(mine, "count") + 1);
        return praiseTotal(collection, key, targetId);
    }

    int praiseTotal(String collection, String key, long targetId) {
        int total = 0;
        for (JsonObject p : where(collection, key, targetId)) {
            total += i(p, "count");
        }
        return total;
    }

    int myPraise(String collection, String key, long targetId, long userId) {
        for (JsonObject p : where(collection, key, targetId)) {
            if (l(p, "userId") == userId) {
                return i(p, "count");
            }
        }
        return 0;
    }

    // ----- reading records -----

    JsonObject onlineRead(long userId, long bookId, boolean create) {
        for (JsonObject r : where("onlineReads", "userId", userId)) {
            if (l(r, "bookId") == bookId) {
                return r;
            }
        }
        if (!create) {
            return null;
        }
        return insert("onlineReads", o("userId", userId, "bookId", bookId, "readTime", 0, "lastReadCfi", "",
                "lastReadAt", BackendServer.now()));
    }

    // ----- upgrade -----

    void setLatestVersion(String version, int versionCode, String desc) {
        JsonObject latest = obj(obj(db, "upgrade"), "latest");
        latest.addProperty("version", version);
        latest.addProperty("versionCode", versionCode);
        latest.addProperty("desc", desc);
    }

    void setMinimumVersion(String version) {
        obj(db, "upgrade").addProperty("version", version);
    }

    // ----- time -----

    /** Epoch seconds from "1700000000", "1700000000000", "2024-9-1" or "2024-09-01 08:00". */
    static long parseTime(String text, boolean endOfDay) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        String t = text.trim();
        if (t.matches("\\d+")) {
            long v = Long.parseLong(t);
            return v > 100000000000L ? v / 1000 : v;
        }
        Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?").matcher(t);
        if (!m.find()) {
            throw new BackendServer.ApiError(400, "400", "时间格式不正确");
        }
        LocalDate date = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        LocalDateTime dateTime;
        if (m.group(4) != null) {
            dateTime = date.atTime(Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)),
                    m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        } else {
            dateTime = endOfDay ? date.atTime(23, 59, 59) : date.atStartOfDay();
        }
        return dateTime.atZone(ZONE).toEpochSecond();
    }

    static String date(long epochSeconds) {
        return LocalDateTime.ofEpochSecond(epochSeconds, 0, ZONE.getRules().getOffset(java.time.Instant.ofEpochSecond(epochSeconds)))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }

    /** Turns seed strings such as "-7d" or "+2h" into epoch seconds relative to now. */
    private static void resolveTimes(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    Long t = relative(v.getAsString());
                    if (t != null) {
                        e.setValue(new JsonPrimitive(t));
                    }
                } else {
                    resolveTimes(v);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement v : element.getAsJsonArray()) {
                resolveTimes(v);
            }
        }
    }

    private static Long relative(String text) {
        Matcher m = RELATIVE_TIME.matcher(text);
        if (!m.matches()) {
            return null;
        }
        long amount = Long.parseLong(m.group(2)) * ("d".equals(m.group(3)) ? 86400 : 3600);
        return BackendServer.now() + ("-".equals(m.group(1)) ? -amount : amount);
    }

    static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
