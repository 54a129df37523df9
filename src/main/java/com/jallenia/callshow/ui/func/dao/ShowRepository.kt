/*
 * Single entry point for show records, forwarding each suspend call to ShowDao.
 */
package com.jallenia.callshow.ui.func.dao

import com.jallenia.base.data.model.ShowEntity

object ShowRepository {

    /**
     * Both lazies put off opening the database and fetching the DAO until the first repository
     * call, then reuse them.
     */
    private val databaseLazy: Lazy<ShowDataBase> = lazy {
        ShowDataBase.getDatabase()
    }

    private fun getDatabase(): ShowDataBase = databaseLazy.value

    private val daoLazy: Lazy<ShowDao> = lazy {
        getDatabase().showDao()
    }
    private fun getDao(): ShowDao = daoLazy.value

    /*挂起插入
    * 返回插入数据的主键
    * */
    suspend fun insertShow(show: ShowEntity) = getDao().insert(show)

    /*挂起 按类型查询当前正在使用的来电秀
    * */
    suspend fun queryCurrentShowByType(settingType:Int) = getDao().queryCurrentShowByType(settingType)

    /**
     * 查询历史设置（isAlive 为 false 的记录）
     */
    suspend fun queryHistorySettings(): MutableList<ShowEntity> {
        // Relies on the DAO default of isAlive false.
        return getDao().queryHistorySettings()
    }

    suspend fun deleteShow(videoId: String) {
        getDao().deleteByVideoId(videoId)
    }
}
