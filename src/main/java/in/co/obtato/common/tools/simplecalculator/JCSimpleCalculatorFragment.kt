package `in`.co.obtato.common.tools.simplecalculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Card
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.theme.AppTheme

/**
 * The simple calculator: a dialog with the keypad of CalculatorContent on its view model. Its Exit
 * key dismisses it.
 */
class JCSimpleCalculatorFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = viewModels<JCSimpleCalculatorViewModel>()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Card { CalculatorContent(viewModel, this@JCSimpleCalculatorFragment)(this) }
                }
            }
        }
    }
}
