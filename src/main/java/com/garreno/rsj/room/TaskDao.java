/*
 * Room access to the task read marks. A lookup by id tells whether a task was read, and an insert
 * records one.
 */
package com.garreno.rsj.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.garreno.rsj.bean.RoomTaskBean;

/**
 * 已读的任务
 */
@Dao
public interface TaskDao {

    /**
     * 没有读过时返回 null
     */
    @Query("SELECT * FROM task WHERE id = :id")
    RoomTaskBean getTaskByid(String id);

    /**
     * Marking the same id twice replaces the row rather than throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTask(RoomTaskBean bean);
}
