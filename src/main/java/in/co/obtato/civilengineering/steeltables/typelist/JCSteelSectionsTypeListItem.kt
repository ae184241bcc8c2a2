/*
 * Mutable holder for one section-type row; text fields default to NA.
 */
package `in`.co.obtato.civilengineering.steeltables.typelist

class JCSteelSectionsTypeListItem {
    var position = 0
    var title = "NA"
    var detail = "NA"
    var icon = "NA"
    var deepLink = "NA"
    var proStatus = "NA"
}
