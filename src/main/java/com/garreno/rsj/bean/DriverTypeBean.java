package com.garreno.rsj.bean;

import java.util.List;

/**
 * Holds two lists of CarMsgBean; either stays null until its setter runs.
 */
public class DriverTypeBean {
    private List<CarMsgBean> driver_list;
    private List<CarMsgBean> licencetype_list;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public List<CarMsgBean> getDriver_list() {
        return driver_list;
    }

    public void setDriver_list(List<CarMsgBean> driver_list) {
        this.driver_list = driver_list;
    }

    public List<CarMsgBean> getLicencetype_list() {
        return licencetype_list;
    }

    public void setLicencetype_list(List<CarMsgBean> licencetype_list) {
        this.licencetype_list = licencetype_list;
    }
}
