/*
 * Pairs an abbreviation with its full form, each starting as "NA".
 */
package `in`.co.obtato.content.abbreviations

class AbbreviationInfo {
    internal var abbreviation: String
    internal var fullForm: String

    init {
        abbreviation = "NA"
        fullForm = "NA"
    }
}
