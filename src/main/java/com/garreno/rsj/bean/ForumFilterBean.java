package com.garreno.rsj.bean;

/**
 * Fields are public and mutable, so any holder can change a filter after it is built.
 */
public class ForumFilterBean {
    public String type;
    public long fid;
    public long pid;
    public  long replyid;
    public long state;

    /**
     * replyid is left at its default of 0.
     */
    public ForumFilterBean(String type, long fid, long pid, long state) {
        this.type = type;
        this.fid = fid;
        this.pid = pid;
        this.state = state;
    }
    /**
     * replyid comes before state; all five are long, so a swapped argument still compiles.
     */
    public ForumFilterBean(String type, long fid, long pid,long replyid ,long state) {
        this.type = type;
        this.fid = fid;
        this.pid = pid;
        this.state = state;
        this.replyid = replyid;
    }

    /**
     * Only type is printed, so filters that differ only in their ids print the same.
     */
    @Override
    public String toString() {
        return type;
    }
}
