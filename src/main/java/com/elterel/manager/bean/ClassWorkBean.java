/*
 * Bundles one item's string fields (teacher name and photo, Modular, title, type, url, ids and
 * datetime) with two nested lists: aclist of CommitBean entries and prlist of AllLikeBean entries.
 * Setters store the given references and getters return the same objects, so a list fetched and
 * then changed by a caller changes the bean's contents too.
 */
package com.elterel.manager.bean;

import java.util.List;

public class ClassWorkBean {
	private String TeaName;
	private String TeaPhoto;
	private String Modular;
	private String title;
	private String type;
	private String url;
	private String SerID;
	private String userid;
	private String datetime;
	/**
	 * Either list stays null until its setter is called, so code that iterates them has to check
	 * for null first.
	 */
	private List<CommitBean> aclist;
	private List<AllLikeBean> prlist;
	
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public String getModular() {
		return Modular;
	}
	public void setModular(String modular) {
		Modular = modular;
	}
	public String getTeaName() {
		return TeaName;
	}
	public void setTeaName(String teaName) {
		TeaName = teaName;
	}
	public String getTeaPhoto() {
		return TeaPhoto;
	}
	public void setTeaPhoto(String teaPhoto) {
		TeaPhoto = teaPhoto;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getSerID() {
		return SerID;
	}
	public void setSerID(String serID) {
		SerID = serID;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public List<CommitBean> getAclist() {
		return aclist;
	}
	public void setAclist(List<CommitBean> aclist) {
		this.aclist = aclist;
	}
	public List<AllLikeBean> getPrlist() {
		return prlist;
	}
	public void setPrlist(List<AllLikeBean> prlist) {
		this.prlist = prlist;
	}
}
