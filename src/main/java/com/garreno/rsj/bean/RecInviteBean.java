/*
 * Holds what the invite-friends page shows: the user's invite code and link, the number of people
 * invited, a header image, rule text and a share title. A nested ShareInfo groups the title, text,
 * image, target link and dialog title used for sharing. All values are Strings, so sum must be
 * parsed before any numeric use.
 */
package com.garreno.rsj.bean;

/**
 * 邀请好友页数据
 */
public class RecInviteBean {
    private String invite_code;
    private String invite_url;
    private String sum;  //已邀请人数
    private String top_img;
    private String rule_info;
    /**
     * share_title sits on the outer bean while ShareInfo has its own title field. They are
     * separate values, and neither is filled from the other here.
     */
    private String share_title;
    private ShareInfo share;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getTop_img() {
        return top_img;
    }

    public void setTop_img(String top_img) {
        this.top_img = top_img;
    }

    public String getRule_info() {
        return rule_info;
    }

    public void setRule_info(String rule_info) {
        this.rule_info = rule_info;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    /**
     * 分享内容
     */
    public static class ShareInfo {
        private String title;
        private String text;
        private String image;
        private String target_url;
        /**
         * Uses camelCase, unlike its snake_case siblings, so any name-based mapping must match
         * diaTitle exactly.
         */
        private String diaTitle;  //分享弹窗的标题

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public String getDiaTitle() {
            return diaTitle;
        }

        public void setDiaTitle(String diaTitle) {
            this.diaTitle = diaTitle;
        }
    }
}
