/*
 * Provides one Room database per application context, holding tables for regions, read job items
 * and read tasks, and exposes three DAOs.
 */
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
    /**
     * 数据库所属的 Application；宿主换了 Application（新进程）时重新打开
     */
    private static Context owner;

    public static DataBase getInstance(Context context) {
        // Using the application context keeps the static field from holding on to an Activity.
        Context app = context.getApplicationContext();
        // Double-checked: the outer test skips locking once the database is built, and the inner
        // test stops two threads that both passed it from building two instances. The instance is
        // also rebuilt when a different application context asks.
        if (instance == null || owner != app) {
            synchronized (DataBase.class) {
                if (instance == null || owner != app) {
                    instance = Room.databaseBuilder(app, DataBase.class, DB_NAME).build();
                    owner = app;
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
