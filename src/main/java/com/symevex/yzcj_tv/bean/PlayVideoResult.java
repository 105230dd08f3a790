/*
 * Holds the reply of a single video request, which JsonResponseParser fills from the JSON body, as
 * the @HttpResponse annotation names. The reply carries code and msg beside a DataBean that wraps
 * one VideoDataBean. The video fields repeat those of the list rows in CJSJResult and add Initial.
 * None of these classes overrides toString, so logging them prints only the class name and hash
 * code.
 */
package com.symevex.yzcj_tv.bean;

import com.symevex.base.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class PlayVideoResult{

    /**
     * Stays 0 when never set, so an absent code cannot be told apart from 0.
     */
    private int code;
    private String msg;
    /**
     * Null when never set; callers reach the video through getData().getVideoData() and must check
     * both steps for null.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored DataBean itself, so changes made through it show up in this result.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps exactly one video rather than a list; VideoData stays null until set.
     */
    public static class DataBean {

        private VideoDataBean VideoData;

        /**
         * Returns the stored reference, not a copy.
         */
        public VideoDataBean getVideoData() {
            return VideoData;
        }

        public void setVideoData(VideoDataBean VideoData) {
            this.VideoData = VideoData;
        }

        /**
         * One video's details; int fields start at 0 and String and Object fields at null until
         * set.
         */
        public static class VideoDataBean {

            private int ID;
            private int CATID;
            private String TITLE;
            private String SOURCE;
            private String AUTHOR;
            private String THUMB;
            /**
             * Held as a String and returned as is; nothing here checks its form.
             */
            private String VIDEO_LOC;
            /**
             * ADDTIME, UPDATETIME and LIVETIME are int, so each is limited to the 32-bit signed
             * range.
             */
            private int ADDTIME;
            private int UPDATETIME;
            private int LISTORDER;
            /**
             * Typed Object, as are SITENAME, MASTERID and LIVEID, so callers must check the
             * runtime type before casting.
             */
            private Object HITS;
            private String KEYWORDS;
            private String DESCRIPTION;
            private String VIDEO_LONG;
            private String THUMB_BIG;
            private int CATEGORYID;
            /**
             * Type is an int whose values this class does not check.
             */
            private int Type;
            private Object SITENAME;
            private Object MASTERID;
            private int LIVETIME;
            private Object LIVEID;
            /**
             * The only field not shared with CJSJResult's list rows; a String that stays null
             * until set.
             */
            private String Initial;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getCATID() {
                return CATID;
            }

            public void setCATID(int CATID) {
                this.CATID = CATID;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getSOURCE() {
                return SOURCE;
            }

            public void setSOURCE(String SOURCE) {
                this.SOURCE = SOURCE;
            }

            public String getAUTHOR() {
                return AUTHOR;
            }

            public void setAUTHOR(String AUTHOR) {
                this.AUTHOR = AUTHOR;
            }

            public String getTHUMB() {
                return THUMB;
            }

            public void setTHUMB(String THUMB) {
                this.THUMB = THUMB;
            }

            public String getVIDEO_LOC() {
                return VIDEO_LOC;
            }

            public void setVIDEO_LOC(String VIDEO_LOC) {
                this.VIDEO_LOC = VIDEO_LOC;
            }

            public int getADDTIME() {
                return ADDTIME;
            }

            public void setADDTIME(int ADDTIME) {
                this.ADDTIME = ADDTIME;
            }

            public int getUPDATETIME() {
                return UPDATETIME;
            }

            public void setUPDATETIME(int UPDATETIME) {
                this.UPDATETIME = UPDATETIME;
            }

            public int getLISTORDER() {
                return LISTORDER;
            }

            public void setLISTORDER(int LISTORDER) {
                this.LISTORDER = LISTORDER;
            }

            /**
             * Returns the stored Object unchanged; no number conversion happens.
             */
            public Object getHITS() {
                return HITS;
            }

            public void setHITS(Object HITS) {
                this.HITS = HITS;
            }

            public String getKEYWORDS() {
                return KEYWORDS;
            }

            public void setKEYWORDS(String KEYWORDS) {
                this.KEYWORDS = KEYWORDS;
            }

            public String getDESCRIPTION() {
                return DESCRIPTION;
            }

            public void setDESCRIPTION(String DESCRIPTION) {
                this.DESCRIPTION = DESCRIPTION;
            }

            public String getVIDEO_LONG() {
                return VIDEO_LONG;
            }

            public void setVIDEO_LONG(String VIDEO_LONG) {
                this.VIDEO_LONG = VIDEO_LONG;
            }

            public String getTHUMB_BIG() {
                return THUMB_BIG;
            }

            public void setTHUMB_BIG(String THUMB_BIG) {
                this.THUMB_BIG = THUMB_BIG;
            }

            public int getCATEGORYID() {
                return CATEGORYID;
            }

            public void setCATEGORYID(int CATEGORYID) {
                this.CATEGORYID = CATEGORYID;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public Object getSITENAME() {
                return SITENAME;
            }

            public void setSITENAME(Object SITENAME) {
                this.SITENAME = SITENAME;
            }

            public Object getMASTERID() {
                return MASTERID;
            }

            public void setMASTERID(Object MASTERID) {
                this.MASTERID = MASTERID;
            }

            public int getLIVETIME() {
                return LIVETIME;
            }

            public void setLIVETIME(int LIVETIME) {
                this.LIVETIME = LIVETIME;
            }

            public Object getLIVEID() {
                return LIVEID;
            }

            public void setLIVEID(Object LIVEID) {
                this.LIVEID = LIVEID;
            }

            /**
             * Returns null if setInitial was never called.
             */
            public String getInitial() {
                return Initial;
            }

            public void setInitial(String Initial) {
                this.Initial = Initial;
            }
        }
    }
}
