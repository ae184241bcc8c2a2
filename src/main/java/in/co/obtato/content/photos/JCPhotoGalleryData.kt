package `in`.co.obtato.content.photos

import androidx.compose.runtime.mutableStateListOf

/**
 * Process-wide state shared between photo screens for the current gallery.
 */
internal object JCPhotoGalleryData {
    internal var totalPhotos = 0

    internal var currentPhotoPosition = 0
    // Compose state: the grid shows the rows as the loader adds them.
    internal val photosList: MutableList<JCPhotoGalleryItem> =
        mutableStateListOf()
    internal var photoFolder = ""
    internal var photoCategory = ""
}
