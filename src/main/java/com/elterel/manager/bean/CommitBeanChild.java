/*
 * Holds one child entry of eight string fields, among them ParentID, SerID, SendSerID and
 * StaticID; only UserName gets any processing.
 */
package com.elterel.manager.bean;

public class CommitBeanChild {
	/**
	 * ParentID is only a string here; nothing in this class links the entry to a parent object or
	 * checks the value.
	 */
	private String ParentID;
	private String ReMsg;
	private String SendSerID;
	private String SendUserName;

	private String UserSerID;
	private String SerID;
	private String UserName;
	private String StaticID;
	
	public String getParentID() {
		return ParentID;
	}
	public void setParentID(String parentID) {
		ParentID = parentID;
	}
	public String getReMsg() {
		return ReMsg;
	}
	public void setReMsg(String reMsg) {
		ReMsg = reMsg;
	}
	public String getSendSerID() {
		return SendSerID;
	}
	public void setSendSerID(String sendSerID) {
		SendSerID = sendSerID;
	}
	public String getSendUserName() {
		return SendUserName;
	}
	public void setSendUserName(String sendUserName) {
		SendUserName = sendUserName;
	}
	public String getUserSerID() {
		return UserSerID;
	}
	public void setUserSerID(String userSerID) {
		UserSerID = userSerID;
	}
	public String getSerID() {
		return SerID;
	}
	public void setSerID(String serID) {
		SerID = serID;
	}
	public String getStaticID() {
		return StaticID;
	}
	public void setStaticID(String staticID) {
		StaticID = staticID;
	}
	/**
	 * UserName is trimmed in both directions, so " ab " is kept and read back as "ab"; a null
	 * argument, or reading before any set, throws NullPointerException.
	 */
	public String getUserName() {
		return UserName.trim();
	}
	public void setUserName(String userName) {
		UserName = userName.trim();
	}
}
