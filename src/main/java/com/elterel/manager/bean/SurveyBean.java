package com.elterel.manager.bean;

/**
 * One survey: its id, its school's id and its title.
 */
public class SurveyBean {
    private String SerID;
    private String SchSerID;
    private String title;

    public String getSerID() {
        return SerID;
    }

    public String getSchSerID() {
        return SchSerID;
    }

    public String getTitle() {
        return title;
    }
}
