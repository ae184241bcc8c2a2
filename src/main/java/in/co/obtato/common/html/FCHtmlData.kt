package `in`.co.obtato.common.html

object FCHtmlData
{
    internal var webviewTitle: String = "Premium Version"
    internal var localWebPage: String = "pro_thanks.html"
    internal var internetWebPage: String = ""

    // Body markup the string fragments wrap in a full page with style.css.
    internal var HTMLString: String = ""
    internal var emailString: String = ""
}
