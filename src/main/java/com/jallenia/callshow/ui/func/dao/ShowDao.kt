/*
 * Room data-access interface for the show table: insert, lookups by isAlive and settingsType, and
 * delete by videoId, all as suspend functions.
 */
package com.jallenia.callshow.ui.func.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jallenia.base.data.model.ShowEntity

@Dao
interface ShowDao {

    /**
     * REPLACE overwrites a row whose key conflicts, and the returned Long is the row id that Room
     * reports.
     */
    @Transaction
    @Insert(entity = ShowEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ShowEntity):Long

    /**
     * Defaults to isAlive false, the rows that the repository treats as history.
     */
    @Transaction
    @Query("SELECT * FROM show WHERE isAlive LIKE :isAlive")
    suspend fun queryHistorySettings(isAlive: Boolean = false): MutableList<ShowEntity>

    @Transaction
    @Query("SELECT * FROM show WHERE settingsType LIKE :settingsType and isAlive LIKE :isAlive")
    suspend fun queryCurrentShowByType(settingsType: Int, isAlive: Boolean = true): MutableList<ShowEntity>

    @Transaction
    @Query("DELETE FROM show WHERE videoId = :videoId")
    suspend fun deleteByVideoId(videoId: String)
}
