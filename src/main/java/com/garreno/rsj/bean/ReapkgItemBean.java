/*
 * Describes one red packet: its id and amount as Strings, whether it has been opened, and a nested
 * Envelope that supplies the display title and ad text.
 */
package com.garreno.rsj.bean;

/**
 * 红包
 */
public class ReapkgItemBean {
    private String id;
    private String amount;
    /**
     * Primitive boolean, so an item with no value reads as unopened (false).
     */
    private boolean is_open;  //是否已拆开
    /**
     * Null until set, so getEnvelope().getTitle() needs a null check first.
     */
    private Envelope envelope;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public Envelope getEnvelope() {
        return envelope;
    }

    public void setEnvelope(Envelope envelope) {
        this.envelope = envelope;
    }

    /**
     * 红包的标题和广告语
     */
    public static class Envelope {
        private String title;
        private String ad;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAd() {
            return ad;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }
    }
}
