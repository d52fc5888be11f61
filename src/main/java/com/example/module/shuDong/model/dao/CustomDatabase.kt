/*
 * Provides the Room database for ShuDongEntity rows through DiaryDao. The first getInstance call
 * builds it from the application context and caches it in a companion field, and later calls reuse
 * that handle.
 */
package com.example.module.shuDong.model.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lansadex.lib_base.app.BaseApplication
import com.example.module.shuDong.model.entity.ShuDongEntity

@Database(entities = [ShuDongEntity::class], version = 1, exportSchema = false)
abstract class CustomDatabase : RoomDatabase() {
    companion object {
        private var instance: CustomDatabase? = null
        /**
         * The application must already be set, because the !! on getApplication() throws when it
         * returns null.
         */
        fun getInstance(): CustomDatabase {
            return instance ?: synchronized(this) {
                Room.databaseBuilder(
                    BaseApplication.getApplication()!!, CustomDatabase::class.java, "custom1.db"
                ).build().also { instance = it }
            }
        }
    }

    abstract fun dao(): DiaryDao
}
