/*
 * Opens Soil Mechanics from the Civil Eng. QA tile. It checks that answers stay hidden until their
 * question is tapped, and that tapping one question shows only its own answer.
 */
package `in`.co.obtato.content.qa

import `in`.co.obtato.AppDriver
import `in`.co.obtato.common.mainframe.FCMainData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QATest {

    @Test
    fun aQuestionRevealsItsAnswerWhenTapped() {
        val app = AppDriver()
        app.tapTile("Civil Eng. QA")
        app.waitForScreen("JCMainTitlesFragment")
        app.waitForText("Soil Mechanics")
        app.tap("Soil Mechanics")
        app.waitForScreen("JCQAListFragment")
        app.waitForText("What is porosity?")
        // FCMainData.currentFragmentClass must hold the canonical class name of the shown QA list
        // fragment.
        assertEquals(JCQAListFragment::class.java.canonicalName, FCMainData.currentFragmentClass)
        assertFalse(app.texts().contains("Volume of voids / volume of solids."))
        app.tap("What is void ratio?")
        app.waitForText("Volume of voids / volume of solids.")
        assertFalse(app.texts().contains("Volume of voids / total volume."))
    }
}
