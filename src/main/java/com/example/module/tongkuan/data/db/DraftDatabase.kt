/*
 * Room storage of drafts: a DAO to insert, update and list them, and a lazily built database tied
 * to the current application object.
 */
package com.example.module.tongkuan.data.db

import android.app.Application
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update
import com.example.module.tongkuan.data.entity.DraftEntity
import com.lansadex.lib_base.app.BaseApplication

@Dao
interface DraftDao {
    /** The new row's id. */
    @Insert
    fun insert(draft: DraftEntity): Long

    @Update
    fun update(draft: DraftEntity)

    /**
     * Newest edit first.
     */
    @Query("select * from template_draft order by updateTime desc")
    fun getAll(): List<DraftEntity>
}

/** The template drafts, one database per application. */
@Database(entities = [DraftEntity::class], version = 1, exportSchema = false)
abstract class DraftDatabase : RoomDatabase() {
    abstract fun draftDao(): DraftDao

    companion object {
        private var instance: DraftDatabase? = null
        private var owner: Application? = null

        /**
         * Synchronized so concurrent callers cannot build two instances.
         */
        @Synchronized
        fun getInstance(): DraftDatabase {
            val app = BaseApplication.getApplication()!!
            // An application object other than the one that built the instance causes a rebuild
            // over the same file name.
            if (instance == null || owner !== app) {
                instance = Room.databaseBuilder(app, DraftDatabase::class.java, "tongkuan_draft.db").build()
                owner = app
            }
            return instance!!
        }
    }
}
