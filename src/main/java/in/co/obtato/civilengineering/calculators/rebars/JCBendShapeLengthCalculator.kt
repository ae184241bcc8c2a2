/*
 * Shows a form for one rebar bend shape code and works out the bar length for it, using the shape
 * code already stored in JCSteelTablesData. On view creation, the fragment records its own and its
 * parent's class names, the menu and the titles in shared static objects. It then returns a
 * Compose view that draws the shape's picture, the formula header and one input field per
 * dimension the view model marks as visible. The calculate button passes control to the view
 * model. A true result opens the result dialog, and a false one shows an error snackbar.
 */
package `in`.co.obtato.civilengineering.calculators.rebars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import coil.compose.AsyncImage
import `in`.co.obtato.civilengineering.steeltables.JCSteelTablesData
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCResultDialog
import `in`.co.obtato.common.composables.JCRoundedRectangleText
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

/**
 * Holds no calculation state of its own: every input, flag and result string lives in
 * JCBendShapeLengthCalculatorViewModel, and the shape being shown comes from
 * JCSteelTablesData.shapeCode.
 */
class JCBendShapeLengthCalculator : Fragment() {
    /**
     * Set at the start of onCreateView and used later by the share bar, the notes button, the
     * snackbar and the result dialog, so it must not be read before the view is created.
     */
    internal lateinit var activity: MainActivity

    /**
     * Builds the whole screen in code with a ComposeView rather than inflating a layout, so the
     * inflater and container arguments are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The hosting activity must be MainActivity, because the cast throws if it is another type
        // or if the fragment is not attached.
        activity = getActivity() as MainActivity

        // canonicalName is non-null for this top-level class, so the !! does not throw here.
        FCMainData.currentFragmentClass =
            javaClass.canonicalName!!
        FCMainData.currentMainMenu = "Bend Shape codes"
        // Stored as a plain string naming the shape grid fragment, so renaming or moving that
        // class will not update this value.
        FCMainData.parentFragmentClass =
            "in.co.obtato.civilengineering.calculators.rebars.JCBendShapeGridViewFragment"
        // The same title string is written to the toolbar, the shared content title and the
        // feedback subject. For example, a shapeCode of 21 gives "Shape Code 21" in all three
        // places.
        activity.toolbar.title = "Shape Code " + JCSteelTablesData.shapeCode
        FCMainData.currentContentTitle = "Shape Code " + JCSteelTablesData.shapeCode
        JCFeedBackStatics.commentSubject =
            "Shape Code " + JCSteelTablesData.shapeCode

        // requireContext throws if the fragment has no context, which cannot happen while
        // onCreateView is running.
        val ctx = this.requireContext()
        val composeView = ComposeView(ctx)
        // Everything inside this lambda runs again on each recomposition, so the code in it should
        // stay free of one-time side effects.
        composeView.setContent {
            AppTheme {
                // viewModels() is scoped to this fragment, so each recomposition gets the same
                // view model instance and the inputs survive redraws.
                val viewModel: JCBendShapeLengthCalculatorViewModel by viewModels()

                // Called on every composition, before any field's visible flag is read below, so
                // the flags match the current shape code by the time the fields are drawn.
                viewModel.setVisibility()

                Scaffold(
                    containerColor = MaterialTheme.colorScheme.background
                ) { padding ->
                    Surface(
                        modifier = Modifier
                            .padding(padding)
                            .background(MaterialTheme.colorScheme.background)
                    ) {
                        // The outer column keeps the comment/share bar fixed at the top, while the
                        // inner column below scrolls the rest of the content.
                        Column {
                            JCCommentShareBar(activity = activity)

                            // Scroll state comes from rememberScrollState, so the scroll position
                            // is kept across recompositions.
                            Column(
                                Modifier
                                    .verticalScroll(rememberScrollState())
                            ) {
                                JCSectionHeader(
                                    title = "Shape Code " + JCSteelTablesData.shapeCode,
                                    onClick = {})

                                AsyncImage(
                                    model = "file:///android_asset/html/images/bsicons/sc" + JCSteelTablesData.shapeCode + "_icon.jpg",
                                    modifier = Modifier
                                        .background(MaterialTheme.colorScheme.background)
                                        .padding(
                                            start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp
                                        )
                                        .clip(shape = RoundedCornerShape(16.dp))
                                        .border(
                                            6.dp,
                                            SolidColor(Color.White),
                                            shape = RoundedCornerShape(16.dp)
                                        )
                                        .padding(
                                            12.dp,
                                        )
                                        .fillMaxWidth(1.0f),
                                    contentDescription = "",
                                    contentScale = ContentScale.FillWidth,
                                    alignment = Alignment.CenterStart
                                )

                                // The header text comes from the view model, so it shows the
                                // formula for the current shape.
                                JCSectionHeader(
                                    title = viewModel.formulaText,
                                    onClick = {})

                                // Shown when the view model says this shape needs no calculation,
                                // in which case L simply equals A.
                                if (viewModel.noCalViewVisible) {
                                    JCRoundedRectangleText("Length L is same as length A.")
                                }

                                // Each dimension field follows the same pattern. It is drawn only
                                // when its visible flag is set, it shows the stored input, it
                                // reports the invalid flag as an error, and it sends each edit
                                // back through setinput. Adding a new dimension needs a matching
                                // block here.
                                if (viewModel.dimd.visible) {
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Bar Diameter (d)",
                                        placeHolderText = "",
                                        value = viewModel.dimd.input,
                                        prefix = "d : ",
                                        invalidInput = viewModel.dimd.invalid,
                                        errorText = "Bar Diameter Required.",
                                        getInput = {
                                            viewModel.dimd.setinput(it)
                                        })
                                }
                                // The fields appear in a fixed order: d, r, then A to F, then R,
                                // whichever of them the view model makes visible.
                                if (viewModel.dimr.visible) {
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Scheduling Radius (r)",
                                        placeHolderText = "",
                                        value = viewModel.dimr.input,
                                        prefix = "r : ",
                                        invalidInput = viewModel.dimr.invalid,
                                        errorText = "Scheduling Radius Required.",
                                        getInput = {
                                            viewModel.dimr.setinput(it)
                                        })
                                }
                                if (viewModel.dimA.visible) {
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Length (A)",
                                        placeHolderText = "",
                                        value = viewModel.dimA.input,
                                        prefix = "A : ",
                                        invalidInput = viewModel.dimA.invalid,
                                        errorText = "Length A Required.",
                                        getInput = {
                                            viewModel.dimA.setinput(it)
                                        })
                                }
                                if (viewModel.dimB.visible) {
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Length (B)",
                                        placeHolderText = "",
                                        value = viewModel.dimB.input,
                                        prefix = "B : ",
                                        invalidInput = viewModel.dimB.invalid,
                                        errorText = "Length B Required.",
                                        getInput = {
                                            viewModel.dimB.setinput(it)
                                        })
                                }
                                if (viewModel.dimC.visible) {
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Length (C)",
                                        placeHolderText = "",
                                        value = viewModel.dimC.input,
                                        prefix = "C : ",
                                        invalidInput = viewModel.dimC.invalid,
                                        errorText = "Length C Required.",
                                        getInput = {
                                            viewModel.dimC.setinput(it)
                                        })
                                }
                                if (viewModel.dimCapD.visible) {
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Length (D)",
                                        placeHolderText = "",
                                        value = viewModel.dimCapD.input,
                                        prefix = "D : ",
                                        invalidInput = viewModel.dimCapD.invalid,
                                        errorText = "Length D Required.",
                                        getInput = {
                                            viewModel.dimCapD.setinput(it)
                                        })
                                }
                                if (viewModel.dimE.visible) {
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Length (E)",
                                        placeHolderText = "",
                                        value = viewModel.dimE.input,
                                        prefix = "E : ",
                                        invalidInput = viewModel.dimE.invalid,
                                        errorText = "Length E Required.",
                                        getInput = {
                                            viewModel.dimE.setinput(it)
                                        })
                                }
                                if (viewModel.dimF.visible) {
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Length (F)",
                                        placeHolderText = "",
                                        value = viewModel.dimF.input,
                                        prefix = "F : ",
                                        invalidInput = viewModel.dimF.invalid,
                                        errorText = "Length F Required.",
                                        getInput = {
                                            viewModel.dimF.setinput(it)
                                        })
                                }
                                // R is labelled as a length, unlike the lower-case r above, which
                                // is the scheduling radius.
                                if (viewModel.dimCapR.visible) {
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Length (R)",
                                        placeHolderText = "",
                                        value = viewModel.dimCapR.input,
                                        prefix = "R : ",
                                        invalidInput = viewModel.dimCapR.invalid,
                                        errorText = "Length R Required.",
                                        getInput = {
                                            viewModel.dimCapR.setinput(it)
                                        })
                                }
                                // The button bar also opens the notes page from the view model's
                                // notesURL, and its trailing lambda is the calculate action.
                                if (viewModel.calculateButtonVisible) {
                                    JCNotesCalculateButtonBar(
                                        notesURL = viewModel.notesURL,
                                        activity = activity
                                    ) {
                                        // calculateResult both validates and computes. A true
                                        // result means the result strings are ready, so only then
                                        // is the dialog flag turned on.
                                        if (viewModel.calculateResult()) {
                                            viewModel.setshowResultDialog(true)
                                        } else {
                                            // When calculateResult fails without setting an
                                            // errorMessage, the snackbar falls back to a generic
                                            // missing-inputs text.
                                            activity.dialogBoxFunctions.showErrorSnackBar(viewModel.errorMessage.ifEmpty { "Check Missing Inputs..!" })
                                        }
                                    }
                                }
                                // The dialog is drawn while showResultDialog is true and
                                // disappears once its dismiss callback sets the flag back to
                                // false.
                                if (viewModel.showResultDialog) {
                                    // The title, subtitles and three result lines are read from
                                    // the view model, where calculateResult is expected to have
                                    // filled them.
                                    JCResultDialog(
                                        activity,
                                        title = viewModel.dialogTitle,
                                        subTitle1 = viewModel.subTitle1,
                                        subTitle2 = viewModel.subTitle2,
                                        resultLine1 = viewModel.resultLine1,
                                        resultLine2 = viewModel.resultLine2,
                                        resultLine3 = viewModel.resultLine3
                                    ) { viewModel.setshowResultDialog(false) }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returned without a layout parent. The fragment manager attaches it as this fragment's
        // view.
        return composeView
    }
}
