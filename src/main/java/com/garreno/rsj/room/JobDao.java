/*
 * Room access to the job read marks. A lookup by id tells whether a job was read, and an insert
 * records one.
 */
package com.garreno.rsj.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.garreno.rsj.bean.RoomJobBean;

/**
 * 已读的求职信息
 */
@Dao
public interface JobDao {

    /**
     * 没有读过时返回 null
     */
    @Query("SELECT * FROM job WHERE id = :id")
    RoomJobBean getJobByid(String id);

    /**
     * Marking the same id twice replaces the row rather than throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertJob(RoomJobBean bean);
}
