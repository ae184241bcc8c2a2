/*
 * Edits the user's profile: a name and e-mail kept in preferences, and a picture file. A picked
 * image is decoded, resized, saved as user_profile.jpg, and a version counter is bumped so the
 * picture view loads it again. Name and e-mail live in local Compose state, read once from the
 * "user_name" and "user_email" preferences. Save writes them through JCFeedbackFunctions,
 * refreshes the drawer, then reopens FCMainData.parentFragmentClass, which onCreateView set to the
 * screen that was current before.
 */
package `in`.co.obtato.common.tools.feedback

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import de.hdodenhof.circleimageview.CircleImageView
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.image.FCImageFunctions
import `in`.co.obtato.common.support.preferences.FCPreferencesFunctions
import `in`.co.obtato.theme.AppTheme

/**
 * The user's profile: the name and e-mail the feedback form starts with, and the picture
 * (filesDir/user_profile.jpg) that the home screen and the drawer show.
 */
class JCUserDetailsFragment : Fragment() {

    /**
     * Assigned in onCreateView, which runs before the picker can be launched, so the picker
     * callback can use it.
     */
    internal lateinit var activity: MainActivity

    // Bumped when a new picture is saved, so the picture view loads it again.
    private var pictureVersion by mutableIntStateOf(0)

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. A cancelled pick gives a null uri, and then nothing changes.
     */
    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        val bitmap = uri?.let { activity.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
        if (bitmap != null) {
            // Overwrites the same file name on every pick, so only the latest picture is kept.
            FCImageFunctions(activity).saveBitmap(FCImageFunctions.resizeBitmap(bitmap, 300f, true), "user_profile.jpg")
            pictureVersion++
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity = getActivity() as MainActivity
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        activity.toolbar.title = "Profile"

        val preferences = FCPreferencesFunctions(activity)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The value is read from preferences only on first composition; later edits
                    // stay in this state until Save writes them.
                    var userName by remember { mutableStateOf(preferences.getStringPreference("user_name", "")!!) }
                    var userEmail by remember { mutableStateOf(preferences.getStringPreference("user_email", "")!!) }
                    Column(
                        Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The factory builds the view once; update runs on first composition and
                        // again whenever a state it reads changes.
                        AndroidView(
                            factory = { CircleImageView(it) },
                            // Reading pictureVersion here runs this again after each new picture.
                            update = { if (pictureVersion >= 0) FCImageFunctions(activity).loadProfileImage(it) },
                            modifier = Modifier.size(120.dp)
                        )
                        // The MIME filter limits the system picker to images.
                        TextButton(onClick = { pickPicture.launch("image/*") }) { Text("Change Picture") }
                        OutlinedTextField(userName, { userName = it }, Modifier.fillMaxWidth(), label = { Text("Name") })
                        OutlinedTextField(userEmail, { userEmail = it }, Modifier.fillMaxWidth(), label = { Text("E-mail") })
                        // Order matters: the values are saved before the drawer refreshes, so the
                        // drawer reads the new ones, and navigation comes last.
                        Button(onClick = {
                            JCFeedbackFunctions(activity).saveUserNameAndEmail(userName, userEmail)
                            activity.drawer.updateDrawerUI()
                            FCFragmentFunctions(activity).loadFragmentByName(FCMainData.parentFragmentClass)
                        }, modifier = Modifier.fillMaxWidth()) { Text("Save") }
                    }
                }
            }
        }
    }
}
