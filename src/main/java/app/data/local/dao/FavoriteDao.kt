/*
 * Room queries for the favorites table: streams of all rows or of one photo's rows, plus an insert
 * and a delete keyed by photoId.
 */
package app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.data.local.entity.FavoriteEntity
import io.reactivex.Flowable
import io.reactivex.Observable

@Dao
interface FavoriteDao {
    @Query("SELECT * FROM favorites")
    fun findAll(): Flowable<List<FavoriteEntity>>

    /**
     * Several rows can match, since photoId is not the primary key.
     */
    @Query("SELECT * FROM favorites WHERE photoId = :photoId")
    fun findById(photoId: String): Observable<List<FavoriteEntity>>

    @Insert
    fun insert(favorite: FavoriteEntity)

    /**
     * Removes every row with this photoId at once.
     */
    @Query("DELETE FROM favorites WHERE photoId = :photoId")
    fun deleteByPhotoId(photoId: String)
}
