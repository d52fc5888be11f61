/*
 * Declares the Room access for shudong_table. getData streams rows with top=1, sorted by ascending
 * deadline, as a Flow that re-emits when the table changes; the suspend methods write entities.
 */
package com.example.module.shuDong.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.module.shuDong.model.entity.ShuDongEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DiaryDao {
    @Query("select * from shudong_table where top=1 order by deadline asc")
    fun getData(): Flow<List<ShuDongEntity>>

    /**
     * With REPLACE, a row with the same primary key is overwritten instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(entity: ShuDongEntity)

    @Update
    suspend fun update(entity: ShuDongEntity)

    @Update
    suspend fun updateAll(entity: List<ShuDongEntity>)

    @Delete
    suspend fun delete(entity: ShuDongEntity)
}
