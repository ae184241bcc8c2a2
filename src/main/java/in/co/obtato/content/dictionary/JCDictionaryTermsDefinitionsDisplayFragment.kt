/*
 * Hosts the dictionary definitions screen. On view creation it sets the toolbar title and feedback
 * subject and records itself in FCMainData. It also records the fragment that back navigation
 * returns to. It then returns a ComposeView that draws DefinitionsPagerContent under AppTheme,
 * with this fragment passed in.
 */
package `in`.co.obtato.content.dictionary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.civilengineering.composables.JCSteelSectionsImageData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

class JCDictionaryTermsDefinitionsDisplayFragment : Fragment() {
    internal lateinit var activity: MainActivity
    private var headerImageData = JCSteelSectionsImageData()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires a MainActivity host; any other activity throws ClassCastException
        // before anything below runs.
        activity = getActivity() as MainActivity
        activity.toolbar.setTitle("Dictionary Definitions")
        JCFeedBackStatics.commentSubject = "Dictionary Definitions"
        // The !! cannot fail for this named class, whose canonical name is never null.
        FCMainData.currentFragmentClass=this::class.java.canonicalName!!

        // Back navigation returns to wherever the term was opened from
        if (JCDictionaryData.fromSearch) {
            FCMainData.parentFragmentClass = "in.co.obtato.content.dictionary.JCDictionaryAlphabetGridFragment"
        }else{
            FCMainData.parentFragmentClass = "in.co.obtato.content.dictionary.JCDictionaryTermsListFragment"
        }

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    DefinitionsPagerContent(this@JCDictionaryTermsDefinitionsDisplayFragment)
                }
            }
        }
    }
}
