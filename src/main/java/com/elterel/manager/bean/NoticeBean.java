package com.elterel.manager.bean;

/**
 * One school notice: URL-encoded title and msg, time, sender name and id, file type and
 * the "|"-joined picture paths in userphoto ("" for a text notice).
 */
public class NoticeBean {
    private String datetime;
    private String title;
    private String teaname;
    private String filetype;
    private String userphoto;
    private String msg;
    private String serid;
    private String userid;

    public String getDatetime() {
        return datetime;
    }

    public String getTitle() {
        return title;
    }

    public String getTeaname() {
        return teaname;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public String getMsg() {
        return msg;
    }

    public String getSerid() {
        return serid;
    }

    public String getUserid() {
        return userid;
    }
}
