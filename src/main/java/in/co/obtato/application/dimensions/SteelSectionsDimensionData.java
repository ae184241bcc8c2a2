/*
 * Holds static, package-only lookup tables for the steel section types, one group of four parallel
 * arrays per type: integer X and Y locations, an anchor word (start, middle or end) and a unit tag
 * (mm, deg or na). Within each group all four arrays have the same length and entry i of each
 * belongs to the same item, so an item is read by using one index across the group. For example,
 * index 6 of the isbeamsections arrays gives X 15, Y 231, anchor start and unit deg.
 */
package in.co.obtato.application.dimensions;

class SteelSectionsDimensionData {
    
    /**
     * Nine entries per array; any change must keep the four isbeamsections arrays the same length
     * and in the same order.
     */
    static int[] isbeamsectionsXLocations = {230, 273, 470, 259, 335, 343, 15, 149, 130};
    static int[] isbeamsectionsYLocations = {546, 591, 270, 476, 322, 98, 231, 307, 353};
    static String[] isbeamsectionsAnchorLocations = {"start", "start", "end", "middle", "middle", "start", "start", "end", "end"};
    static String[] isbeamsectionsMMUnits = {"na", "na", "mm", "mm", "mm", "mm", "deg", "mm", "mm"};


    /**
     * Nine entries with the same anchors and units as the beam group; only the locations differ.
     */
    static int[] iscolumnsectionsXLocations = {230, 273, 480, 267, 345, 366, 22, 107, 97};
    static int[] iscolumnsectionsYLocations = {546, 591, 300, 491, 340, 96, 251, 331, 385};
    static String[] iscolumnsectionsAnchorLocations = {"start", "start", "end", "middle", "middle", "start", "start", "end", "end"};
    static String[] iscolumnsectionsMMUnits = {"na", "na", "mm", "mm", "mm", "mm", "deg", "mm", "mm"};


    /**
     * Nine entries; every unit is mm apart from the first two, which are na.
     */
    static int[] isequalleganglesXLocations = {228, 269, 90, 314, 272, 352, 220, 480, 210};
    static int[] isequalleganglesYLocations = {545, 586, 262, 465, 190, 353, 85, 347, 426};
    static String[] isequalleganglesAnchorLocations = {"start", "start", "end", "middle", "start", "middle", "start", "end", "middle"};
    static String[] isequalleganglesMMUnits = {"na", "na", "mm", "mm", "mm", "mm", "mm", "mm", "mm"};


    /**
     * Five entries, all in mm.
     */
    static int[] ishollowrectangularsteelsectionsXLocations = {113, 284, 428, 233, 272};
    static int[] ishollowrectangularsteelsectionsYLocations = {278, 482, 338, 548, 591};
    static String[] ishollowrectangularsteelsectionsAnchorLocations = {"end", "middle", "start", "start", "start"};
    static String[] ishollowrectangularsteelsectionsMMUnits = {"mm", "mm", "mm", "mm", "mm"};


    /**
     * Four entries: two in mm, then two na.
     */
    static int[] ishollowsquaresteelsectionsXLocations = {270, 217, 232, 273};
    static int[] ishollowsquaresteelsectionsYLocations = {490, 113, 550, 592};
    static String[] ishollowsquaresteelsectionsAnchorLocations = {"middle", "middle", "start", "start"};
    static String[] ishollowsquaresteelsectionsMMUnits = {"mm", "mm", "na", "na"};


    /**
     * Nine entries: two na, then seven mm.
     */
    static int[] isparallelflangechannelsXLocations = {230, 274, 415, 248, 144, 295, 270, 374, 144};
    static int[] isparallelflangechannelsYLocations = {545, 587, 254, 485, 320, 84, 321, 358, 477};
    static String[] isparallelflangechannelsAnchorLocations = {"start", "start", "end", "middle", "end", "start", "start", "start", "end"};
    static String[] isparallelflangechannelsMMUnits = {"na", "na", "mm", "mm", "mm", "mm", "mm", "mm", "mm"};


    /**
     * Three entries; only the first has a mm unit.
     */
    static int[] isroundbarsXLocations = {128, 230, 273};
    static int[] isroundbarsYLocations = {355, 545, 590};
    static String[] isroundbarsAnchorLocations = {"middle", "start", "start"};
    static String[] isroundbarsMMUnits = {"mm", "na", "na"};


    /**
     * Ten entries, tied with isunequallegangles as the largest group; entry 6 is its one deg unit.
     */
    static int[] isslopingflangechannelsXLocations = {226, 272, 475, 265, 99, 298, 31, 304, 409, 160};
    static int[] isslopingflangechannelsYLocations = {545, 585, 264, 489, 285, 70, 202, 309, 354, 482};
    static String[] isslopingflangechannelsAnchorLocations = {"start", "start", "end", "middle", "end", "start", "start", "start", "start", "end"};
    static String[] isslopingflangechannelsMMUnits = {"na", "na", "mm", "mm", "mm", "mm", "deg", "mm", "mm", "mm"};


    /**
     * Seven entries: two mm, then five na.
     */
    static int[] issteeltubesXLocations = {113, 263, 232, 271, 325, 385, 382};
    static int[] issteeltubesYLocations = {144, 136, 425, 470, 506, 543, 580};
    static String[] issteeltubesAnchorLocations = {"end", "start", "start", "start", "start", "start", "start"};
    static String[] issteeltubesMMUnits = {"mm", "mm", "na", "na", "na", "na", "na"};


    /**
     * Ten entries; the first two and the last are na, the rest mm.
     */
    static int[] isunequalleganglesXLocations = {231, 273, 107, 278, 257, 327, 230, 437, 111, 336};
    static int[] isunequalleganglesYLocations = {542, 585, 255, 469, 154, 350, 85, 350, 468, 210};
    static String[] isunequalleganglesAnchorLocations = {"start", "start", "end", "middle", "start", "start", "start", "end", "start", "start"};
    static String[] isunequalleganglesMMUnits = {"na", "na", "mm", "mm", "mm", "mm", "mm", "mm", "mm", "na"};


    /**
     * Three entries with the same anchors and units as isroundbars, but with different locations.
     */
    static int[] issquarebarsXLocations = {277, 230, 273};
    static int[] issquarebarsYLocations = {485, 550, 590};
    static String[] issquarebarsAnchorLocations = {"middle", "start", "start"};
    static String[] issquarebarsMMUnits = {"mm", "na", "na"};
}
