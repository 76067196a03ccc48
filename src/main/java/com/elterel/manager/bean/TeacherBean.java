/*
 * Holds six string values for a teacher, teaname, teaphoto and teaserid plus the count-named
 * sendcon, usersendcon and usercon, with plain accessors that store and return each value as
 * given.
 */
package com.elterel.manager.bean;

public class TeacherBean {
    private String sendcon; //成长记录发送数
    private String teaname;
    private String teaphoto;
    private String teaserid;
    /**
     * usersendcon is a separate field from sendcon; neither is derived from the other, and both
     * are text, so callers convert them before any arithmetic.
     */
    private String usersendcon;
    private String usercon;

    public String getSendcon() {
        return sendcon;
    }

    public void setSendcon(String sendcon) {
        this.sendcon = sendcon;
    }

    public String getTeaname() {
        return teaname;
    }

    public void setTeaname(String teaname) {
        this.teaname = teaname;
    }

    public String getTeaphoto() {
        return teaphoto;
    }

    public void setTeaphoto(String teaphoto) {
        this.teaphoto = teaphoto;
    }

    public String getTeaserid() {
        return teaserid;
    }

    public void setTeaserid(String teaserid) {
        this.teaserid = teaserid;
    }

    public String getUsersendcon() {
        return usersendcon;
    }

    public void setUsersendcon(String usersendcon) {
        this.usersendcon = usersendcon;
    }

	public String getUsercon() {
		return usercon;
	}

	public void setUsercon(String usercon) {
		this.usercon = usercon;
	}
}
