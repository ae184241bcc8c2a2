package `in`.co.obtato.content.standards

class JCStandardsItem {

    private var position: Int = 0

    private var category: String = "NA"

    private var number: String = "NA"

    private var title: String = "NA"

    /**
     * "NA" marks an absent link. The row shows the web link icon only when this differs from "NA".
     */
    private var webLink: String = "NA"

    fun getCategory(): String = category

    fun getNumber(): String = number

    fun getPosition(): Int = position

    fun getTitle(): String = title

    fun getWebLink(): String = webLink

    fun setCategory(mCategory: String) {
        category = mCategory
    }

    fun setNumber(mNumber: String) {
        number = mNumber
    }

    fun setPosition(mPosition: Int) {
        position = mPosition
    }

    fun setTitle(mTitle: String) {
        title = mTitle
    }

    fun setWebLik(mWebLink: String) {
        webLink = mWebLink
    }

}
