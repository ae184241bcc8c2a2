/*
 * A plain holder for one grid entry's position, title, icon and pro status.
 */
package `in`.co.obtato.civilengineering.calculators.rebars

class JCBendShapeGridItem {

    var position = 0

    var title = "NA"

    var icon = "NA"

    var proStatus = "no"
}
