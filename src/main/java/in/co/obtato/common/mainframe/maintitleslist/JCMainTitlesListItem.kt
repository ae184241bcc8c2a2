package `in`.co.obtato.common.mainframe.maintitleslist

/**
 * Every text field starts as "NA" and position as 0, so a field that was never set reads "NA", not
 * null or empty. The fields are read and written as properties too (@JvmField keeps them clear of
 * the getters below).
 */
class JCMainTitlesListItem {

    @JvmField var position: Int = 0
    private var javaclass: String = "NA"
    @JvmField var title: String = "NA"
    @JvmField var detail: String = "NA"
    @JvmField var filter: String = "NA"
    @JvmField var deepLink: String = "NA"
    @JvmField var iconExtension: String = "NA"
    @JvmField var iconFolder: String = "NA"
    @JvmField var proStatus: String = "NA"

    fun getPosition(): Int {
        return position
    }

    /**
     * Any Int is stored as given, with no range check.
     */
    fun setPosition(mPosition: Int) {
        position = mPosition
    }

    /**
     * Returns the javaclass string stored by setClass, not the runtime class of this object.
     */
    fun getClass(): String {
        return javaclass
    }

    fun setClass(mClass: String) {
        javaclass = mClass
    }

    fun getTitle(): String {
        return title
    }

    fun setTitle(mTitle: String) {
        title = mTitle
    }

    fun getDetail(): String {
        return detail
    }

    fun setDetail(mDetail: String) {
        detail = mDetail
    }

    fun getFilter(): String {
        return filter
    }

    fun setFilter(mFilter: String) {
        filter = mFilter
    }

    fun getDeepLink(): String {
        return deepLink
    }

    fun setDeepLink(mDeepLink: String) {
        deepLink = mDeepLink
    }

    fun getIconExtension(): String {
        return iconExtension
    }

    fun setIconExtension(mIconExtension: String) {
        iconExtension = mIconExtension
    }

    fun getIconFolder(): String {
        return iconFolder
    }

    fun setIconFolder(mIconFolder: String) {
        iconFolder = mIconFolder
    }

    fun getProStatus(): String {
        return proStatus
    }

    fun setProStatus(mProStatus: String) {
        proStatus = mProStatus
    }

}
