package `in`.co.obtato.common.support.email

import android.content.Intent
import `in`.co.obtato.common.mainframe.MainActivity

class FCEmailFunctions(private val activity: MainActivity) {

    /**
     * Hands the text to an e-mail app, with the subject filled in.
     */
    fun emailStringData(text: String, subject: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, "Send Email"))
    }
}
