/*
 * Holds one list row: the database id as text, the designation shown as its title, and its
 * zero-based position.
 */
package `in`.co.obtato.civilengineering.steeltables.sectionslist

class JCSteelSectionsListItem {

    internal var rowID = "0"
    internal var sectionTitle = "NA"
    internal var position = 0
}
