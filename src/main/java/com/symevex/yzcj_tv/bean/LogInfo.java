/*
 * Carries the fields of one log entry: user name, project, platform, IP and device number, each
 * behind a plain getter and setter. Because of the defaults, a new object already names its
 * project and platform, while IP and DEVICENUM start null until set.
 */
package com.symevex.yzcj_tv.bean;

/**
 * @包名 com.symevex.yzcj_tv.bean
 */
public class LogInfo {
    /**
     * Starts empty rather than null, so toString prints it as '' until a name is set.
     */
    private String USERNAME="";// ----------------------------------------------------- 用户名
    private String PROJECT="BTTV";// ----------------------------------------------------- 项目名称，默认：BTTV
    private String PLATFORM="TV";// ---------------------------------------------------- 平台类型,默认：TV
    private String IP;// ------------------------------------------------------------- IP
    private String DEVICENUM;// ------------------------------------------------------ 设备码

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getPROJECT() {
        return PROJECT;
    }

    public void setPROJECT(String PROJECT) {
        this.PROJECT = PROJECT;
    }

    public String getPLATFORM() {
        return PLATFORM;
    }

    public void setPLATFORM(String PLATFORM) {
        this.PLATFORM = PLATFORM;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getDEVICENUM() {
        return DEVICENUM;
    }

    public void setDEVICENUM(String DEVICENUM) {
        this.DEVICENUM = DEVICENUM;
    }

    /**
     * IP and DEVICENUM print as 'null' inside the quotes when never set.
     */
    @Override
    public String toString() {
        return "LogInfo{" +
                "USERNAME='" + USERNAME + '\'' +
                ", PROJECT='" + PROJECT + '\'' +
                ", PLATFORM='" + PLATFORM + '\'' +
                ", IP='" + IP + '\'' +
                ", DEVICENUM='" + DEVICENUM + '\'' +
                '}';
    }
}
