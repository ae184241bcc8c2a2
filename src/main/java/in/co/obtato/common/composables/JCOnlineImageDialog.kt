/*
 * Shows a remote image in a dialog, on a card with 16dp rounded corners and the title above the
 * image. Coil's AsyncImage loads the picture from imgUrl.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage

/**
 * A dialog with a title over an image loaded from imgUrl; a tap outside closes it.
 */
@Composable
fun JCOnlineImageDialog(onDismissRequest: () -> Unit, imgUrl: String, title: String) {
    // The caller decides whether the dialog is shown. onDismissRequest must clear that state, or
    // the dialog stays open after a back press or an outside tap.
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                // FillWidth scales the image to the card's width and lets its height follow the
                // aspect ratio. The title also serves as contentDescription for screen readers.
                AsyncImage(
                    model = imgUrl,
                    contentDescription = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}
