/*
 * Holds the reply of a video list request, which xUtils fills from the JSON body through
 * JsonResponseParser, as the @HttpResponse annotation names. The top level carries code and msg
 * and nests DataBean, which holds Count and a list of VideoListBean rows, one per video. Every
 * field is read and written through a plain getter and setter with no checks. The nested toString
 * methods chain, so printing one result logs every row.
 */
package com.symevex.yzcj_tv.bean;

import com.symevex.base.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * @包名 com.symevex.yzcj_tv.bean
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CJSJResult{

    /**
     * Stays 0 when never set, since an int cannot be null, so callers cannot tell a missing code
     * from a code of 0.
     */
    private int code;
    private String msg;
    /**
     * Null when never set, so callers must check it before reading Count or VideoList.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Concatenation calls data.toString(), which prints VideoList through List.toString and each
     * VideoListBean.toString; code 0, msg ok and one row give CJSJResult{code=0, msg='ok',
     * data=DataBean{Count=1, VideoList=[VideoListBean{ID=5, ...}]}}. A null msg prints as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "CJSJResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Payload of the reply; Count and VideoList are set separately, and nothing here keeps Count
     * equal to the list size.
     */
    public static class DataBean {

        private int Count;
        /**
         * Null until set; getVideoList hands out this list itself, so edits made by a caller
         * change this object.
         */
        private List<VideoListBean> VideoList;

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        /**
         * Prints VideoList via List.toString, which calls toString on each row, so one line holds
         * every video.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "Count=" + Count +
                    ", VideoList=" + VideoList +
                    '}';
        }

        public List<VideoListBean> getVideoList() {
            return VideoList;
        }

        public void setVideoList(List<VideoListBean> VideoList) {
            this.VideoList = VideoList;
        }

        /**
         * One video row, in which int fields stay 0 and String and Object fields stay null until
         * set; PlayVideoResult's VideoDataBean has the same fields and adds Initial.
         */
        public static class VideoListBean {

            private int ID;
            private int CATID;
            private String TITLE;
            private String SOURCE;
            private String AUTHOR;
            private String THUMB;
            private String VIDEO_LOC;
            /**
             * ADDTIME, UPDATETIME and LIVETIME are int, so each is held within the 32-bit signed
             * range.
             */
            private int ADDTIME;
            private int UPDATETIME;
            private int LISTORDER;
            /**
             * Typed Object, as are SITENAME, MASTERID and LIVEID, so it holds whatever value it is
             * given and callers must check the runtime type before casting.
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
             * Returns the stored Object as is; no conversion to a number is done.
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
             * Lists all 21 fields in declaration order; String fields are wrapped in single
             * quotes, and Object fields print through their own toString or as null.
             */
            @Override
            public String toString() {
                return "VideoListBean{" +
                        "ID=" + ID +
                        ", CATID=" + CATID +
                        ", TITLE='" + TITLE + '\'' +
                        ", SOURCE='" + SOURCE + '\'' +
                        ", AUTHOR='" + AUTHOR + '\'' +
                        ", THUMB='" + THUMB + '\'' +
                        ", VIDEO_LOC='" + VIDEO_LOC + '\'' +
                        ", ADDTIME=" + ADDTIME +
                        ", UPDATETIME=" + UPDATETIME +
                        ", LISTORDER=" + LISTORDER +
                        ", HITS=" + HITS +
                        ", KEYWORDS='" + KEYWORDS + '\'' +
                        ", DESCRIPTION='" + DESCRIPTION + '\'' +
                        ", VIDEO_LONG='" + VIDEO_LONG + '\'' +
                        ", THUMB_BIG='" + THUMB_BIG + '\'' +
                        ", CATEGORYID=" + CATEGORYID +
                        ", Type=" + Type +
                        ", SITENAME=" + SITENAME +
                        ", MASTERID=" + MASTERID +
                        ", LIVETIME=" + LIVETIME +
                        ", LIVEID=" + LIVEID +
                        '}';
            }
        }
    }
}
