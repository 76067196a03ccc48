/*
 * Holds six count-named values (famnum, pvnum, teanum, uvnum, allnum, hynum) as strings with plain
 * accessors.
 */
package com.elterel.manager.bean;

public class CountBean {
    private String famnum;
    private String pvnum;
    private String teanum;
    private String uvnum;
    /**
     * allnum is stored on its own and never computed from the other fields, so it agrees with them
     * only if the setter is given a matching value; nothing is parsed, so a non-numeric value is
     * kept as is.
     */
    private String allnum;
	private String hynum;
	
	public String getFamnum() {
        return famnum;
    }

    public void setFamnum(String famnum) {
        this.famnum = famnum;
    }

    public String getPvnum() {
        return pvnum;
    }

    public void setPvnum(String pvnum) {
        this.pvnum = pvnum;
    }

    public String getTeanum() {
        return teanum;
    }

    public void setTeanum(String teanum) {
        this.teanum = teanum;
    }

    public String getUvnum() {
        return uvnum;
    }

    public void setUvnum(String uvnum) {
        this.uvnum = uvnum;
    }

    public String getAllnum() {
        return allnum;
    }

    public void setAllnum(String allnum) {
        this.allnum = allnum;
    }

	public String getHynum() {
		return hynum;
	}

	public void setHynum(String hynum) {
		this.hynum = hynum;
	}
}
