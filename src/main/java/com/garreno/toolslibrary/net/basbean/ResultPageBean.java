/*
 * Carries a single paging flag, hasMore, read with isHasMore and set with setHasMore.
 */
package com.garreno.toolslibrary.net.basbean;

/**
 * 分页信息
 */
public class ResultPageBean {

    /**
     * 是否还有下一页
     */
    private boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
