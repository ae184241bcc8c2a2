/*
 * Declaration order indexes IS456Data.rebarFy, so reordering these entries changes every fy
 * lookup.
 */
package `in`.co.obtato.civilengineering.indianstandards

enum class ISRebarGrades {
    FE250,
    FE415,
    FE500
}
