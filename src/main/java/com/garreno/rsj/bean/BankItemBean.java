/*
 * One bank card bound to the user. The outer object holds the card's id and number, and the nested
 * Bank holds what is needed to draw the card.
 */
package com.garreno.rsj.bean;

/**
 * 用户绑定的银行卡
 */
public class BankItemBean {
    private String id;
    private String bankcard_no;  //卡号
    /**
     * Starts null. Check it before reading the bank name, icon or colour.
     */
    private Bank bank;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankcard_no() {
        return bankcard_no;
    }

    public void setBankcard_no(String bankcard_no) {
        this.bankcard_no = bankcard_no;
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    /**
     * 所属银行
     */
    public static class Bank {
        private String bank_name;
        private String icon_image;
        private String background_color;  //卡片背景色, 如 #E7401F
        private String type_name;  //卡类型

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getIcon_image() {
            return icon_image;
        }

        public void setIcon_image(String icon_image) {
            this.icon_image = icon_image;
        }

        public String getBackground_color() {
            return background_color;
        }

        public void setBackground_color(String background_color) {
            this.background_color = background_color;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
