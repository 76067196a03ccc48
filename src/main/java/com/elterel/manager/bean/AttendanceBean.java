/*
 * Holds seventeen string values about one student (stuserid, stuname, stuphoto), a class and
 * school id, and late, leave and truancy fields, each behind a plain getter and setter. No field
 * is derived from another and no method checks or converts a value, so flag-like fields such as
 * islate and time-like fields such as latetime come back exactly as they were set, null included.
 */
package com.elterel.manager.bean;

public class AttendanceBean {
	private String classid;
	/**
	 * islate, isleave and isleaveearly are separate strings, so nothing keeps them consistent with
	 * each other or with latetime and leaveearlytime; any pairing of them has to happen outside
	 * this class.
	 */
	private String islate;
	private String isleave;
	private String isleaveearly;
	private String latetime;
	private String leaveearlytime;
	private String leavename;
	private String leaveremarks;
	private String leavetype;
	/**
	 * remarks is a separate field from leaveremarks; setting one leaves the other unchanged.
	 */
	private String remarks;
	private String schserid;
	private String stuname;
	private String stuphoto;
	private String stuserid;
	private String truancy;
	private String truancytime;
	/**
	 * leavestartdate is kept as text like every other field; the class never parses or compares
	 * it, so its format is whatever the caller sets.
	 */
	private String leavestartdate;
	public String getClassid() {
		return classid;
	}
	public void setClassid(String classid) {
		this.classid = classid;
	}
	public String getIslate() {
		return islate;
	}
	public void setIslate(String islate) {
		this.islate = islate;
	}
	public String getIsleave() {
		return isleave;
	}
	public void setIsleave(String isleave) {
		this.isleave = isleave;
	}
	public String getIsleaveearly() {
		return isleaveearly;
	}
	public void setIsleaveearly(String isleaveearly) {
		this.isleaveearly = isleaveearly;
	}
	public String getLatetime() {
		return latetime;
	}
	public void setLatetime(String latetime) {
		this.latetime = latetime;
	}
	public String getLeaveearlytime() {
		return leaveearlytime;
	}
	public void setLeaveearlytime(String leaveearlytime) {
		this.leaveearlytime = leaveearlytime;
	}
	public String getLeavename() {
		return leavename;
	}
	public void setLeavename(String leavename) {
		this.leavename = leavename;
	}
	public String getLeaveremarks() {
		return leaveremarks;
	}
	public void setLeaveremarks(String leaveremarks) {
		this.leaveremarks = leaveremarks;
	}
	public String getLeavetype() {
		return leavetype;
	}
	public void setLeavetype(String leavetype) {
		this.leavetype = leavetype;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getSchserid() {
		return schserid;
	}
	public void setSchserid(String schserid) {
		this.schserid = schserid;
	}
	public String getStuname() {
		return stuname;
	}
	public void setStuname(String stuname) {
		this.stuname = stuname;
	}
	public String getStuphoto() {
		return stuphoto;
	}
	public void setStuphoto(String stuphoto) {
		this.stuphoto = stuphoto;
	}
	public String getStuserid() {
		return stuserid;
	}
	public void setStuserid(String stuserid) {
		this.stuserid = stuserid;
	}
	public String getTruancy() {
		return truancy;
	}
	public void setTruancy(String truancy) {
		this.truancy = truancy;
	}
	public String getTruancytime() {
		return truancytime;
	}
	public void setTruancytime(String truancytime) {
		this.truancytime = truancytime;
	}
	public String getLeavestartdate() {
		return leavestartdate;
	}
	public void setLeavestartdate(String leavestartdate) {
		this.leavestartdate = leavestartdate;
	}
}
