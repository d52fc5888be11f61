package com.lansadex.module_meme_avatar.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.gson.Gson
import com.lansadex.lib_base.app.BaseApplication

/**
 * The avatar and meme records. A new database is filled once from [DATA_FILE] in the assets.
 */
@Database(entities = [AvatarEntity::class, MemeEntity::class], version = 1, exportSchema = false)
abstract class MemeAvatarDatabase : RoomDatabase() {
    abstract fun dao(): MemeAvatarDao

    /**
     * The data file's shape: `{"avatars": [{"tag", "url"}], "memes": [{"title", "url"}]}`.
     */
    private class Data(val avatars: List<AvatarEntity>, val memes: List<MemeEntity>)

    companion object {
        const val DATA_FILE = "meme_avatar/data.json"

        @Volatile
        private var instance: MemeAvatarDatabase? = null

        /**
         * Opens (and on first use fills) the database; call it off the main thread.
         */
        fun getInstance(): MemeAvatarDatabase = instance ?: synchronized(this) {
            // Checked again under the lock so two threads that both saw null open only one
            // database.
            instance ?: open(BaseApplication.getApplication()!!).also { instance = it }
        }

        private fun open(context: Context): MemeAvatarDatabase {
            val db = Room.databaseBuilder(context, MemeAvatarDatabase::class.java, "meme_avatar.db").build()
            val dao = db.dao()
            // An empty avatar table is taken to mean a new database; only avatars are counted.
            if (dao.countAvatars() == 0) {
                val data = context.assets.open(DATA_FILE).reader().use { Gson().fromJson(it, Data::class.java) }
                // One transaction, so a failure leaves both tables empty and the fill runs again
                // on the next open.
                db.runInTransaction {
                    dao.addAvatars(data.avatars)
                    dao.addMemes(data.memes)
                }
            }
            return db
        }
    }
}
