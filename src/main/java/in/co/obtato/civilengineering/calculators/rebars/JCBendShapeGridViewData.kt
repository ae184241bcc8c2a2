/*
 * Process-wide state for the bend shape grid: the chosen standard, the selected index and the
 * scroll position.
 */
package `in`.co.obtato.civilengineering.calculators.rebars

object JCBendShapeGridViewData {
    internal var bendShapeStandard = "BS 8666:2005"
    internal var bendShapeIndex = 0
    internal var bendShapeFirstVisibleIndex = 0
    internal var bendShapeFirstVisibleItemOffset = 0

    internal var formulaArray = arrayOf("")

    /**
     * This leaves bendShapeFirstVisibleItemOffset and the standard unchanged.
     */
    internal fun resetBendShapeGridIndex() {
        bendShapeIndex = 0
        bendShapeFirstVisibleIndex = 0
    }
}
