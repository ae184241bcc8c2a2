/*
 * Holds fixed label positions for section drawings, with one group of four parallel arrays per
 * section type: X positions, Y positions, anchor words and unit strings. Entries at the same index
 * describe one label, so all four arrays in a group have the same length. For example, the beam
 * group's index 6 is (15, 231) with anchor "start" and unit "deg". Anchors are always "start",
 * "middle" or "end", and units are "mm", "deg" or "na". @JvmField makes each array a plain static
 * field for Java callers. Because they are vars, any caller can swap in a new array, and every
 * group must still keep equal lengths.
 */
package `in`.co.obtato.civilengineering.steeltables

object SteelSectionsDimensionData {

    /**
     * Nine labels; index 6 is the only "deg" entry, and indices 0 and 1 are "na".
     */
    @JvmField var isbeamsectionsXLocations: IntArray = intArrayOf(230, 273, 470, 259, 335, 343, 15, 149, 130)
    @JvmField var isbeamsectionsYLocations: IntArray = intArrayOf(546, 591, 270, 476, 322, 98, 231, 307, 353)
    @JvmField var isbeamsectionsAnchorLocations: Array<String> = arrayOf("start", "start", "end", "middle", "middle", "start", "start", "end", "end")
    @JvmField var isbeamsectionsMMUnits: Array<String> = arrayOf("na", "na", "mm", "mm", "mm", "mm", "deg", "mm", "mm")

    /**
     * Same anchors and units as the beam group, with moved points; for example, label 2 sits at
     * (480, 300) instead of (470, 270).
     */
    @JvmField var iscolumnsectionsXLocations: IntArray = intArrayOf(230, 273, 480, 267, 345, 366, 22, 107, 97)
    @JvmField var iscolumnsectionsYLocations: IntArray = intArrayOf(546, 591, 300, 491, 340, 96, 251, 331, 385)
    @JvmField var iscolumnsectionsAnchorLocations: Array<String> = arrayOf("start", "start", "end", "middle", "middle", "start", "start", "end", "end")
    @JvmField var iscolumnsectionsMMUnits: Array<String> = arrayOf("na", "na", "mm", "mm", "mm", "mm", "deg", "mm", "mm")

    /**
     * Nine labels with no "deg" entry; only indices 0 and 1 are "na".
     */
    @JvmField var isequalleganglesXLocations: IntArray = intArrayOf(228, 269, 90, 314, 272, 352, 220, 480, 210)
    @JvmField var isequalleganglesYLocations: IntArray =  intArrayOf(545, 586, 262, 465, 190, 353, 85, 347, 426)
    @JvmField var isequalleganglesAnchorLocations: Array<String> = arrayOf("start", "start", "end", "middle", "start", "middle", "start", "end", "middle")
    @JvmField var isequalleganglesMMUnits: Array<String> = arrayOf("na", "na", "mm", "mm", "mm", "mm", "mm", "mm", "mm")

    /**
     * Five labels, all "mm"; the two "start" points near y 548 and 591, which are "na" in most
     * other groups, are millimetre values here.
     */
    @JvmField var ishollowrectangularsteelsectionsXLocations: IntArray = intArrayOf(113, 284, 428, 233, 272)
    @JvmField var ishollowrectangularsteelsectionsYLocations: IntArray = intArrayOf(278, 482, 338, 548, 591)
    @JvmField var ishollowrectangularsteelsectionsAnchorLocations: Array<String> = arrayOf("end", "middle", "start", "start", "start")
    @JvmField var ishollowrectangularsteelsectionsMMUnits: Array<String> = arrayOf("mm", "mm", "mm", "mm", "mm")

    /**
     * Four labels; the two "na" entries come last, at (232, 550) and (273, 592).
     */
    @JvmField var ishollowsquaresteelsectionsXLocations: IntArray = intArrayOf(270, 217, 232, 273)
    @JvmField var ishollowsquaresteelsectionsYLocations: IntArray = intArrayOf(490, 113, 550, 592)
    @JvmField var ishollowsquaresteelsectionsAnchorLocations: Array<String> = arrayOf("middle", "middle", "start", "start")
    @JvmField var ishollowsquaresteelsectionsMMUnits: Array<String> = arrayOf("mm", "mm", "na", "na")

    /**
     * Nine labels with no "deg"; indices 0 and 1 are "na".
     */
    @JvmField var isparallelflangechannelsXLocations: IntArray = intArrayOf(230, 274, 415, 248, 144, 295, 270, 374, 144)
    @JvmField var isparallelflangechannelsYLocations: IntArray = intArrayOf(545, 587, 254, 485, 320, 84, 321, 358, 477)
    @JvmField var isparallelflangechannelsAnchorLocations: Array<String> = arrayOf("start", "start", "end", "middle", "end", "start", "start", "start", "end")
    @JvmField var isparallelflangechannelsMMUnits: Array<String> = arrayOf("na", "na", "mm", "mm", "mm", "mm", "mm", "mm", "mm")

    /**
     * Three labels: a single "mm" label at (128, 355), then two "na" labels.
     */
    @JvmField var isroundbarsXLocations: IntArray = intArrayOf(128, 230, 273)
    @JvmField var isroundbarsYLocations: IntArray =  intArrayOf(355, 545, 590)
    @JvmField var isroundbarsAnchorLocations: Array<String> = arrayOf("middle", "start", "start")
    @JvmField var isroundbarsMMUnits: Array<String> = arrayOf("mm", "na", "na")

    /**
     * Ten labels, one more than the parallel flange group; "deg" sits at index 6, at (31, 202).
     */
    @JvmField var isslopingflangechannelsXLocations: IntArray = intArrayOf(226, 272, 475, 265, 99, 298, 31, 304, 409, 160)
    @JvmField var isslopingflangechannelsYLocations: IntArray = intArrayOf(545, 585, 264, 489, 285, 70, 202, 309, 354, 482)
    @JvmField var isslopingflangechannelsAnchorLocations: Array<String> = arrayOf("start", "start", "end", "middle", "end", "start", "start", "start", "start", "end")
    @JvmField var isslopingflangechannelsMMUnits: Array<String> = arrayOf("na", "na", "mm", "mm", "mm", "mm", "deg", "mm", "mm", "mm")

    /**
     * Seven labels: two "mm" labels first, then five "na" labels running down from y 425 to 580.
     */
    @JvmField var issteeltubesXLocations: IntArray = intArrayOf(113, 263, 232, 271, 325, 385, 382)
    @JvmField var issteeltubesYLocations: IntArray = intArrayOf(144, 136, 425, 470, 506, 543, 580)
    @JvmField var issteeltubesAnchorLocations: Array<String> = arrayOf("end", "start", "start", "start", "start", "start", "start")
    @JvmField var issteeltubesMMUnits: Array<String> = arrayOf("mm", "mm", "na", "na", "na", "na", "na")

    /**
     * Ten labels; "na" appears at indices 0, 1 and 9.
     */
    @JvmField var isunequalleganglesXLocations: IntArray = intArrayOf(231, 273, 107, 278, 257, 327, 230, 437, 111, 336)
    @JvmField var isunequalleganglesYLocations: IntArray = intArrayOf(542, 585, 255, 469, 154, 350, 85, 350, 468, 210)
    @JvmField var isunequalleganglesAnchorLocations: Array<String> = arrayOf("start", "start", "end", "middle", "start", "start", "start", "end", "start", "start")
    @JvmField var isunequalleganglesMMUnits: Array<String> = arrayOf("na", "na", "mm", "mm", "mm", "mm", "mm", "mm", "mm", "na")

    /**
     * Same anchors and units as the round bars group; only the first point differs, at (277, 485).
     */
    @JvmField var issquarebarsXLocations: IntArray = intArrayOf(277, 230, 273)
    @JvmField var issquarebarsYLocations: IntArray = intArrayOf(485, 550, 590)
    @JvmField var issquarebarsAnchorLocations: Array<String> = arrayOf("middle", "start", "start")
    @JvmField var issquarebarsMMUnits: Array<String> = arrayOf("mm", "na", "na")

}
