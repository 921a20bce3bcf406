package com.garreno.rsj.bean;

/**
 * Adds a tag array to the base evaluation fields.
 */
public class EvaListBean extends EvaBaseBean {

    private String[] evaluate_tag;

    /**
     * Returns the array itself, not a copy.
     */
    public String[] getEvaluate_tag() {
        return evaluate_tag;
    }

    public void setEvaluate_tag(String[] evaluate_tag) {
        this.evaluate_tag = evaluate_tag;
    }
}
