package com.garreno.rsj.bean;

/**
 * Holds three separate tokens (token, imToken, rtcToken) along with the room id; they are not
 * interchangeable.
 */
public class IMTokenBean {
    private String roomId;
    private OpenHall openHall;
    /**
     * Kept as a String, not a number, so a count has to be parsed.
     */
    private String visitors;
    private String token;
    private String imToken;
    private String rtcToken;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public OpenHall getOpenHall() {
        return openHall;
    }

    public void setOpenHall(OpenHall openHall) {
        this.openHall = openHall;
    }

    public String getVisitors() {
        return visitors;
    }

    public void setVisitors(String visitors) {
        this.visitors = visitors;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    /**
     * Static nested class, so it can be created without an IMTokenBean instance.
     */
    public static class OpenHall{
        private boolean isHallOpen;
        private String openText;

        /**
         * Because of the is-prefix getter and the setHallOpen setter, the bean property is named
         * hallOpen while the field is named isHallOpen.
         */
        public boolean isHallOpen() {
            return isHallOpen;
        }

        public void setHallOpen(boolean hallOpen) {
            isHallOpen = hallOpen;
        }

        public String getOpenText() {
            return openText;
        }

        public void setOpenText(String openText) {
            this.openText = openText;
        }
    }
}
