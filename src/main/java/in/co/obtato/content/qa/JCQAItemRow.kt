/*
 * Draws one question card from the view model's list and lets a tap reveal or hide its answer with
 * an animation. The item is looked up by index in JCQAListViewModel.qaList. The shown-or-hidden
 * flag lives in the row's own remembered state, so no other row or screen sees it.
 */
package `in`.co.obtato.content.qa

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.composables.JCVerticalBar

/**
 * A question; a tap shows or hides its answer below it.
 */
@Composable
fun JCQAItemRow(viewModel: JCQAListViewModel, position: Int) {
    // position must be a valid index of qaList. Reading that Compose state makes this row
    // recompose when the list is replaced.
    val qaItem = viewModel.qaList[position]
    // Kept only while the row stays in composition; a row that leaves it and returns starts with
    // the answer hidden again.
    val showAnswer = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .clickable { showAnswer.value = !showAnswer.value }
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
            .shadow(6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.surface),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The bar colour cycles by position modulo 5, e.g. question 6 takes entry 1.
        JCVerticalBar(AppConstants.leftBarColors[position % 5], 8.dp)
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = qaItem.question,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.primary
            )
            // The card grows and shrinks as the answer animates in and out, since its height
            // follows its content.
            AnimatedVisibility(visible = showAnswer.value) {
                Text(
                    text = qaItem.answer,
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}
