package `in`.co.obtato.content.shortcuts

/**
 * Selection state kept for the whole process. currentShortcutsCategory filters the category query.
 */
object JCShortcutsData {
    // List Position for shortcutCategoryList
    internal var shortcutCategoryListIndex = 0
    // List first visible index for shortcutCategoryList
    internal var shortcutCategoryListFirstVisibleIndex = 0
    // User selected software
    internal var currentSoftware = ""
    // User selected shortcuts category
    internal var currentShortcutsCategory = ""
}
