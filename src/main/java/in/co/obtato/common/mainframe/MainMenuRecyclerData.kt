/*
 * Holds one menu entry's title, icon, type, class and deep link as strings. The Kotlin properties
 * and the get/set functions read and write the same private fields, so a value set through one is
 * seen through the other.
 */
package `in`.co.obtato.common.mainframe

class MainMenuRecyclerData {

    /**
     * Each field starts as "NA" and keeps that value until a setter assigns another. Nothing here
     * checks the strings.
     */
    private var menuTitle: String = "NA"
    private var menuIcon: String = "NA"
    private var menuType: String = "NA"
    private var menuClass: String = "NA"
    private var menuDeepLink: String = "NA"

    // Property access for the Kotlin callers (the accessors' JVM names keep clear of the functions
    // below and of Object.getClass()).
    var title: String
        @JvmName("title") get() = menuTitle
        @JvmName("title") set(value) { menuTitle = value }
    var icon: String
        @JvmName("icon") get() = menuIcon
        @JvmName("icon") set(value) { menuIcon = value }
    var type: String
        @JvmName("type") get() = menuType
        @JvmName("type") set(value) { menuType = value }
    var deepLink: String
        @JvmName("deepLink") get() = menuDeepLink
        @JvmName("deepLink") set(value) { menuDeepLink = value }
    var `class`: String
        @JvmName("menuClass") get() = menuClass
        @JvmName("menuClass") set(value) { menuClass = value }

    /**
     * Returns the stored menu class string, the same value as the `class` property.
     */
    fun getClass(): String {
        return menuClass
    }
    fun setClass(mClass: String) {
       menuClass= mClass
    }

    fun getTitle(): String {
        return menuTitle
    }

    fun setTitle(mTitle: String) {
        menuTitle = mTitle
    }
    fun getDeepLink(): String {
        return menuDeepLink
    }

    fun setDeepLink(mDeepLink: String) {
        menuDeepLink = mDeepLink
    }

    fun getIcon(): String {
        return menuIcon
    }

    fun setIcon(mIcon: String) {
        menuIcon=mIcon
    }
    fun getType(): String {
        return menuType
    }

    fun setType(mType: String) {
        menuType = mType
    }
}
