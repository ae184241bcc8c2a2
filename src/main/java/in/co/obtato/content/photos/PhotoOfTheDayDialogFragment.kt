/*
 * Shows a full-screen dialog with a title, detail text and a zoomable photo, all taken from
 * FCFirebaseData. Everything is read once when the view is created, so those fields must be set
 * before the dialog is shown.
 */
package `in`.co.obtato.content.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.notifications.FCFirebaseData

class PhotoOfTheDayDialogFragment : DialogFragment() {
    private lateinit var activity: MainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the full-screen, title-less theme applies before the dialog's window
        // is built.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fc_photo_of_the_day, container, false)
        // The cast throws if the host is not MainActivity. The activity is then used only as the
        // Picasso request tag.
        activity = getActivity() as MainActivity
        val titleView = rootView.findViewById<TextView>(R.id.titleView)
        val detailsView = rootView.findViewById<TextView>(R.id.detailsView)
        val photoView: PhotoView = rootView.findViewById(R.id.photoView)
        titleView.text = FCFirebaseData.title
        detailsView.text = FCFirebaseData.details
        // FCFirebaseData.filter supplies the path after the gallery base address. Picasso shows
        // the loading drawable meanwhile and the error drawable on failure.
        Picasso.get().load("https://www.photo-gallery.example/images/gallery/" + FCFirebaseData.filter)
            .placeholder(R.drawable.common_loading_animation)
            .error(R.drawable.content_photo_download_error).tag(activity).into(photoView)
        return rootView
    }
}
