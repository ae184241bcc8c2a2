package `in`.co.obtato.content.photos

/**
 * Process-wide state shared between photo screens for the current gallery.
 */
internal object JCPhotoGalleryData {
    internal var totalPhotos = 0

    internal var currentPhotoPosition = 0
    internal val photosList: MutableList<JCPhotoGalleryItem> =
        ArrayList()
    internal var photoFolder = ""
    internal var photoCategory = ""
}
