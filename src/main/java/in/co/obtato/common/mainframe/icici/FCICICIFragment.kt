/*
 * Sets up the main-menu screen once its view exists. It sets the toolbar and feedback subject and
 * resets shared FCMainData state, then shows the banner container for non-pro users. It also wires
 * the remote-config message and the profile image, and lays out the grid with a device-dependent
 * number of columns. The grid contents are filled by FCICICIGridLoadCoroutine in a coroutine whose
 * Job is kept, so onDestroyView can cancel it. activity and binding are lateinit and assigned
 * first in onViewCreated, so anything that uses them must run after that.
 */
package `in`.co.obtato.common.mainframe.icici

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.application.databinding.FcMainIciciFragmentBinding
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.html.ArticleOfTheDayClicker
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.ParentClass
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.image.FCImageFunctions
import `in`.co.obtato.common.support.remoteconfig.FCRemoteConfigData
import `in`.co.obtato.common.support.remoteconfig.MessageButtonClicker
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The Fragment constructor inflates this layout itself, so onViewCreated only has to bind to the
 * view it receives.
 */
class FCICICIFragment : Fragment(`in`.co.obtato.application.R.layout.fc_main_icici_fragment) {
    private lateinit var activity: MainActivity
    private lateinit var binding: FcMainIciciFragmentBinding
    private var gridJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FcMainIciciFragmentBinding.bind(view)
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        activity = getActivity() as MainActivity

        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        activity.toolbar.title = "Civil Engineering"
        JCFeedBackStatics.commentSubject="Civil Engineering"

        FCMainData.backpressCount = 0
        AppFunctions().resetApp()

        // canonicalName is non-null for a named top-level class like this one, so the !! holds
        // here.
        FCMainData.currentFragmentClass = this::class.java.canonicalName!!
        FCMainData.parentFragmentClass = "none"
        activity.toolbar.title = "Civil Engineering"

        if(!FreePaid.proVersion) {
            activity.bannerAdContainer.visibility = View.VISIBLE
        }

        binding.articleOfTheDayParentView.setOnClickListener(ArticleOfTheDayClicker(activity))

        val mfcRemoteConfig = activity.mFCRemoteConfig
        mfcRemoteConfig.setRemoteConfiguration(activity, binding.remoteMessageView, binding.updateView)
        binding.remoteMessageView.setHorizontallyScrolling(true)
        // A TextView marquee only scrolls while the view is selected, and horizontal scrolling
        // keeps the message on a single line.
        binding.remoteMessageView.isSelected = true
        // FCRemoteConfigData.messageLink is read once, when this listener is built, not on each
        // click.
        binding.remoteMessageView.setOnClickListener(MessageButtonClicker(activity, "Civil Engineering", FCRemoteConfigData.messageLink))

        FCMainData.entryPoint=ParentClass.MAINMENU

        // For example, deviceType "tablet-10" gives 4 columns, and any other value gives 3.
        val gridColumns = if (FCMainData.deviceType == "tablet-10") 4 else 3
        val c: Context = activity
        val gridLayoutManager = GridLayoutManager(c, gridColumns)
        binding.mainGridView.layoutManager = gridLayoutManager

        binding.frontProfileImage.setOnClickListener(ProfileButtonClicker(activity))
        FCImageFunctions(activity).loadProfileImage(binding.frontProfileImage)

        // Runs on the IO pool; the job is cancelled when this fragment's view is destroyed.
        gridJob = CoroutineScope(Dispatchers.IO).launch {
            FCICICIGridLoadCoroutine(activity, binding.mainGridView).showICICIGridView()
        }
    }

    override fun onDestroyView() {
        // Cancellation is cooperative, so work already running inside showICICIGridView stops only
        // where it checks for cancellation. Setting the field to null afterwards drops the
        // reference to the finished job.
        gridJob?.cancel()
        gridJob = null
        super.onDestroyView()
    }

    private inner class ProfileButtonClicker(private val activity: MainActivity): View.OnClickListener{
        override fun onClick(v: View) {
            // The fragment is loaded by its fully qualified name, so this string must match that
            // class's package and name exactly.
            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.feedback.JCUserDetailsFragment")
        }
    }
}
