package com.garreno.rsj.bean;

/**
 * Mixed types: total and frozen are text, while available and red packet are float. Float keeps
 * about seven significant digits; 123456.78 is stored as 123456.78125.
 */
public class GetAmountInfoBean {
    private String total_amount;
    private float available_amount;
    private float red_packet_amount;
    private String frozen_amount;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * Returns 0.0 when the value was never set.
     */
    public float getAvailable_amount() {
        return available_amount;
    }

    public void setAvailable_amount(float available_amount) {
        this.available_amount = available_amount;
    }

    public float getRed_packet_amount() {
        return red_packet_amount;
    }

    public void setRed_packet_amount(float red_packet_amount) {
        this.red_packet_amount = red_packet_amount;
    }

    public String getFrozen_amount() {
        return frozen_amount;
    }

    public void setFrozen_amount(String frozen_amount) {
        this.frozen_amount = frozen_amount;
    }
}
