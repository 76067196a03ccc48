// Stands in for the school's server, which can't be had here: this is its data and its replies.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * One school's data, loaded from the data file, and the reply to each request the app sends.
 * Replies are computed from the records; writes change them in memory.
 */
class School {
    static final int PAGE = 10;
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Module type to the records it lists, for the module's unread count (records of today). */
    private static final Map<String, String> MODULE_RECORDS = new HashMap<>();

    static {
        String[] m = {"1", "posts", "2", "honours", "3", "notices", "7", "growth", "11", "homework", "12", "surveys"};
        for (int i = 0; i < m.length; i += 2) MODULE_RECORDS.put(m[i], m[i + 1]);
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject d;
    private final Path uploads;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> codeCounts = new HashMap<>();
    private int seq;
    String baseUrl = "";

    School(Path dataFile, Path uploads) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            d = new JsonParser().parse(r).getAsJsonObject();
        }
        this.uploads = uploads;
        load(d, LocalDate.now());
    }

    /** Turns the stored day offsets into dates ("at", "start", "end") and finds the highest id. */
    private void load(JsonElement e, LocalDate day) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) load(c, day);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("when")) {
                String[] w = s(o, "when").split(" ");
                o.addProperty("at", day.minusDays(Long.parseLong(w[0])) + " " + w[1] + ":00");
            }
            if (o.has("from")) o.addProperty("start", day.minusDays(o.get("from").getAsLong()) + " 08:00:00");
            if (o.has("until")) o.addProperty("end", day.minusDays(o.get("until").getAsLong()) + " 17:00:00");
            if (o.has("id") && s(o, "id").matches("\\d+")) seq = Math.max(seq, Integer.parseInt(s(o, "id")));
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                if (!en.getValue().isJsonPrimitive()) load(en.getValue(), day);
            }
        }
    }

    /** The last verification code given to the phone, or null. */
    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The reply to one request: method is the body's &lt;method&gt;, a its other elements. */
    synchronized String call(String method, Map<String, String> a) {
        String sch = a.containsKey("schid") ? a.get("schid") : a.get("sch");
        if (sch != null && !sch.equals(schoolId())) return "false";
        String schid = schoolId();
        switch (method == null ? "" : method) {
            case "getQueryEmergencyStr": return json(Arrays.asList(row("status", s(d, "emergency"))));
            case "getUpdateStr": return update(a.get("version"));
            case "getLoginStr": return login(a.get("phone"), a.get("pwd"));
            case "getVerifyCodeStr": return verifyCode(a.get("phone"));
            case "getSetInviteCodeStr": return register(a.get("phone"), a.get("pwd"), a.get("invitecode"));
            case "getClassWorkStr": return json(row("post", page(map(newest("posts"), this::post), a)));
            case "getLikeClassWorkStr": return like(a.get("serid"), a.get("userid"));
            case "getSendClassWorkStr": return comment(a);
            case "getClassWorkStatisticStr": return perClass(c -> count("posts", r -> s(r, "class").equals(c)));
            case "getPersonalWorkStatisticStr": return json(perTeacher("posts"));
            case "getAllNoticeStr": return json(page(map(newest("notices"), n -> row("serid", s(n, "id"),
                    "userid", s(n, "user"), "teaname", name(s(n, "user")), "title", enc(s(n, "title")), "msg", enc(s(n, "msg")),
                    "datetime", s(n, "at"), "userphoto", s(n, "pics"), "filetype", s(n, "filetype"))), a));
            case "getSendSchNoticeStr": return sendNotice(a);
            case "getClassNoticeStatisticStr":
                return perClass(c -> count("notices", r -> s(r, "class").equals(c) || s(r, "class").isEmpty()));
            case "getTeacherNoticeStatisticStr": return json(perTeacher("notices"));
            case "getAllHonorStr": return json(page(map(newest("honours"), h -> row("serid", s(h, "id"),
                    "classname", s(byId("classes", s(h, "class")), "name"), "teaname", name(s(h, "user")),
                    "honor", enc(s(h, "honor")), "edittime", s(h, "at"), "honorUrl", s(h, "pics"))), a));
            case "getClassHonorStatisticStr": return perClass(c -> count("honours", r -> s(r, "class").equals(c)));
            case "getTeacherHonorStatisticStr": return json(perTeacher("honours"));
            case "getAllGrowthStr": return json(page(map(newest("growth"), g -> row("serid", s(g, "id"),
                    "stuname", s(byId("students", s(g, "student")), "name"), "classname", className(s(g, "student")),
                    "editdate", s(g, "at"), "title", enc(s(g, "title")), "contents", enc(s(g, "contents")),
                    "imgurl", s(g, "pics"), "stype", s(g, "stype"))), a));
            case "getClassGrowthStatisticStr":
                return perClass(c -> count("growth", r -> studentIn(s(r, "student"), c)));
            case "getAllStudentGrowthStatisticStr": {
                List<Map<String, Object>> rows = map(all("students"), st -> row("stuserid", s(st, "id"), "stuname", s(st, "name"),
                        "stuphoto", s(st, "photo"), "usersendcon", "" + count("growth", r -> s(r, "student").equals(s(st, "id")))));
                return json(page(byCount(rows, "usersendcon"), a));
            }
            case "getAllHomeworkStr": return json(page(map(newest("homework"), h -> {
                String cls = s(byId("classes", s(h, "class")), "name");
                return row("serid", s(h, "id"), "type", s(h, "subject"), "title", enc(s(h, "title")), "contents", enc(s(h, "contents")),
                        "publisher", name(s(h, "user")), "className", cls, "edittime", s(h, "at"), "url", s(h, "files"));
            }), a));
            case "getAllHomeWorkStatisticsStr": return perClass(c -> done("homework", c));
            case "getTeacherHomeworkStatisticStr": return json(page(perTeacher("homework"), a));
            case "getAllQuestionFindStr":
                if (!a.containsKey("page")) return perClass(c -> done("surveys", c));
                return json(page(map(newest("surveys"), q -> row("SerID", s(q, "id"), "SchSerID", schid,
                        "title", s(q, "title"), "publisher", name(s(q, "user")), "edittime", s(q, "at"))), a));
            case "getDailyStr": return json(Arrays.asList(report(LocalDate.now().minusDays(1), "famRecon")));
            case "getAllDaily": {
                List<Map<String, Object>> rows = new ArrayList<>();
                LocalDate first = firstDay();
                for (LocalDate day = LocalDate.now().minusDays(1); !day.isBefore(first); day = day.minusDays(1)) rows.add(report(day, "famrecon"));
                return json(page(rows, a));
            }
            case "getAllAttendance": return json(map(all("classes"), c -> row("classid", s(c, "id"), "classname", s(c, "name"),
                    "schserid", schid, "isatten", "" + count("attendance", r -> today(r) && studentIn(s(r, "student"), s(c, "id"))))));
            case "getToadyAttendanceStr": return attendance(a.get("cla"));
            case "getOneAttendanceStr": return studentAttendance(a.get("stuserid"), a.get("cla"));
            case "getAllLeaveStr": return json(map(all("classes"), c -> {
                Set<String> onLeave = new HashSet<>();
                for (JsonObject l : leavesToday(s(c, "id"))) onLeave.add(s(l, "student"));
                return row("classid", s(c, "id"), "classname", s(c, "name"), "schserid", schid, "classcon", "" + onLeave.size());
            }));
            case "getAllLeaveDetailStr": return json(map(leavesToday(a.get("cla")), l -> {
                JsonObject st = byId("students", s(l, "student"));
                return row("serId", s(l, "id"), "schoolid", schid, "classid", s(st, "class"), "stumid", s(st, "id"),
                        "stuname", s(st, "name"), "famid", s(l, "parent"), "famname", name(s(l, "parent")), "leavetype", s(l, "type"),
                        "leavename", enc(s(l, "reason")), "startdate", s(l, "start"), "enddate", s(l, "end"), "editdate", s(l, "at"));
            }));
            case "getClassCourseStr": return json(map(all("courses"), c -> row("serid", s(c, "id"), "classid", s(c, "class"),
                    "classname", s(byId("classes", s(c, "class")), "name"), "teaname", name(s(c, "user")),
                    "imageurl", s(c, "pic"), "datatime", s(c, "at"))));
            case "getStatisticsStr": return statistics(a.get("type"));
            case "getParentFollowStr": return parentFollow();
            case "getStudentFocusStr": return json(map(studentsOf(a.get("classid")), st -> row("StuSerID", s(st, "id"),
                    "StuName", s(st, "name"), "invitecode", s(st, "code"), "StuPhoto", s(st, "photo"),
                    "AttCount", "" + st.getAsJsonArray("parents").size())));
            case "getStudentAllFollow": {
                JsonObject st = byId("students", a.get("stuid"));
                if (st == null) return "false";
                List<Object> parents = new ArrayList<>();
                for (JsonElement p : st.getAsJsonArray("parents")) {
                    JsonObject u = byId("users", p.getAsString());
                    parents.add(row("FamName", s(u, "name"), "FamPhoto", s(u, "photo")));
                }
                return json(row("post", Arrays.asList(row("StuInviCode", s(st, "code"), "List", parents))));
            }
            case "getOptionsStr": {
                JsonObject u = byId("users", a.get("userid"));
                if (u == null) return "false";
                add("options", row("id", newId(), "user", s(u, "id"), "flag", a.get("flag"), "content", a.get("content"), "at", now()));
                visit(u);
                return "True";
            }
            default:
                System.err.println("school server: unknown request " + method);
                return "false";
        }
    }

    // ---- account requests ----

    private String update(String version) {
        JsonObject v = d.getAsJsonObject("version");
        if (compareVersions(version == null ? "" : version, s(v, "name")) >= 0) return "false";
        return json(row("post", Arrays.asList(row("version", s(v, "name"), "content", s(v, "notes")))));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private String login(String phone, String pwd) {
        JsonObject u = account(phone);
        if (u == null) return "false";
        if (!s(u, "pwd").equals(pwd)) return "手机号或密码不正确";
        visit(u);
        List<Object> plugins = new ArrayList<>();
        for (JsonObject m : all("modules")) {
            if (!s(m, "roles").contains(s(u, "role"))) continue;
            String type = s(m, "type"), records = MODULE_RECORDS.get(type);
            plugins.add(row("serid", s(m, "id"), "plugid", s(m, "id"), "plugname", s(m, "name"), "plugimg", "../../up/m" + type + ".png",
                    "modetype", type, "unread", "" + (records == null ? 0 : count(records, this::today)), "apiurl", baseUrl));
        }
        return json(row("post", Arrays.asList(row("UserName", s(u, "name"), "ProName", s(u, "pro"), "SchName", s(d.getAsJsonObject("school"), "name"),
                "imgurl", baseUrl.substring(0, baseUrl.length() - 1), "UserSerID", s(u, "id"), "SchSerid", schoolId(), "pluglist", plugins))));
    }

    private String verifyCode(String phone) {
        if (phone == null || account(phone) != null) return "false";
        String key = phone + " " + LocalDate.now();
        int n = codeCounts.getOrDefault(key, 0);
        if (n >= 5) return "5";
        String code = String.format("%06d", random.nextInt(1000000));
        codeCounts.put(key, n + 1);
        codes.put(phone, code);
        System.out.println("school server: verification code for " + phone + " is " + code + " (no SMS here)");
        return code;
    }

    /** Binds an invite code: a teacher's own code makes that teacher's account, a student's code a parent's. */
    private String register(String phone, String pwd, String code) {
        if (phone == null || phone.isEmpty() || account(phone) != null) return "该手机号已注册";
        if (code == null || code.isEmpty()) return "邀请码不存在";
        JsonObject teacher = find("users", "code", code), student = find("students", "code", code);
        if (teacher != null) {
            if (teacher.has("phone")) return "邀请码已被使用";
            teacher.addProperty("phone", phone);
            teacher.addProperty("pwd", pwd);
            return "True";
        }
        if (student == null) return "邀请码不存在";
        String id = newId();
        add("users", row("id", id, "phone", phone, "pwd", pwd, "name", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "role", "P",
                "pro", s(student, "name") + "的家长", "photo", "../../up/avatar_p.png"));
        student.getAsJsonArray("parents").add(id);
        return "True";
    }

    // ---- class activity ----

    private Map<String, Object> post(JsonObject p) {
        List<Object> likes = new ArrayList<>(), comments = new ArrayList<>();
        for (JsonObject l : arr(p, "likes")) {
            likes.add(row("StaticID", s(l, "id"), "TeaName", name(s(l, "user")), "UserType", userType(s(l, "user")), "UserSerID", s(l, "user")));
        }
        for (JsonObject c : arr(p, "comments")) {
            List<Object> replies = new ArrayList<>();
            for (JsonObject r : arr(c, "replies")) {
                replies.add(row("SerID", s(r, "id"), "ParentID", s(c, "id"), "UserName", enc(name(s(r, "user"))), "UserSerID", s(r, "user"),
                        "SendUserName", enc(name(s(r, "to"))), "SendSerID", s(r, "to"), "ReMsg", enc(s(r, "msg")), "StaticID", s(r, "id")));
            }
            comments.add(row("SerID", s(c, "id"), "UserName", enc(name(s(c, "user"))), "ReMsg", enc(s(c, "msg")), "ReUsername", "",
                    "UserSerID", s(c, "user"), "UserType", userType(s(c, "user")), "EditTime", s(c, "at"), "RealSerID", s(c, "id"),
                    "aclist1", replies));
        }
        return row("SerID", s(p, "id"), "userid", s(p, "user"), "TeaName", name(s(p, "user")), "TeaPhoto", s(byId("users", s(p, "user")), "photo"),
                "Modular", s(p, "kind"), "title", enc(s(p, "title")), "url", s(p, "url"), "datetime", s(p, "at"),
                "aclist", comments, "prlist", likes);
    }

    private String like(String serid, String userid) {
        JsonObject p = byId("posts", serid), u = byId("users", userid);
        if (p == null || u == null) return "false";
        for (JsonObject l : arr(p, "likes")) if (s(l, "user").equals(userid)) return "false";
        p.getAsJsonArray("likes").add(gson.toJsonTree(row("id", newId(), "user", userid, "at", now())));
        visit(u);
        return "True";
    }

    private String comment(Map<String, String> a) {
        JsonObject p = byId("posts", a.get("serid")), u = byId("users", a.get("userid"));
        if (p == null || u == null) return "false";
        if ("2".equals(a.get("typeid"))) {
            JsonObject c = null;
            for (JsonObject x : arr(p, "comments")) if (s(x, "id").equals(a.get("preid"))) c = x;
            if (c == null) return "false";
            c.getAsJsonArray("replies").add(gson.toJsonTree(row("id", newId(), "user", s(u, "id"), "to", a.get("senduserid"),
                    "msg", a.get("content"), "at", now())));
        } else {
            p.getAsJsonArray("comments").add(gson.toJsonTree(row("id", newId(), "user", s(u, "id"), "msg", a.get("content"),
                    "at", now(), "replies", new ArrayList<>())));
        }
        visit(u);
        return "True";
    }

    // ---- notices ----

    private String sendNotice(Map<String, String> a) {
        JsonObject u = byId("users", a.get("userid"));
        if (u == null) return "false";
        String id = newId(), pics = a.getOrDefault("pics", "");
        List<String> paths = new ArrayList<>();
        String[] parts = pics.trim().isEmpty() ? new String[0] : pics.split("\\|");
        try {
            for (int i = 0; i < parts.length; i++) {
                byte[] bytes = java.util.Base64.getMimeDecoder().decode(parts[i]);
                String file = "n" + id + "_" + i + (bytes.length > 0 && bytes[0] == (byte) 0x89 ? ".png" : ".jpg");
                Files.write(uploads.resolve(file), bytes);
                paths.add("../../up/" + file);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return "false";
        }
        add("notices", row("id", id, "user", s(u, "id"), "class", s(u, "class"), "title", a.get("title"), "msg", a.get("content"),
                "pics", String.join("|", paths), "to", a.get("sendtouser"), "filetype", a.get("type"), "at", now()));
        visit(u);
        return "True";
    }

    // ---- attendance and leave ----

    private String attendance(String cla) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject r : all("attendance")) if (today(r) && studentIn(s(r, "student"), cla)) rows.add(attendanceRow(r));
        return json(row("post", Arrays.asList(row("List", rows))));
    }

    /** The student's attendance records of every day, a bare list. */
    private String studentAttendance(String student, String cla) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject r : all("attendance")) if (s(r, "student").equals(student) && studentIn(student, cla)) rows.add(attendanceRow(r));
        return json(rows);
    }

    /** One attendance record, with the leave that covers its day. */
    private Map<String, Object> attendanceRow(JsonObject r) {
        JsonObject st = byId("students", s(r, "student"));
        JsonObject leave = null;
        for (JsonObject l : leavesOn(s(st, "class"), s(r, "at").substring(0, 10))) if (s(l, "student").equals(s(st, "id"))) leave = l;
        return row("stuserid", s(st, "id"), "stuname", s(st, "name"), "stuphoto", s(st, "photo"), "schserid", schoolId(),
                "classid", s(st, "class"), "islate", s(r, "late"), "isleaveearly", s(r, "early"), "isleave", leave == null ? "0" : "1",
                "truancy", s(r, "truancy"), "leavetype", leave == null ? "" : s(leave, "type"),
                "leavename", leave == null ? "" : s(leave, "reason"), "leavestartdate", leave == null ? "" : s(leave, "start"),
                "latetime", "1".equals(s(r, "late")) ? s(r, "at") : "");
    }

    private List<JsonObject> leavesToday(String cla) {
        return leavesOn(cla, LocalDate.now().toString());
    }

    private List<JsonObject> leavesOn(String cla, String day) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : newest("leaves")) {
            if (studentIn(s(l, "student"), cla) && s(l, "start").substring(0, 10).compareTo(day) <= 0 && s(l, "end").substring(0, 10).compareTo(day) >= 0) rows.add(l);
        }
        return rows;
    }

    // ---- statistics, daily reports, parent follow ----

    private String statistics(String type) {
        LocalDate today = LocalDate.now();
        String from = "1".equals(type) ? today.toString() : "2".equals(type) ? today.with(DayOfWeek.MONDAY).toString() : "";
        Set<String> users = new HashSet<>();
        int pv = 0;
        for (JsonObject v : all("visits")) {
            if (s(v, "at").compareTo(from) >= 0) {
                pv++;
                users.add(s(v, "user"));
            }
        }
        // teanum and famnum: the period's visitors who are staff and who are parents; allnum: registered users
        long fam = users.stream().filter(u -> "P".equals(userType(u))).count(), tea = users.size() - fam;
        long all = count("users", u -> "P".equals(s(u, "role")) || u.has("phone"));
        return json(row("pvnum", "" + pv, "uvnum", "" + users.size(), "teanum", "" + tea, "famnum", "" + fam, "allnum", "" + all,
                "hynum", "" + (all == 0 ? 0 : Math.round(users.size() * 100.0 / all))));
    }

    /** The day's report, counted from the records of that day; famKey names the parents' comment count. */
    private Map<String, Object> report(LocalDate day, String famKey) {
        String ds = day.toString();
        Predicate<JsonObject> on = r -> s(r, "at").startsWith(ds);
        int likes = 0, famLikes = 0, comments = 0, famComments = 0;
        for (JsonObject p : all("posts")) {
            for (JsonObject l : arr(p, "likes")) {
                if (on.test(l)) {
                    likes++;
                    if ("P".equals(userType(s(l, "user")))) famLikes++;
                }
            }
            for (JsonObject c : arr(p, "comments")) {
                List<JsonObject> thread = new ArrayList<>(arr(c, "replies"));
                thread.add(c);
                for (JsonObject x : thread) {
                    if (on.test(x)) {
                        comments++;
                        if ("P".equals(userType(s(x, "user")))) famComments++;
                    }
                }
            }
        }
        Set<String> visitors = new HashSet<>();
        for (JsonObject v : all("visits")) if (on.test(v)) visitors.add(s(v, "user"));
        long people = count("users", u -> true), registered = count("users", u -> u.has("phone"));
        String fam = "" + famComments, time = ds + " 23:59:59";
        return row("AnnCon", "" + count("notices", on), "useNum", "" + visitors.size(), "useregcon", "" + registered,
                "usercon", "" + people, "UserNoRegCon", "" + (people - registered), "classactcon", "" + count("posts", on),
                "honorcon", "" + count("honours", on), "GrowthCon", "" + count("growth", on), "LeaveCon", "" + count("leaves", on),
                "fwcon", "" + count("visits", on), "strper", String.format(Locale.ROOT, "%.1f", registered == 0 ? 0 : visitors.size() * 100.0 / registered),
                "HomWorkCon", "" + count("homework", on), "fampracon", "" + famLikes, "userpracon", "" + likes,
                famKey, fam, "userRecon", "" + comments, "edittime", time, "receivedTime", time);
    }

    /** The earliest day that has records, where the daily reports begin. */
    private LocalDate firstDay() {
        String first = LocalDate.now().toString();
        for (String key : new String[]{"posts", "notices", "honours", "growth", "homework", "leaves", "visits"}) {
            for (JsonObject r : all(key)) if (s(r, "at").compareTo(first) < 0) first = s(r, "at").substring(0, 10);
        }
        return LocalDate.parse(first);
    }

    private String parentFollow() {
        Set<String> followers = new HashSet<>();
        for (JsonObject st : all("students")) for (JsonElement p : st.getAsJsonArray("parents")) followers.add(p.getAsString());
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : all("classes")) {
            Set<String> fams = new HashSet<>();
            for (JsonObject st : studentsOf(s(c, "id"))) for (JsonElement p : st.getAsJsonArray("parents")) fams.add(p.getAsString());
            rows.add(row("classid", s(c, "id"), "classname", s(c, "name"), "schserid", schoolId(), "famfoucs", "" + fams.size(),
                    "strper", "" + (followers.isEmpty() ? 0 : Math.round(fams.size() * 100.0 / followers.size()))));
        }
        return json(row("post", Arrays.asList(row("FamFocusCon", "" + followers.size(), "ClassList", rows))));
    }

    // ---- per class / per teacher counts ----

    private String perClass(Function<String, Long> count) {
        return json(byCount(map(all("classes"), c -> row("classid", s(c, "id"), "classname", s(c, "name"), "schserid", schoolId(),
                "classcon", "" + count.apply(s(c, "id")))), "classcon"));
    }

    private List<Map<String, Object>> perTeacher(String records) {
        return byCount(map(all("users"), u -> "P".equals(s(u, "role")) ? null : row("teaserid", s(u, "id"), "teaname", s(u, "name"),
                "teaphoto", s(u, "photo"), "sendcon", "" + count(records, r -> s(r, "user").equals(s(u, "id"))))), "sendcon");
    }

    /** Submissions (the "done" student lists) of the records by students of the class. */
    private long done(String records, String cla) {
        long n = 0;
        for (JsonObject r : all(records)) for (JsonElement st : r.getAsJsonArray("done")) if (studentIn(st.getAsString(), cla)) n++;
        return n;
    }

    private static List<Map<String, Object>> byCount(List<Map<String, Object>> rows, String key) {
        rows.sort(Comparator.comparingInt(r -> -Integer.parseInt((String) r.get(key))));
        return rows;
    }

    // ---- pages (GET) ----

    String surveyPage(String qid) {
        JsonObject q = byId("surveys", qid);
        if (q == null) return null;
        StringBuilder b = new StringBuilder("<h1>").append(esc(s(q, "title"))).append("</h1><p>")
                .append(esc(name(s(q, "user")))).append(" ").append(s(q, "at")).append("</p><ol>");
        for (JsonElement e : q.getAsJsonArray("questions")) {
            String[] parts = e.getAsString().split("\\|");
            b.append("<li>").append(esc(parts[0]));
            for (int i = 1; i < parts.length; i++) b.append("<br>○ ").append(esc(parts[i]));
            b.append("</li>");
        }
        return html(s(q, "title"), b.append("</ol>").toString());
    }

    String sharePage(String id) {
        JsonObject p = byId("posts", id);
        if (p == null) return null;
        String url = s(p, "url").replace("../..", "/EC");
        StringBuilder b = new StringBuilder("<h1>").append(esc(s(p, "title"))).append("</h1><p>").append(esc(name(s(p, "user"))))
                .append(" ").append(s(p, "at")).append("</p>");
        if ("1".equals(s(p, "kind"))) pictures(b, s(p, "url"));
        if ("2".equals(s(p, "kind"))) b.append("<video controls src=\"").append(url).append("\"></video>");
        if ("3".equals(s(p, "kind"))) b.append("<audio controls src=\"").append(url).append("\"></audio>");
        b.append("<p>赞 ").append(arr(p, "likes").size()).append("</p><ul>");
        for (JsonObject c : arr(p, "comments")) {
            b.append("<li>").append(esc(name(s(c, "user")) + " : " + s(c, "msg"))).append("</li>");
            for (JsonObject r : arr(c, "replies")) {
                b.append("<li>").append(esc(name(s(r, "user")) + "回复" + name(s(r, "to")) + " : " + s(r, "msg"))).append("</li>");
            }
        }
        return html(s(p, "title"), b.append("</ul>").toString());
    }

    String growthPage(String id) {
        JsonObject g = byId("growth", id);
        if (g == null) return null;
        StringBuilder b = new StringBuilder("<h1>").append(esc(s(g, "title"))).append("</h1><p>")
                .append(esc(s(byId("students", s(g, "student")), "name") + " " + className(s(g, "student")) + " " + s(g, "stype")))
                .append(" ").append(s(g, "at")).append("</p><p>").append(esc(s(g, "contents"))).append("</p>");
        pictures(b, s(g, "pics"));
        return html(s(g, "title"), b.toString());
    }

    private static void pictures(StringBuilder b, String pics) {
        for (String p : pics.split("\\|")) if (!p.isEmpty()) b.append("<img src=\"").append(p.replace("../..", "/EC")).append("\">");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    private String schoolId() {
        return s(d.getAsJsonObject("school"), "id");
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private List<JsonObject> all(String key) {
        return arr(d, key);
    }

    private static List<JsonObject> arr(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private void add(String key, Map<String, Object> record) {
        d.getAsJsonArray(key).add(gson.toJsonTree(record));
    }

    /** The records newest first (by time, then by id). */
    private List<JsonObject> newest(String key) {
        List<JsonObject> l = all(key);
        l.sort(Comparator.comparing((JsonObject r) -> s(r, "at")).thenComparingInt(r -> Integer.parseInt(s(r, "id"))).reversed());
        return l;
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonObject o : all(key)) if (o.has(field) && s(o, field).equals(value)) return o;
        return null;
    }

    private JsonObject byId(String key, String id) {
        return find(key, "id", id);
    }

    private JsonObject account(String phone) {
        return phone == null || phone.isEmpty() ? null : find("users", "phone", phone);
    }

    private String name(String userId) {
        return s(byId("users", userId), "name");
    }

    /** "P" for a parent, "T" for the principal and teachers. */
    private String userType(String userId) {
        return "P".equals(s(byId("users", userId), "role")) ? "P" : "T";
    }

    private boolean studentIn(String studentId, String cla) {
        return s(byId("students", studentId), "class").equals(cla);
    }

    private List<JsonObject> studentsOf(String cla) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : all("students")) if (s(st, "class").equals(cla)) l.add(st);
        return l;
    }

    private String className(String studentId) {
        return s(byId("classes", s(byId("students", studentId), "class")), "name");
    }

    private boolean today(JsonObject r) {
        return s(r, "at").startsWith(LocalDate.now().toString());
    }

    private long count(String key, Predicate<JsonObject> p) {
        return all(key).stream().filter(p).count();
    }

    private void visit(JsonObject user) {
        add("visits", row("id", newId(), "user", s(user, "id"), "at", now()));
    }

    private String newId() {
        return "" + ++seq;
    }

    private static String now() {
        return LocalDateTime.now().format(FMT);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Maps the rows; a null result leaves the row out. */
    private static <T> List<Map<String, Object>> map(List<T> rows, Function<T, Map<String, Object>> f) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (T r : rows) {
            Map<String, Object> m = f.apply(r);
            if (m != null) l.add(m);
        }
        return l;
    }

    /** Page a.get("page") (1-based) of the rows, PAGE a page. */
    private static <T> List<T> page(List<T> rows, Map<String, String> a) {
        String ps = a.getOrDefault("page", "1");
        int p = ps.matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(ps)) : 1;
        int from = Math.min(rows.size(), (p - 1) * PAGE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String json(Object o) {
        return gson.toJson(o);
    }
}
