/*
 * Holds four string values for a student, stuname, stuphoto, stuserid and usersendcon, each stored
 * and returned unchanged by its setter and getter with no parsing, so null stays null.
 */
package com.elterel.manager.bean;

public class GrowthStudentBean {
	private String stuname;
	private String stuphoto;
	private String stuserid;
	private String usersendcon;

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

	public String getUsersendcon() {
		return usersendcon;
	}

	public void setUsersendcon(String usersendcon) {
		this.usersendcon = usersendcon;
	}
}
