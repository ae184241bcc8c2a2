/*
 * Hides the host activity's toolbar, stores this screen's class name, its parent screen and a
 * feedback subject in shared static holders, then returns a ComposeView. The ComposeView draws the
 * calculator content inside the app theme and a scaffold whose inner padding is applied to a
 * background-coloured surface.
 */
package `in`.co.obtato.civilengineering.calculators.construction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.vibration.VibratorHelper
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

/**
 * Fragment host for the Construction Calculator feature: a plain [Fragment] wrapping a
 * [ComposeView] that delegates all UI to a Compose [JCConstructionCalculatorContent] Composable.
 */
class JCConstructionCalculator : Fragment() {

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        activity = getActivity() as MainActivity
        activity.toolbar.visibility = View.GONE

        val vibrator = VibratorHelper.from(activity)
        // The non-null assertion holds for this top-level class, whose canonical name is never
        // null.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        JCFeedBackStatics.commentSubject = "Construction Calculator"
        activity.toolbar.title = "Construction Calculator"

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // This gives a Lazy delegate scoped to this fragment, not the view model
                    // itself. Recompositions create new delegates, but they all resolve to the
                    // same instance from the fragment's store.
                    val viewModel = viewModels<JCConstructionCalculatorViewModel>()
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { innerPadding ->
                        Surface(
                            modifier = Modifier
                                .padding(innerPadding)
                                .background(MaterialTheme.colorScheme.background)
                        ) {
                            // The value returned by this call is invoked at once with ().
                            JCConstructionCalculatorContent(
                                viewModel,
                                vibrator,
                                this@JCConstructionCalculator
                            )()
                        }
                    }
                }
            }
        }
    }
}
