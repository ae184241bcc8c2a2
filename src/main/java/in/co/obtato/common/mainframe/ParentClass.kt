/*
 * Integer codes, one per named context. 4 is unassigned, so the values run 0 to 3 and 5 to 13.
 */
package `in`.co.obtato.common.mainframe

object ParentClass {
    const val MAINMENU=0
    const val FRONTGRID=1
    const val MAINTITLES=2
    const val SIMPLETITLES=3
    const val DEEPLINK=5
    const val NOTIFICATION=6
    const val MCQ=7
    const val QA=8
    const val SYMBOLSEARCH=9
    const val SITESEARCH=10
    const val DIMGRID=11
    const val ALPHABETGRID=12
    const val SHAPECODEGRID=13
}
