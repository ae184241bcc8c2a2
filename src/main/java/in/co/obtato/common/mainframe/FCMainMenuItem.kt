/*
 * Mutable holder for one main-menu entry's title, icon, type, class and deep link, each defaulting
 * to "NA".
 */
package `in`.co.obtato.common.mainframe

internal class FCMainMenuItem() {

    internal var menuTitle: String = "NA"

    internal var menuIcon: String = "NA"

    internal var menuType: String = "NA"

    internal var menuClass: String = "NA"

    internal var menuDeepLink: String = "NA"

}
