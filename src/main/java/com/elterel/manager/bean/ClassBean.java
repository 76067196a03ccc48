/*
 * Holds seven string values, among them classid, classname and schserid, with getters that return
 * each field as stored and setters that overwrite it without checks.
 */
package com.elterel.manager.bean;

public class ClassBean {
    private String classid;
    private String classname;
    private String famfoucs;
    private String schserid;
    private String strper;
    /**
     * classcon and strper are plain strings with no parsing, so any numeric use needs conversion
     * by the caller.
     */
    private String classcon;
    /**
     * isatten is a string, not a boolean, so callers compare its text; an unset value reads as
     * null.
     */
    private String isatten;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getFamfoucs() {
        return famfoucs;
    }

    public void setFamfoucs(String famfoucs) {
        this.famfoucs = famfoucs;
    }

    public String getSchserid() {
        return schserid;
    }

    public void setSchserid(String schserid) {
        this.schserid = schserid;
    }

    public String getStrper() {
        return strper;
    }

    public void setStrper(String strper) {
        this.strper = strper;
    }

    public String getClasscon() {
        return classcon;
    }

    public void setClasscon(String classcon) {
        this.classcon = classcon;
    }

	public String getIsatten() {
		return isatten;
	}

	public void setIsatten(String isatten) {
		this.isatten = isatten;
	}
}
