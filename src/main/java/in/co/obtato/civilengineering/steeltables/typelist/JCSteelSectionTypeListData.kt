/*
 * Process-wide scroll and selection state for the type list; resetting zeroes the index and first
 * visible index but leaves the offset.
 */
package `in`.co.obtato.civilengineering.steeltables.typelist

object JCSteelSectionTypeListData {
    internal var steelSectionsTypeListFirstVisibleIndex = 0
    internal var steelSectionsTypeListFirstVisibleItemOffset = 0
    internal var steelSectionsTypeListIndex = 0

    internal fun resetSteelSectionsTypeListIndex() {
        steelSectionsTypeListIndex = 0
        steelSectionsTypeListFirstVisibleIndex = 0
    }
}
