package `in`.co.obtato.content.dictionary

/**
 * position is the index in JCDictionaryData.termsList.
 */
class JCDictionaryTermItem {
    var position = 0
    var term = "NA"
    var definition = "NA"
}
