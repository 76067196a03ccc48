package com.elterel.manager.bean;

/**
 * One parent bound to a student (the "List" array): the parent's name and avatar path.
 */
public class ParentBean {
    private String FamName;
    private String FamPhoto;

    public String getFamName() {
        return FamName;
    }

    public String getFamPhoto() {
        return FamPhoto;
    }
}
