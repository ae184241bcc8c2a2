package `in`.co.obtato.common.support.email

import android.content.Intent
import android.net.Uri
import `in`.co.obtato.common.mainframe.MainActivity

class FCEmailFunctions(private val activity: MainActivity) {

    /**
     * Opens an e-mail app with the subject and plain-text body filled in; the user picks the
     * recipient.
     */
    fun emailStringData(emailString: String, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, emailString)
        activity.startActivity(Intent.createChooser(intent, "Email:"))
    }
}
