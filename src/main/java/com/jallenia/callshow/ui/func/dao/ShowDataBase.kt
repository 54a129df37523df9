/*
 * Opens the Room database file "database_show", which holds ShowEntity rows, and builds it once
 * per process against the application context.
 */
package com.jallenia.callshow.ui.func.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jallenia.base.data.model.ShowEntity
import com.jallenia.base.util.Utils

@Database(entities = [ShowEntity::class], version = 1, exportSchema = false)
abstract class ShowDataBase : RoomDatabase() {

    abstract fun showDao(): ShowDao

    companion object {
        @Volatile
        private var INSTANCE: ShowDataBase? = null

        /**
         * Double-checked locking: the unsynchronized check skips the lock once the database is
         * built, and the second check stops two threads that both saw null from building it twice.
         */
        fun getDatabase(): ShowDataBase {

            if (INSTANCE == null) {
                synchronized(ShowDataBase::class.java) {
                    if (INSTANCE == null) {

                        INSTANCE = Room.databaseBuilder(
                            Utils.getApp(),
                            ShowDataBase::class.java, "database_show"
                        ).build()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
