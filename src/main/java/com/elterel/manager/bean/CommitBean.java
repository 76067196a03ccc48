/*
 * Holds one entry with sender and reply fields plus a nested list aclist1 of CommitBeanChild
 * entries. EditTime, SerID and UserName are trimmed both on set and on get, while the other
 * strings are stored untouched.
 */
package com.elterel.manager.bean;

import java.util.List;

public class CommitBean {
	private String EditTime;
	private String ReMsg;
	private String ReUsername;
	private String RealSerID;
	private String SerID;
	private String UserName;
	private String UserSerID;
	private String UserType;
	private List<CommitBeanChild> aclist1;
	public List<CommitBeanChild> getAclist1() {
		return aclist1;
	}
	public void setAclist1(List<CommitBeanChild> aclist1) {
		this.aclist1 = aclist1;
	}
	/**
	 * trim() is called on the field, so reading EditTime, SerID or UserName before it is set
	 * throws NullPointerException, and each of their setters needs a non-null argument for the
	 * same reason.
	 */
	public String getEditTime() {
		return EditTime.trim();
	}
	public void setEditTime(String editTime) {
		EditTime = editTime.trim();
	}
	public String getSerID() {
		return SerID.trim();
	}
	public void setSerID(String serID) {
		SerID = serID.trim();
	}
	public String getUserName() {
		return UserName.trim();
	}
	public void setUserName(String userName) {
		UserName = userName.trim();
	}
	public String getReUsername() {
		return ReUsername;
	}
	public void setReUsername(String reUsername) {
		ReUsername = reUsername;
	}
	public String getRealSerID() {
		return RealSerID;
	}
	public void setRealSerID(String realSerID) {
		RealSerID = realSerID;
	}
	public String getReMsg() {
		return ReMsg;
	}
	public void setReMsg(String reMsg) {
		ReMsg = reMsg;
	}
	public String getUserSerID() {
		return UserSerID;
	}
	public void setUserSerID(String userSerID) {
		UserSerID = userSerID;
	}
	public String getUserType() {
		return UserType;
	}
	public void setUserType(String userType) {
		UserType = userType;
	}
}
