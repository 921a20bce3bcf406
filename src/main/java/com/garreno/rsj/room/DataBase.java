package com.garreno.rsj.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.garreno.rsj.bean.RegionsBean;
import com.garreno.rsj.bean.RoomJobBean;
import com.garreno.rsj.bean.RoomTaskBean;

/**
 * 本地数据库: 地区、已读的求职信息和已读的任务。Room 不允许在主线程查询, 调用方都在子线程里使用。
 */
@Database(entities = {RegionsBean.class, RoomJobBean.class, RoomTaskBean.class}, version = 1, exportSchema = false)
public abstract class DataBase extends RoomDatabase {

    private static final String DB_NAME = "local.db";
    private static volatile DataBase instance;

    public static DataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (DataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), DataBase.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }

    /**
     * 地区
     */
    public abstract GoodsDao goodsDao();

    public abstract JobDao jobDao();

    public abstract TaskDao taskDao();
}
