/*
 * Puts a row of two text buttons, right-aligned, on the primary container colour. Each button
 * passes the activity to a helper that does the real work: feedback for Comment and sharing for
 * Share.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Comment
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedbackFunctions
import `in`.co.obtato.common.tools.share.FCShareFunctions

/**
 * Bar at the top of a screen: Comment opens the feedback screen (its subject is
 * JCFeedBackStatics.commentSubject, set by the screen) and Share shares the screen's deep link.
 */
@Composable
fun JCCommentShareBar(activity: MainActivity) {
    // Arrangement.End packs both buttons against the trailing edge, Comment before Share, with
    // only 6dp of horizontal padding around them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(horizontal = 6.dp),
        horizontalArrangement = Arrangement.End
    ) {
        // A new helper is built on each tap instead of being held across recompositions, so no
        // helper outlives a click.
        TextButton(onClick = { JCFeedbackFunctions(activity).showFeedBack() }) {
            // The icon has no contentDescription because the Text beside it already names the
            // button.
            Icon(Icons.AutoMirrored.Filled.Comment, contentDescription = null)
            Spacer(Modifier.width(6.dp))
            Text("Comment")
        }
        TextButton(onClick = { FCShareFunctions(activity).shareCurrentDeepLink() }) {
            Icon(Icons.Filled.Share, contentDescription = null)
            Spacer(Modifier.width(6.dp))
            Text("Share")
        }
    }
}
