/*
 * Declares the Room database over the photos and favorites tables and hands out one DAO for each.
 */
package app.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.local.dao.FavoriteDao
import app.data.local.dao.PhotoDao
import app.data.local.entity.FavoriteEntity
import app.data.local.entity.PhotoEntity

/**
 * exportSchema = false means no schema file is written at build time.
 */
@Database(entities = [PhotoEntity::class, FavoriteEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun photoDao(): PhotoDao
    abstract fun favoriteDao(): FavoriteDao
}
