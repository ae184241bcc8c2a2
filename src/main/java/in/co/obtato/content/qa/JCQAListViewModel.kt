package `in`.co.obtato.content.qa

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class JCQAListViewModel : ViewModel() {

    /**
     * Compose state: the list screen recomposes when the loader assigns the rows.
     */
    var qaList by mutableStateOf(emptyList<JCQAItem>())
}
