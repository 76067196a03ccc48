package com.elterel.manager.utils;

/**
 * Builds the body of every server request. Each method returns a UTF-8 XML text of the form
 * <pre>
 * &lt;?xml version="1.0" encoding="utf-8"?&gt;&lt;request&gt;&lt;method&gt;METHOD&lt;/method&gt;&lt;arg1&gt;value1&lt;/arg1&gt;...&lt;/request&gt;
 * </pre>
 * on one line, without whitespace between elements: METHOD is the name of the ParameterUtil method
 * (e.g. getLoginStr), followed by one element per argument, in argument order, named as the
 * argument (e.g. &lt;phone&gt;, &lt;pwd&gt;). Text is XML-escaped (&amp; &lt; &gt; " ') and a null
 * argument is sent as an empty element. The two getAllQuestionFindStr overloads differ by the
 * presence of &lt;page&gt;.
 */
public class ParameterUtil {

    // emergency status
    public static String getQueryEmergencyStr() {
        return build("getQueryEmergencyStr");
    }

    // newest app version
    public static String getUpdateStr(String version) {
        return build("getUpdateStr", "version", version);
    }

    // login
    public static String getLoginStr(String phone, String pwd) {
        return build("getLoginStr", "phone", phone, "pwd", pwd);
    }

    // verification code
    public static String getVerifyCodeStr(String phone) {
        return build("getVerifyCodeStr", "phone", phone);
    }

    // register with an invite code
    public static String getSetInviteCodeStr(String phone, String pwd, String invitecode) {
        return build("getSetInviteCodeStr", "phone", phone, "pwd", pwd, "invitecode", invitecode);
    }

    // class activities, paged
    public static String getClassWorkStr(String schid, String page) {
        return build("getClassWorkStr", "schid", schid, "page", page);
    }

    // like a class activity
    public static String getLikeClassWorkStr(String serid, String schid, String userid, String senduserid) {
        return build("getLikeClassWorkStr", "serid", serid, "schid", schid, "userid", userid, "senduserid", senduserid);
    }

    // comment (typeid 1) or reply (typeid 2)
    public static String getSendClassWorkStr(String userid, String schid, String serid, String senduserid, String content, String preid, String typeid) {
        return build("getSendClassWorkStr", "userid", userid, "schid", schid, "serid", serid, "senduserid", senduserid, "content", content, "preid", preid, "typeid", typeid);
    }

    // class activities per class
    public static String getClassWorkStatisticStr(String schid) {
        return build("getClassWorkStatisticStr", "schid", schid);
    }

    // class activities per teacher
    public static String getPersonalWorkStatisticStr(String schid) {
        return build("getPersonalWorkStatisticStr", "schid", schid);
    }

    // notices, paged
    public static String getAllNoticeStr(String schid, String page) {
        return build("getAllNoticeStr", "schid", schid, "page", page);
    }

    // send a notice
    public static String getSendSchNoticeStr(String type, String schid, String userid, String title, String content, String pics, String sendtouser, String serid) {
        return build("getSendSchNoticeStr", "type", type, "schid", schid, "userid", userid, "title", title, "content", content, "pics", pics, "sendtouser", sendtouser, "serid", serid);
    }

    // notices per class
    public static String getClassNoticeStatisticStr(String schid) {
        return build("getClassNoticeStatisticStr", "schid", schid);
    }

    // notices per teacher
    public static String getTeacherNoticeStatisticStr(String schid) {
        return build("getTeacherNoticeStatisticStr", "schid", schid);
    }

    // honours, paged
    public static String getAllHonorStr(String schid, String page) {
        return build("getAllHonorStr", "schid", schid, "page", page);
    }

    // honours per class
    public static String getClassHonorStatisticStr(String schid) {
        return build("getClassHonorStatisticStr", "schid", schid);
    }

    // honours per teacher
    public static String getTeacherHonorStatisticStr(String schid) {
        return build("getTeacherHonorStatisticStr", "schid", schid);
    }

    // growth records, paged
    public static String getAllGrowthStr(String schid, String page) {
        return build("getAllGrowthStr", "schid", schid, "page", page);
    }

    // growth records per class
    public static String getClassGrowthStatisticStr(String schid) {
        return build("getClassGrowthStatisticStr", "schid", schid);
    }

    // growth records per student, paged
    public static String getAllStudentGrowthStatisticStr(String schid, String page) {
        return build("getAllStudentGrowthStatisticStr", "schid", schid, "page", page);
    }

    // homework, paged
    public static String getAllHomeworkStr(String schid, String page) {
        return build("getAllHomeworkStr", "schid", schid, "page", page);
    }

    // homework submissions per class
    public static String getAllHomeWorkStatisticsStr(String schid) {
        return build("getAllHomeWorkStatisticsStr", "schid", schid);
    }

    // homework per teacher, paged
    public static String getTeacherHomeworkStatisticStr(String schid, String page) {
        return build("getTeacherHomeworkStatisticStr", "schid", schid, "page", page);
    }

    // surveys, paged
    public static String getAllQuestionFindStr(String schid, String page) {
        return build("getAllQuestionFindStr", "schid", schid, "page", page);
    }

    // survey submissions per class
    public static String getAllQuestionFindStr(String schid) {
        return build("getAllQuestionFindStr", "schid", schid);
    }

    // latest daily report
    public static String getDailyStr(String schid) {
        return build("getDailyStr", "schid", schid);
    }

    // daily reports, paged
    public static String getAllDaily(String schid, String page) {
        return build("getAllDaily", "schid", schid, "page", page);
    }

    // today's attendance per class
    public static String getAllAttendance(String schid) {
        return build("getAllAttendance", "schid", schid);
    }

    // today's attendance of a class
    public static String getToadyAttendanceStr(String sch, String cla) {
        return build("getToadyAttendanceStr", "sch", sch, "cla", cla);
    }

    // one student's attendance records
    public static String getOneAttendanceStr(String stuserid, String sch, String cla) {
        return build("getOneAttendanceStr", "stuserid", stuserid, "sch", sch, "cla", cla);
    }

    // leave per class
    public static String getAllLeaveStr(String schid) {
        return build("getAllLeaveStr", "schid", schid);
    }

    // leave records of a class
    public static String getAllLeaveDetailStr(String sch, String cla) {
        return build("getAllLeaveDetailStr", "sch", sch, "cla", cla);
    }

    // timetables
    public static String getClassCourseStr(String schid) {
        return build("getClassCourseStr", "schid", schid);
    }

    // visit statistics (type 1 today, 2 week, 3 all)
    public static String getStatisticsStr(String schid, String type) {
        return build("getStatisticsStr", "schid", schid, "type", type);
    }

    // parents following, per class
    public static String getParentFollowStr(String schid) {
        return build("getParentFollowStr", "schid", schid);
    }

    // students of a class
    public static String getStudentFocusStr(String schid, String classid) {
        return build("getStudentFocusStr", "schid", schid, "classid", classid);
    }

    // parents bound to a student
    public static String getStudentAllFollow(String stuid, String schid) {
        return build("getStudentAllFollow", "stuid", stuid, "schid", schid);
    }

    // feedback (flag 1) or report (flag 2)
    public static String getOptionsStr(String userid, String schid, String flag, String content) {
        return build("getOptionsStr", "userid", userid, "schid", schid, "flag", flag, "content", content);
    }

    /**
     * names and values alternate: name1, value1, name2, value2, ...
     */
    private static String build(String method, String... namesAndValues) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><request><method>");
        sb.append(method).append("</method>");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            String name = namesAndValues[i];
            sb.append('<').append(name).append('>');
            sb.append(escape(namesAndValues[i + 1]));
            sb.append("</").append(name).append('>');
        }
        return sb.append("</request>").toString();
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
