package com.garreno.rsj.bean;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so adding, removing or renaming a field changes
 * the computed ID and breaks reading older serialized copies.
 */
public class DriversearchInfo implements Serializable {
    private String deduction_no;
    private boolean is_deduction;
    private String driver_number;
    private String archives_number;
    public String getDeduction_no() {
        return deduction_no;
    }

    public void setDeduction_no(String deduction_no) {
        this.deduction_no = deduction_no;
    }

    /**
     * Named with the "is" prefix for a boolean field that already begins with is_; it defaults to
     * false.
     */
    public boolean isIs_deduction() {
        return is_deduction;
    }

    public void setIs_deduction(boolean is_deduction) {
        this.is_deduction = is_deduction;
    }

    public String getDriver_number() {
        return driver_number;
    }

    public void setDriver_number(String driver_number) {
        this.driver_number = driver_number;
    }

    public String getArchives_number() {
        return archives_number;
    }

    public void setArchives_number(String archives_number) {
        this.archives_number = archives_number;
    }
}
