package `in`.co.obtato.common.mainframe

/**
 * Each field starts as "NA" until set, so the getters never return null or an empty value by
 * default.
 */
class MainMenuRecyclerData {

    private var menuTitle: String = "NA"
    private var menuIcon: String = "NA"
    private var menuType: String = "NA"
    private var menuClass: String = "NA"
    private var menuDeepLink: String = "NA"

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
