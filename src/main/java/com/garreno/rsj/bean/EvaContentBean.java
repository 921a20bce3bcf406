package com.garreno.rsj.bean;

import java.util.ArrayList;

/**
 * Three phrase lists, one per rating level; each is null until set and is typed as the concrete
 * ArrayList.
 */
public class EvaContentBean {
    private ArrayList<String> evaluatePositive;
    private ArrayList<String> evaluateMedium;
    private ArrayList<String> evaluateNegative;

    /**
     * Returns the stored list, so callers that add or remove entries change this bean.
     */
    public ArrayList<String> getEvaluatePositive() {
        return evaluatePositive;
    }

    public void setEvaluatePositive(ArrayList<String> evaluatePositive) {
        this.evaluatePositive = evaluatePositive;
    }

    public ArrayList<String> getEvaluateMedium() {
        return evaluateMedium;
    }

    public void setEvaluateMedium(ArrayList<String> evaluateMedium) {
        this.evaluateMedium = evaluateMedium;
    }

    public ArrayList<String> getEvaluateNegative() {
        return evaluateNegative;
    }

    public void setEvaluateNegative(ArrayList<String> evaluateNegative) {
        this.evaluateNegative = evaluateNegative;
    }
}
