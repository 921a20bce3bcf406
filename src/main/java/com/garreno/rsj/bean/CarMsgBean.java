/*
 * One option row. id and name come from the server, while select starts false and is changed only
 * by client code when the user picks the row.
 */
package com.garreno.rsj.bean;

import java.io.Serializable;

/**
 * 可选项(车型、车长、驾照类型、证件类型等)。列表经 Intent 以 Serializable 传递, 选中状态随之带回
 */
public class CarMsgBean implements Serializable {
    private int id;
    private String name;
    private boolean select;  //本地选中状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
