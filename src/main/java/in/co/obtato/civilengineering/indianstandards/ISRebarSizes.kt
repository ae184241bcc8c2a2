/*
 * Each bar size maps to a fixed cross-section area through the exhaustive when in getRebarCSArea.
 */
package `in`.co.obtato.civilengineering.indianstandards

enum class ISRebarSizes {
    MM6,
    MM8,
    MM10,
    MM12,
    MM14,
    MM16,
    MM20,
    MM25,
    MM32,
    MM40
}
