/*
 * Holds five string values for a student, AttCount, StuName, StuPhoto, StuSerID and invitecode,
 * with getters and setters that store and return them unchanged.
 */
package com.elterel.manager.bean;

public class StudentBean {
	/**
	 * AttCount is a string, so the class does no arithmetic and a missing value stays null rather
	 * than zero.
	 */
	private String AttCount;
    private String StuName;
    private String StuPhoto;
    private String StuSerID;
    private String invitecode;

    public String getAttCount() {
		return AttCount;
	}

	public void setAttCount(String attCount) {
		AttCount = attCount;
	}

	public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getStuName() {
        return StuName;
    }

    public void setStuName(String stuName) {
        StuName = stuName;
    }

    public String getStuPhoto() {
        return StuPhoto;
    }

    public void setStuPhoto(String stuPhoto) {
        StuPhoto = stuPhoto;
    }

    public String getStuSerID() {
        return StuSerID;
    }

    public void setStuSerID(String stuSerID) {
        StuSerID = stuSerID;
    }
}
