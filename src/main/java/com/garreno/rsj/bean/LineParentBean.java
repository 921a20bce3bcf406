package com.garreno.rsj.bean;

import java.util.List;

/**
 * Wraps the route list; routes stays null until set.
 */
public class LineParentBean {

    private List<LineBean> routes;

    public List<LineBean> getRoutes() {
        return routes;
    }

    public void setRoutes(List<LineBean> routes) {
        this.routes = routes;
    }
}
