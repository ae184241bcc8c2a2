package `in`.co.obtato.content.dictionary

import androidx.compose.runtime.mutableStateListOf

/**
 * The dictionary screens' shared state. termsList is Compose state: the screens read it while the
 * loader fills it from the IO dispatcher.
 */
object JCDictionaryData {
    val alphabets = ('A'..'Z').map { it.toString() }

    private var alphabet = "A"
    val currentAlphabet: String get() = alphabet

    fun setCurrentAlphabet(letter: String) {
        alphabet = letter
    }

    var fromSearch = false
    var dictionaryTermsListFirstVisibleIndex = 0

    val termsList = mutableStateListOf<JCDictionaryTermItem>()
    var totalNumberOfTerms = 0

    /**
     * Index in termsList of the term whose definition opens first.
     */
    var currentSelectionIndex = 0
}
