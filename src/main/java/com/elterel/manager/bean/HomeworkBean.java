package com.elterel.manager.bean;

/**
 * One homework post: subject (type), URL-encoded title and contents, publisher, class,
 * edit time and the "|"-joined attachment paths ("" when there is none).
 */
public class HomeworkBean {
    private String title;
    private String publisher;
    private String edittime;
    private String contents;
    private String url;
    private String type;
    private String className;

    public String getTitle() {
        return title;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getEdittime() {
        return edittime;
    }

    public String getContents() {
        return contents;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }
}
