/*
 * Room access to cached album photos: a stream of one album's rows, its row count, and a bulk
 * insert.
 */
package app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.data.local.entity.PhotoEntity
import io.reactivex.Flowable
import io.reactivex.Observable

@Dao
interface PhotoDao {
    @Query("SELECT * FROM photos WHERE album = :album")
    fun findByAlbum(album: String): Flowable<List<PhotoEntity>>

    @Query("SELECT COUNT(*) FROM photos WHERE album = :album")
    fun countByAlbum(album: String): Observable<Int>

    /**
     * No conflict strategy is given, so a clash on id aborts the insert.
     */
    @Insert
    fun insertAll(photos: List<PhotoEntity>)
}
