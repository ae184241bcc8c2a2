/*
 * Hosts the square bars weight calculator in MainActivity. onCreateView sets the current fragment
 * class, the feedback subject and the toolbar title, and calls
 * AppFunctions().setParentFragmentClass(). It then builds the content once and returns a
 * ComposeView that invokes that content inside AppTheme, a Scaffold and a padded Surface.
 */
package `in`.co.obtato.civilengineering.calculators.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

/**
 * Fragment screen for the weight of square bars; the form is JCSquareBarsWeightCalculatorContent.
 */
class JCSquareBarsWeightCalculator : Fragment() {
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws when the host is not a MainActivity or the fragment is detached, because the cast
        // has no fallback.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "Square Bars Weight Calculator"
        activity.toolbar.title = "Square Bars Weight Calculator"
        AppFunctions().setParentFragmentClass()
        // Made before setContent, so every recomposition reuses this one object; its ViewModel
        // comes lazily from this fragment's store.
        val content = JCSquareBarsWeightCalculatorContent(this, viewModels())
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { innerPadding ->
                        Surface(modifier = Modifier.padding(innerPadding)) { content() }
                    }
                }
            }
        }
    }
}
