/*
 * Holds thirteen string values for one leave entry: ids for class, family, school, student and the
 * entry itself, names, a type, contents and three date fields. Every accessor passes values
 * through untouched.
 */
package com.elterel.manager.bean;

public class LeaveBean {
	private String classid;
	private String contents;
	private String editdate;
	/**
	 * enddate, editdate and startdate are raw strings; nothing here parses them or checks that
	 * startdate comes before enddate, so any such rule lives with the code that sets them.
	 */
	private String enddate;
	private String famid;
	private String famname;
	private String leavename;
	private String leavetype;
	private String schoolid;
	/**
	 * serId uses a lower-case d, so its accessors are getSerId and setSerId, unlike getSerID and
	 * setSerID in CommitBean and ClassWorkBean.
	 */
	private String serId;
	private String startdate;
	private String stumid;
	private String stuname;

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getEditdate() {
		return editdate;
	}

	public void setEditdate(String editdate) {
		this.editdate = editdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getFamid() {
		return famid;
	}

	public void setFamid(String famid) {
		this.famid = famid;
	}

	public String getFamname() {
		return famname;
	}

	public void setFamname(String famname) {
		this.famname = famname;
	}

	public String getLeavename() {
		return leavename;
	}

	public void setLeavename(String leavename) {
		this.leavename = leavename;
	}

	public String getLeavetype() {
		return leavetype;
	}

	public void setLeavetype(String leavetype) {
		this.leavetype = leavetype;
	}

	public String getSchoolid() {
		return schoolid;
	}

	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}

	public String getSerId() {
		return serId;
	}

	public void setSerId(String serId) {
		this.serId = serId;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getStumid() {
		return stumid;
	}

	public void setStumid(String stumid) {
		this.stumid = stumid;
	}

	public String getStuname() {
		return stuname;
	}

	public void setStuname(String stuname) {
		this.stuname = stuname;
	}
}
