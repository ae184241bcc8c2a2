/*
 * Draws one tappable grid cell for a rebar bend shape code: the shape's icon, loaded from the
 * app's assets, sits above a caption. A tap writes the code and its grid position into shared
 * singleton fields and a deep link string. It then loads the length calculator fragment by its
 * class name.
 */
package `in`.co.obtato.civilengineering.calculators.rebars

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import `in`.co.obtato.civilengineering.steeltables.JCSteelTablesData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.ParentClass
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

@Composable
fun JCBendShapeGridCell(
    activity: MainActivity,
    bendShapeCode: String,
    position: Int
) {
    // The asset path is built from the code. For example, code "21" gives
    // ".../bsicons/sc21_icon.jpg", so each code needs a matching asset file.
    val bendShapeImage: String = "file:///android_asset/html/images/bsicons/sc" + bendShapeCode + "_icon.jpg"
    // Padding is applied both before and after the border. The outer padding spaces the cells
    // apart and the inner padding keeps the content off the border. Because clickable comes last,
    // the tap area is the region inside the inner padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp)
            .background(MaterialTheme.colorScheme.background)
            .border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(CornerSize(6.dp)))
            .padding(6.dp)
        .clickable {
            onClick(activity, bendShapeCode, position)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally){

        // The 1.333 ratio gives a 4:3 box, and FillBounds stretches the image to fill it, ignoring
        // the image's own proportions.
        AsyncImage(
            model = bendShapeImage,
            contentDescription = "",
            modifier = Modifier.fillMaxSize().aspectRatio(1.333f),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = "Shape Code " + bendShapeCode ,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary)
    }
}

// Stores the selected shape and opens the bend shape length calculator
private fun onClick(activity: MainActivity, bendShapeCode: String, position: Int) {
    // These shared values are set before the fragment load at the end, so they already hold the
    // tapped shape when the calculator opens.
    JCSteelTablesData.shapeCode = bendShapeCode
    JCSteelTablesData.shapeCodeIndex = position
    // For example, code "21" gives "rebar-bend-shape-code-21".
    FCDeepLinksData.currentDeepLink = "rebar-bend-shape-code-$bendShapeCode"
    FCMainData.entryPoint = ParentClass.SHAPECODEGRID
    FCMainData.entryPoint = ParentClass.MAINTITLES
    FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.civilengineering.calculators.rebars.JCBendShapeLengthCalculator")
}
