package com.elterel.manager.bean;

/**
 * One class honour: its URL-encoded text, the edit time and the "|"-joined picture paths.
 */
public class ClassHonorBean {
    private String honor;
    private String edittime;
    private String honorUrl;

    public String getHonor() {
        return honor;
    }

    public String getEdittime() {
        return edittime;
    }

    public String getHonorUrl() {
        return honorUrl;
    }
}
