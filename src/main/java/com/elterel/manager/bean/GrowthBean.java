package com.elterel.manager.bean;

/**
 * One growth record: student, class, date, URL-encoded title and contents, "|"-joined
 * picture paths, category (stype) and the id used for sharing.
 */
public class GrowthBean {
    private String stuname;
    private String classname;
    private String editdate;
    private String title;
    private String imgurl;
    private String contents;
    private String stype;
    private String serid;

    public String getStuname() {
        return stuname;
    }

    public String getClassname() {
        return classname;
    }

    public String getEditdate() {
        return editdate;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getContents() {
        return contents;
    }

    public String getStype() {
        return stype;
    }

    public String getSerid() {
        return serid;
    }
}
