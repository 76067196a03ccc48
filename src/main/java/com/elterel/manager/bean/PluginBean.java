/*
 * Holds seven string values for one plugin entry and implements Parcelable so instances can travel
 * through an Android Parcel. writeToParcel writes the fields in a fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR hands the constructor to the
 * unparceling code; a field added on one side must be added at the same position on the other.
 */
package com.elterel.manager.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PluginBean implements Parcelable {
    private String serid;
    private String plugid;
    private String plugname;
    private String plugimg;
    private String modetype;// 1：首页；2：工作台；
    private String unread;
    private String apiurl;

    /**
     * Each readString must match the writeString at the same position; a swapped pair would
     * silently put, for example, plugname into plugid.
     */
    protected PluginBean(Parcel in) {
        serid = in.readString();
        plugid = in.readString();
        plugname = in.readString();
        plugimg = in.readString();
        modetype = in.readString();
        unread = in.readString();
        apiurl = in.readString();
    }

    public static final Creator<PluginBean> CREATOR = new Creator<PluginBean>() {
        @Override
        public PluginBean createFromParcel(Parcel in) {
            return new PluginBean(in);
        }

        @Override
        public PluginBean[] newArray(int size) {
            return new PluginBean[size];
        }
    };

    /**
     * The no-argument constructor leaves every field null for the setters to fill.
     */
    public PluginBean() {
    }

    public String getApiurl() {
        return apiurl;
    }

    public void setApiurl(String apiurl) {
        this.apiurl = apiurl;
    }

    public String getModetype() {
        return modetype;
    }

    public void setModetype(String modetype) {
        this.modetype = modetype;
    }

    public String getPlugid() {
        return plugid;
    }

    public void setPlugid(String plugid) {
        this.plugid = plugid;
    }

    public String getPlugimg() {
        return plugimg;
    }

    public void setPlugimg(String plugimg) {
        this.plugimg = plugimg;
    }

    public String getPlugname() {
        return plugname;
    }

    public void setPlugname(String plugname) {
        this.plugname = plugname;
    }

    public String getSerid() {
        return serid;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serid);
        dest.writeString(plugid);
        dest.writeString(plugname);
        dest.writeString(plugimg);
        dest.writeString(modetype);
        dest.writeString(unread);
        dest.writeString(apiurl);
    }
}
