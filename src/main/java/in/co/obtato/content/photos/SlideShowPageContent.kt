/*
 * Draws one page of a full-screen photo slideshow shown in a pager. Each page has a zoomable image
 * loaded from a URL built from the shared gallery data, a position counter and a caption. Below
 * them sit previous, share and next buttons. The page and its buttons share one PagerState: the
 * arrows scroll it one page either way, with coroutines launched on the supplied scope. Sharing
 * goes through the fragment's activity.
 */
package `in`.co.obtato.content.photos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.composables.JCZoomableAsyncImageView
import `in`.co.obtato.common.composables.M3FilledIconButtonBigger
import `in`.co.obtato.common.support.image.FCImageFunctionsJava

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the scope and pager state that every page's navigation buttons act on, plus the fragment
 * whose activity is used for sharing and alerts.
 */
class SlideShowPageContent(private val scope: CoroutineScope, private val state: PagerState, private val fragment: JCSlideShowDialogFragment) {
	@Composable
	operator fun invoke(modifier: PagerScope, i: Int) {
		// The URL joins the gallery folder with this photo's imageURL. i must be a valid index
		// into photosList, or the lookup throws.
		val imageLargePath =
			"https://www.photo-site.example/images/gallery/${JCPhotoGalleryData.photoFolder}/${JCPhotoGalleryData.photosList[i].imageURL}"
		Box(modifier = Modifier.background(color = Color.Black), contentAlignment = Alignment.TopStart) {
			Row(
				modifier = Modifier.fillMaxWidth().fillMaxHeight(1f),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top,
			) {
				JCZoomableAsyncImageView(imageLargePath)
			}
			Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
				// The counter is 1-based: page 0 shows "1 of N". N comes from totalPhotos, not
				// from the size of photosList.
				Text(
					text = "${i + 1} of ${JCPhotoGalleryData.totalPhotos}",
					modifier = Modifier.padding(16.dp),
					color = Color.White,
					style = MaterialTheme.typography.bodyLarge
				)
				val details = JCPhotoGalleryData.photosList[i].details
				Text(
					text = details,
					modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.primary).padding(16.dp),
					color = MaterialTheme.colorScheme.onPrimaryContainer,
					textAlign = TextAlign.Center,
					style = MaterialTheme.typography.bodyLarge
				)
				// This weighted spacer pushes the button row toward the bottom, with a fixed 60 dp
				// gap kept below it.
				Spacer(Modifier.weight(1f))
				Row(
					modifier = Modifier.padding(horizontal = 6.dp, vertical = 12.dp),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top
				) {
					M3FilledIconButtonBigger(
						iconId = R.drawable.common_left_arrow_24dp, onClick = { goToPreviousPage(i) }
					)
					// Equal-weight spacers on both sides of the share button spread the three
					// buttons across the row.
					Spacer(Modifier.weight(1f))
					M3FilledIconButtonBigger(
						iconId = R.drawable.common_share_24dp, onClick = { sharePhoto(imageLargePath, i) }
					)
					Spacer(Modifier.weight(1f))
					M3FilledIconButtonBigger(
						iconId = R.drawable.common_right_arrow_24dp, onClick = { goToNextPage(i) }
					)
				}
				Spacer(Modifier.height(60.dp))
			}
		}
	}
	private fun goToNextPage(i: Int) {
		// On the last page this does nothing. For example, with 10 photos, page 9 stays put, while
		// page 3 jumps to page 4.
		if (i != JCPhotoGalleryData.totalPhotos - 1) {
			scope.launch { state.scrollToPage(i.plus(1)) }
		}
	}
	private fun sharePhoto(imageLargePath: String, i: Int) {
		// Sharing only runs when proVersion is set. Otherwise an alert dialog is shown through the
		// fragment's activity.
		if (FreePaid.proVersion)
			FCImageFunctionsJava(fragment.activity).shareImageFromURL(imageLargePath, JCPhotoGalleryData.photosList[i].details)
		else
			fragment.activity.dialogBoxFunctions.alert("This is  pro feature. Please buy pro version", "Pro Feature..!!")
	}
	
	private fun goToPreviousPage(i: Int) {
		// On the first page this does nothing. Otherwise it jumps to i - 1, since scrollToPage
		// moves without animating.
		if (i != 0) {
			scope.launch { state.scrollToPage(i.minus(1)) }
		}
	}
}
