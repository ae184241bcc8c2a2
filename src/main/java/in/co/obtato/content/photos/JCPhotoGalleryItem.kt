/*
 * Holds one gallery photo's index, thumbnail and image names, and detail text.
 */
package `in`.co.obtato.content.photos

class JCPhotoGalleryItem {
    var position = 0
    var thumbURL = ""
    var imageURL = ""
    var details = ""
}
