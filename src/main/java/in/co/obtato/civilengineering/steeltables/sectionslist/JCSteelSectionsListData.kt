/*
 * Holds the section list's selected index and first visible index in one shared object, and
 * resetSteelSectionsListIndex returns both to zero.
 */
package `in`.co.obtato.civilengineering.steeltables.sectionslist

internal object JCSteelSectionsListData {

    internal var steelSectionsListIndex = 0
    internal var steelSectionsListFirstVisibleIndex = 0

    internal fun resetSteelSectionsListIndex() {
        steelSectionsListIndex = 0
        steelSectionsListFirstVisibleIndex = 0
    }
}
