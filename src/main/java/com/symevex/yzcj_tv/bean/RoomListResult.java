/*
 * Holds a room list reply, which JsonResponseParser fills from JSON, as the @HttpResponse
 * annotation names. Beside msg, ver and code, DataBean carries one ZhiboBean and a list of
 * TaglistBean entries. Both of these are static classes of RoomListResult itself, not of DataBean,
 * so code refers to them as RoomListResult.ZhiboBean and RoomListResult.TaglistBean. The tag
 * entries repeat several room fields but hold each one as a String.
 */
package com.symevex.yzcj_tv.bean;

import com.symevex.base.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class RoomListResult {

    private String msg;
    private String ver;
    private DataBean data;
    /**
     * Declared after data; stays 0 when never set.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * data prints through Object's default toString, since DataBean does not override it, giving
     * RoomListResult [msg=ok, ver=1, data=com.symevex.yzcj_tv.bean.RoomListResult$DataBean@1a2b,
     * code=0].
     */
    @Override
    public String toString() {
        return "RoomListResult [msg=" + msg + ", ver=" + ver + ", data=" + data + ", code=" + code + "]";
    }

    public static class DataBean {

        /**
         * Single room entry; null until set.
         */
        private ZhiboBean zhibo;
        /**
         * getTaglist returns this list itself, so edits made by a caller change this result; null
         * until set.
         */
        private List<TaglistBean> taglist;

        public ZhiboBean getZhibo() {
            return zhibo;
        }

        public void setZhibo(ZhiboBean zhibo) {
            this.zhibo = zhibo;
        }

        public List<TaglistBean> getTaglist() {
            return taglist;
        }

        public void setTaglist(List<TaglistBean> taglist) {
            this.taglist = taglist;
        }
    }

    /**
     * Room fields held as numbers: gravity, free, objType, roomId and roomVideoID are int here but
     * String in TaglistBean.
     */
    public static class ZhiboBean {

        private int gravity;
        /**
         * Kept as a String and returned unchanged; no URL check is done here.
         */
        private String roomPageUrl;
        private int roomVideoID;
        private String roomTitle;
        private int free;
        private int objType;
        private int roomId;

        public int getGravity() {
            return gravity;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public String getRoomPageUrl() {
            return roomPageUrl;
        }

        public void setRoomPageUrl(String roomPageUrl) {
            this.roomPageUrl = roomPageUrl;
        }

        public int getRoomVideoID() {
            return roomVideoID;
        }

        public void setRoomVideoID(int roomVideoID) {
            this.roomVideoID = roomVideoID;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public int getObjType() {
            return objType;
        }

        public void setObjType(int objType) {
            this.objType = objType;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
    }

    /**
     * One tag entry with every field a String, so comparing roomId with ZhiboBean.getRoomId()
     * needs a parse such as Integer.parseInt, which throws NumberFormatException on null or
     * non-numeric text.
     */
    public static class TaglistBean {

        private String gravity;
        private String tagGround;
        private String roomVideoID;
        /**
         * A separate field from tagGround; both are plain Strings returned as stored.
         */
        private String tagGround1;
        private String free;
        private String objType;
        private String roomId;
        private String tagName;

        public String getTagGround1() {
            return tagGround1;
        }

        public void setTagGround1(String tagGround1) {
            this.tagGround1 = tagGround1;
        }

        public String getGravity() {
            return gravity;
        }

        public void setGravity(String gravity) {
            this.gravity = gravity;
        }

        public String getTagGround() {
            return tagGround;
        }

        public void setTagGround(String tagGround) {
            this.tagGround = tagGround;
        }

        public String getRoomVideoID() {
            return roomVideoID;
        }

        public void setRoomVideoID(String roomVideoID) {
            this.roomVideoID = roomVideoID;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public String getObjType() {
            return objType;
        }

        public void setObjType(String objType) {
            this.objType = objType;
        }

        /**
         * Returns the String as stored, or null if it was never set.
         */
        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
