/*
 * Holds one app-update record that xUtils fills from an HTTP response through JsonResponseParser.
 * The update checker compares code with the installed versionCode and passes the record on. Every
 * String field starts as "", so its getter returns an empty string rather than null unless a
 * setter is given null. toString prints every field except addTime.
 */
package com.symevex.appupdate.dao;

import com.symevex.base.JsonResponseParser;

import java.sql.Timestamp;

import org.xutils.http.annotation.HttpResponse;

/**
 * The annotation makes xUtils parse the response body with JsonResponseParser whenever this class
 * is the callback's result type.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AppinfoDao {
	private int id;
	private String logo="";
	private String  save_name="";
	private String app_name="";
	private String versions="";
	/**
	 * Integer version number compared against the installed package's versionCode. Only a strictly
	 * larger value counts as an update.
	 */
	private int code;
	
	private int type;
	private String descruotuib="";
	private String notes="";
	private String xiaoguotu="";
	private String lownurl="";
	/**
	 * Starts at 0 and is reported in toString alongside the other fields.
	 */
	private int ishow=0;
	/**
	 * Stays null until setAddTime is called and is left out of toString.
	 */
	private Timestamp addTime;
	
	
	
	@Override
	public String toString() {
		return "AppinfoDao [id=" + id + ", logo=" + logo + ", save_name="
				+ save_name + ", app_name=" + app_name + ", versions="
				+ versions + ", code=" + code + ", type=" + type
				+ ", descruotuib=" + descruotuib + ", notes=" + notes
				+ ", xiaoguotu=" + xiaoguotu + ", lownurl=" + lownurl
				+ ", ishow=" + ishow + "]";
	}
	public int getId() {
	
		return id;
	}
	public void setId(int id) {
		
		this.id = id;
	}
	public String getLogo() {
		
		return logo;
	}
	public void setLogo(String logo) {
		
		this.logo = logo;
	}
	public String getApp_name() {
		
		return app_name;
	}
	public void setApp_name(String app_name) {
		
		this.app_name = app_name;
	}
	public int getCode() {
		
		return code;
	}
	public void setCode(int code) {
		
		this.code = code;
	}
	public int getType() {
		
		return type;
	}
	public void setType(int type) {
		
		this.type = type;
	}
	public String getDescruotuib() {
		
		return descruotuib;
	}
	public void setDescruotuib(String descruotuib) {
		
		this.descruotuib = descruotuib;
	}
	public String getNotes() {
		
		return notes;
	}
	public void setNotes(String notes) {
		
		this.notes = notes;
	}
	public String getXiaoguotu() {
		
		return xiaoguotu;
	}
	public void setXiaoguotu(String xiaoguotu) {
		
		this.xiaoguotu = xiaoguotu;
	}
	public String getVersions() {
		
		return versions;
	}
	public void setVersions(String versions) {
		
		this.versions = versions;
	}
	public String getSave_name() {
		
		return save_name;
	}
	public void setSave_name(String save_name) {
		
		this.save_name = save_name;
	}
	public String getLownurl() {
		
		return lownurl;
	}
	public void setLownurl(String lownurl) {
		
		this.lownurl = lownurl;
	}
	public int getIshow() {
		
		return ishow;
	}
	public void setIshow(int ishow) {
		
		this.ishow = ishow;
	}
	public Timestamp getAddTime() {
		
		return addTime;
	}
	public void setAddTime(Timestamp addTime) {
		
		this.addTime = addTime;
	}
	
}
