package com.garreno.rsj.bean;

import java.io.Serializable;

/**
 * Serializable holder for a message and an extra string.
 */
public class JpushBean implements Serializable {

    private String Msg;
    private String extrExstr;

    public String getExtrExstr() {
        return extrExstr;
    }

    public void setExtrExstr(String extrExstr) {
        this.extrExstr = extrExstr;
    }

    public String getMsg() {
        return Msg;
    }

    /**
     * The field name starts with a capital letter, so no this. is needed.
     */
    public void setMsg(String msg) {
        Msg = msg;
    }
}
