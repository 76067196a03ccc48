package com.elterel.manager.bean;

/**
 * One class timetable: the class, the teacher who posted it, the post time and the
 * timetable picture path ("" when there is none).
 */
public class ClassCourseBean {
    private String imageurl;
    private String classname;
    private String teaname;
    private String datatime;

    public String getImageurl() {
        return imageurl;
    }

    public String getClassname() {
        return classname;
    }

    public String getTeaname() {
        return teaname;
    }

    public String getDatatime() {
        return datatime;
    }
}
