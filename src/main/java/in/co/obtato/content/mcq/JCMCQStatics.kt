/*
 * Process-wide mutable holder for the current MCQ title and two list index values.
 */
package `in`.co.obtato.content.mcq

object JCMCQStatics {
    // MCQ
    internal var currentMCQTitle: String = ""
    internal var mcqCategoryListIndex: Int = 0
    internal var mcqCategoryListFirstVisibleIndex: Int = 0
}
