package `in`.co.obtato.content.dictionary

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the dictionary alphabet grid screen.
 */
@Suppress("Misspell")
internal object JCDictionaryAlphabetGridComposableSingletons {

	/**
	 * Search icon shown inside the floating action button.
	 */
	val searchFabIcon: @Composable () -> Unit = {
		Icon(
			Icons.Filled.Search,
			"Floating action button.",
		)
	}
}
