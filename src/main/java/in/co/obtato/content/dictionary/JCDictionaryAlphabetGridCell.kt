/*
 * Renders one alphabet letter as a bordered, clickable card in the dictionary grid. A tap stores
 * the letter in JCDictionaryData and then loads the terms list fragment through
 * FCFragmentFunctions, in that order.
 */
package `in`.co.obtato.content.dictionary

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

/**
 * A grid cell showing a single alphabet; clicking it opens the terms list for that alphabet.
 */
@Suppress("FunctionName", "ktlint:standard:function-naming")
@Composable
fun JCDictionaryAlphabetGridCell(
	activity: MainActivity,
	alphabet: String,
	index: Int,
) {
	// Modifier order sets the layout: the first 6dp padding stays outside the clickable area, the
	// shadow, background and border, while the last padding spaces the letter inside the border.
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.padding(6.dp)
			.clickable { onClick(activity, alphabet) }
			.shadow(2.dp)
			.background(MaterialTheme.colorScheme.background)
			.border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(6.dp))
			.padding(start = 6.dp, top = 8.dp, end = 6.dp, bottom = 8.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Text(
			text = alphabet,
			color = MaterialTheme.colorScheme.primary,
			style = MaterialTheme.typography.titleLarge,
		)
	}
}

/**
 * Stores the selected alphabet and opens the terms list fragment.
 */
private fun onClick(
	activity: MainActivity,
	alphabet: String,
) {
	// The letter is stored before the fragment load is requested.
	JCDictionaryData.setCurrentAlphabet(alphabet)
	// The fragment is named by its fully qualified class name, so renaming or moving that class
	// means updating this string.
	FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.content.dictionary.JCDictionaryTermsListFragment")
}
