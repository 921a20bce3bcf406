/*
 * Reads child regions of a parent id from the local regions table and fills that table from the
 * server on a cache miss. getCityByPid is the only public entry point. It tries queryCityByPid
 * first. On an empty result it blocks on the getcity request, stamps each returned row with the
 * requested pid and stores the rows through insertCitys.
 */
package com.garreno.rsj.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.garreno.rsj.bean.RegionsBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区。本地表是服务端地区表(common/getArea)的缓存: 某个上级的下级第一次被查询时从服务端取回并存库,
 * 所以 id 和服务端一致(线路、任务和求职的筛选都直接发送这些 id)。只能在子线程调用。
 */
@Dao
public abstract class GoodsDao {

    @Query("SELECT * FROM regions WHERE pid = :pid ORDER BY id")
    abstract List<RegionsBean> queryCityByPid(int pid);

    /**
     * REPLACE overwrites rows whose key is already stored instead of failing, so a second fetch of
     * the same parent does not throw.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertCitys(List<RegionsBean> list);

    /**
     * 上级 id 为 0 时返回所有省。本地没有时同步请求服务端, 请求失败时抛出异常。
     */
    public List<RegionsBean> getCityByPid(int pid) {
        List<RegionsBean> list = queryCityByPid(pid);
        if (!list.isEmpty()) {
            return list;
        }
        // Example: the first call with pid 0 finds nothing, sends id "0", saves the returned
        // provinces with pid 0 and returns them. Later calls with pid 0 are answered locally.
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(pid));
        // blockingFirst holds the calling thread until the response arrives or the request errors.
        BaseResultBean<ResultListBean<RegionsBean>> result = RequestClient.getApiInstance().getcity(map).blockingFirst();
        if (result.getCode() == 1 && result.getData() != null && result.getData().getList() != null) {
            List<RegionsBean> remote = result.getData().getList();
            for (RegionsBean bean : remote) {
                // The pid is set here so the next queryCityByPid for this parent finds these rows.
                bean.setPid(pid);
            }
            insertCitys(remote);
            return remote;
        }
        // When the response code is not 1 or the list is missing, this returns the empty local
        // list and stores nothing, so the next call asks the server again.
        return list;
    }
}
