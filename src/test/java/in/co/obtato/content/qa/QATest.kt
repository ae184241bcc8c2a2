package `in`.co.obtato.content.qa

import `in`.co.obtato.AppDriver
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.content.LearningNodes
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
        app.waitForScreen("FCICICIFragment")
        app.tap("Civil Eng. QA")
        app.waitForScreen("JCMainTitlesFragment")
        LearningNodes.see(app, "Soil Mechanics")
        app.tap("Soil Mechanics")
        app.waitForScreen("JCQAListFragment")
        LearningNodes.see(app, "What is porosity?")
        assertEquals(JCQAListFragment::class.java.canonicalName, FCMainData.currentFragmentClass)
        assertFalse(app.texts().contains("Volume of voids / volume of solids."))
        app.tap("What is void ratio?")
        LearningNodes.see(app, "Volume of voids / volume of solids.")
        assertFalse(app.texts().contains("Volume of voids / total volume."))
    }
}
