/*
 * Draws one tappable thumbnail card for the photo gallery grid and opens the slideshow dialog when
 * it is tapped. The cell reads its thumbnail name from JCPhotoGalleryData.photosList at the given
 * position, so that list must hold an item there before the cell is drawn. A tap writes the same
 * position back into JCPhotoGalleryData.currentPhotoPosition and passes it to
 * JCSlideShowDialogFragment.
 */
package `in`.co.obtato.content.photos

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity

@Composable
fun JCPhotoGalleryGridCell(activity: MainActivity, position: Int) {
    val cardElevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    // The border is drawn inside the card's bounds, so taps on the white 6 dp edge also open the
    // slideshow.
    val modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)
        .clickable { onClick(activity, position) }
        .border(6.dp, Color.White, RoundedCornerShape(6.dp))
    // The thumbnail address is the gallery base path, then the shared photo folder, then the
    // item's thumbURL. The image is stretched to a 4:3 box (1.333), with a buffering drawable
    // while loading and an error drawable if the fetch fails.
    val card: @Composable ColumnScope.() -> Unit = {
        AsyncImage(
            model = "https://www.photo-gallery.example/images/gallery/" + JCPhotoGalleryData.photoFolder
                    + "/" + JCPhotoGalleryData.photosList[position].thumbURL,
            contentDescription = "",
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .fillMaxSize()
                .aspectRatio(1.333f),
            placeholder = painterResource(R.drawable.common_buffering_48dp),
            error = painterResource(R.drawable.common_thumb_download_error),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds)
    }
    return Card(
        modifier = modifier,
        elevation = cardElevation,
        content = card)
}

/**
 * The index is kept in shared data and also sent as the "position" argument. The dialog is
 * registered under the tag "Slideshow" in the activity's fragment manager.
 */
private fun onClick(activity: MainActivity, position: Int) {
    JCPhotoGalleryData.currentPhotoPosition = position
    val bundle = Bundle()
    bundle.putInt("position", position)
    val slideShowDialog = JCSlideShowDialogFragment()
    slideShowDialog.arguments = bundle
    slideShowDialog.show(activity.supportFragmentManager, "Slideshow")
}
