/*
 * Holds the loaded checklist rows and an update row count as Compose state, so reassigning either
 * one recomposes the code that reads it.
 */
package `in`.co.obtato.content.checklist

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel

class JCCheckListViewModel(application: Application) : AndroidViewModel(application) {

    var checkList by mutableStateOf(emptyList<JCCheckListItem>())
    var rowsAffected by mutableIntStateOf(0)

}
