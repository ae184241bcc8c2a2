package `in`.co.obtato.application

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

object AppConstants {

    /**
     * Left-bar colours of the list rows, picked by position % 5 (the five colours of the older
     * screens).
     */
    val leftBarColors = arrayOf("#FFDC89", "#FF89B5", "#668DE5", "#5AD0E5", "#CFF381")

    // Header image shown when the article of the day has no image of its own.
    val appHeader = R.drawable.common_app_header

    val notificationIcon = R.drawable.notification_icon

    // Font of the Construction calculator's display.
    val lcdScreenFont = FontFamily(Font(R.font.dos_font))
}
