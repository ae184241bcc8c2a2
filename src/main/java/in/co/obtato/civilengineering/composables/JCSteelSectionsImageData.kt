/*
 * Holds one section's drawing data: an image resource id plus index-aligned arrays of dimension
 * labels and positions, defaulting to single placeholder entries until assigned.
 */
package `in`.co.obtato.civilengineering.composables

class JCSteelSectionsImageData {
    internal var imageResource: Int = -1
    internal var dimensions: Array<String> = arrayOf("NA")
    internal var xLocations: Array<Int> = arrayOf(0)
    internal var yLocations: Array<Int> = arrayOf(0)
    internal var directions: Array<Int> = arrayOf(0)
    internal var dimTextSize: Int = 20
    internal var anchorLocations: Array<Int> = arrayOf(0)
    internal var mmUnits: Array<String> = arrayOf("NA")
}
