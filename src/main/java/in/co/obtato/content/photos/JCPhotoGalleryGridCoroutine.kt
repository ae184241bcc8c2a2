/*
 * Loads the thumbnail name, full image name and detail text of every photo in the current folder
 * from a local SQLite file into the shared JCPhotoGalleryData.photosList.
 * JCPhotoGalleryData.photoFolder must be set before getThumbUrlsList is called, and the call must
 * come from a coroutine. The query runs on the IO dispatcher, and the outcome is reported through
 * the FCDBData flags rather than a return value.
 */
package `in`.co.obtato.content.photos

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JCPhotoGalleryGridCoroutine(private val activity: MainActivity) {

    internal suspend fun getThumbUrlsList() {
        // The flag and the list are reset before the query, so a failed open leaves an empty list
        // rather than the previous folder's photos.
        FCDBData.recordsFound = false
        JCPhotoGalleryData.photosList.clear()
        withContext(Dispatchers.IO) {
            var cursor: Cursor? = null
            var database: SQLiteDatabase? = null
            try {
                database = DatabaseHandler(activity, "ceapp_photos_ver_01.sqlite", 1).openDataBase()
                cursor = database!!.query(false, "piping_photos", arrayOf("thumburl", "imageurl", "details"), "folder=?", arrayOf(JCPhotoGalleryData.photoFolder), null, null, null, null, null)
            } catch (e: SQLException) {
                FCDBData.dbOperationSuccess = false
                Log.e(javaClass.toString(), "Error while connecting to database")
            }
            // A null cursor means the open or query threw, so nothing is read.
            if (cursor == null) return@withContext
            FCDBData.dbOperationSuccess = true
            val objectCount = cursor.count
            if (objectCount > 0) {
                FCDBData.recordsFound = true
                JCPhotoGalleryData.totalPhotos = objectCount
                cursor.moveToFirst()
                // Columns 0, 1 and 2 follow the projection order: thumburl, imageurl, details.
                // Each item's position is its row index, so the third row gets position 2, which
                // matches its index in the list cleared above.
                for (index in 0 until objectCount) {
                    val galleryItem = JCPhotoGalleryItem()
                    galleryItem.thumbURL = cursor.getString(0)
                    galleryItem.imageURL = cursor.getString(1)
                    galleryItem.details = cursor.getString(2)
                    galleryItem.position = index
                    JCPhotoGalleryData.photosList.add(galleryItem)
                    cursor.moveToNext()
                }
                cursor.close()
                database?.close()
            } else {
                FCDBData.recordsFound = false
                cursor.close()
                database?.close()
            }
        }
    }
}
