/*
 * Holds nineteen string fields of daily figures and times, normalizing some on the way in. Seven
 * setters (AnnCon, GrowthCon, honorcon, useNum, usercon, useregcon, UserNoRegCon) route their
 * argument through checkNull2Zero so null or empty becomes "0", and edittime has each "T" swapped
 * for a space; the remaining setters store values as given.
 */
package com.elterel.manager.bean;

import android.text.TextUtils;

public class DailyBean {
	private String AnnCon;
	private String useNum;
	private String useregcon;
	private String usercon;
	private String UserNoRegCon;
	private String classactcon;
	private String honorcon;
	private String GrowthCon;
	private String LeaveCon;
	private String fwcon; //咨询日报
	private String strper;
	private String HomWorkCon;
	private String fampracon;
	private String userpracon;
	/**
	 * famRecon and famrecon differ only in case and are separate fields with separate accessors;
	 * setting one never updates the other, and toString prints both.
	 */
	private String famRecon;
	private String famrecon;//家校沟通总数
	private String userRecon;//老师沟通总数

	private String edittime;// 日报时间
	private String receivedTime;


	public String getFamrecon() {
		return famrecon;
	}

	public void setFamrecon(String famrecon) {
		this.famrecon = famrecon;
	}

	public String getFampracon() {
		return fampracon;
	}

	public String getUserpracon() {
		return userpracon;
	}

	public void setUserpracon(String userpracon) {
		this.userpracon = userpracon;
	}

	public void setFampracon(String fampracon) {
		this.fampracon = fampracon;
	}

	public String getFamRecon() {
		return famRecon;
	}

	public void setFamRecon(String famRecon) {
		this.famRecon = famRecon;
	}

	public String getFwcon() {
		return fwcon;
	}

	public void setFwcon(String fwcon) {
		this.fwcon = fwcon;
	}

	public String getLeaveCon() {
		return LeaveCon;
	}

	public void setLeaveCon(String leaveCon) {
		LeaveCon = leaveCon;
	}

	public String getStrper() {
		return strper;
	}

	public void setStrper(String strper) {
		this.strper = strper;
	}

	public String getAnnCon() {
		return AnnCon;
	}

	public void setAnnCon(String annCon) {
		// Only the setter maps empty input to "0"; a field that was never set stays null, so
		// getAnnCon and the other normalized getters can still return null.
		this.AnnCon = checkNull2Zero(annCon);
	}

	public String getClassactcon() {
		return classactcon;
	}

	public void setClassactcon(String classactcon) {
		this.classactcon = classactcon;
	}

	public String getGrowthCon() {
		return GrowthCon;
	}

	public void setGrowthCon(String growthCon) {
		this.GrowthCon = checkNull2Zero(growthCon);
	}

	public String getHonorcon() {
		return honorcon;
	}

	public void setHonorcon(String honorcon) {

		this.honorcon = checkNull2Zero(honorcon);
	}

	public String getUseNum() {
		return useNum;
	}

	public void setUseNum(String useNum) {
		this.useNum = checkNull2Zero(useNum);
	}

	public String getUsercon() {
		return usercon;
	}

	public void setUsercon(String usercon) {
		this.usercon = checkNull2Zero(usercon);
	}

	public String getUseregcon() {
		return useregcon;
	}

	public void setUseregcon(String useregcon) {
		this.useregcon = checkNull2Zero(useregcon);
	}

	public String getUserNoRegCon() {
		// The getter strips ".0" again from whatever is stored and throws NullPointerException if
		// the setter was never called.
		return UserNoRegCon.replace(".0", "");
	}

	public String getReceivedTime() {
		return receivedTime;
	}

	public void setReceivedTime(String receivedTime) {
		this.receivedTime = receivedTime;
	}

	public String getHomWorkCon() {
		return HomWorkCon;
	}

	public void setHomWorkCon(String homWorkCon) {
		HomWorkCon = homWorkCon;
	}

	/**
	 * ".0" is removed after the empty check, so "12.0" is stored as "12" and null or "" as "0".
	 */
	public void setUserNoRegCon(String userNoRegCon) {
		this.UserNoRegCon = checkNull2Zero(userNoRegCon).replace(".0", "");
	}

	/**
	 * TextUtils.isEmpty is true for null and for "", so both become "0"; a blank string such as "
	 * " is not empty and is kept unchanged.
	 */
	private String checkNull2Zero(String con) {
		if (TextUtils.isEmpty(con)) {
			return "0";
		}
		return con;
	}

	public String getUserRecon() {
		return userRecon;
	}

	public void setUserRecon(String userRecon) {
		this.userRecon = userRecon;
	}

	/**
	 * Setter and getter both replace every "T" with a space, so a stored "12T30" reads as "12 30";
	 * a null argument or an unset field throws NullPointerException.
	 */
	public String getEdittime() {
		return edittime.replace("T", " ");
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime.replace("T", " ");
	}

	/**
	 * Reads the fields directly instead of calling the getters, so no getter-side processing runs
	 * and an unset field prints as null instead of throwing.
	 */
	@Override
	public String toString() {
		return "DailyBean{" +
				"AnnCon='" + AnnCon + '\'' +
				", useNum='" + useNum + '\'' +
				", useregcon='" + useregcon + '\'' +
				", usercon='" + usercon + '\'' +
				", UserNoRegCon='" + UserNoRegCon + '\'' +
				", classactcon='" + classactcon + '\'' +
				", honorcon='" + honorcon + '\'' +
				", GrowthCon='" + GrowthCon + '\'' +
				", LeaveCon='" + LeaveCon + '\'' +
				", fwcon='" + fwcon + '\'' +
				", strper='" + strper + '\'' +
				", HomWorkCon='" + HomWorkCon + '\'' +
				", fampracon='" + fampracon + '\'' +
				", userpracon='" + userpracon + '\'' +
				", famRecon='" + famRecon + '\'' +
				", famrecon='" + famrecon + '\'' +
				", userRecon='" + userRecon + '\'' +
				", edittime='" + edittime + '\'' +
				", receivedTime='" + receivedTime + '\'' +
				'}';
	}
}
