/*
 * Holds four string values, StaticID, TeaName, UserSerID and UserType, behind plain getters and
 * setters; each setter stores its argument unchanged, null included, and each getter returns it as
 * stored.
 */
package com.elterel.manager.bean;

public class AllLikeBean {
	private String StaticID;
	private String TeaName;
	private String UserSerID;
	private String UserType;
	public String getStaticID() {
		return StaticID;
	}
	public void setStaticID(String staticID) {
		StaticID = staticID;
	}
	public String getTeaName() {
		return TeaName;
	}
	public void setTeaName(String teaName) {
		TeaName = teaName;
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
