package `in`.co.obtato.civilengineering.steeltables

import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import `in`.co.obtato.civilengineering.steeltables.sectiondimensions.JCSteelSectionalDimensionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SteelTablesTest {

    private fun designation(type: String, designation: String): AppDriver {
        val app = AppDriver()
        app.tap("Steel Tables")
        app.waitForScreen("JCSteelSectionsStandardSelectorFragment")
        app.tap("Indian Steel Sections")
        app.waitForScreen("JCSteelSectionsTypeListFragment")
        app.tap(type)
        app.waitForScreen("JCSteelSectionsListFragment")
        app.tap(designation)
        app.waitForScreen("JCSteelSectionalDimensionsFragment")
        return app
    }

    @Test
    fun beamDimensionsAndPropertiesOfTheTappedDesignation() {
        val app = designation("Beams", "ISMB 125")
        // the pager opens on the tapped (second) row, its values drawn on the type's header
        app.waitForText("ISMB 125")
        assertFalse(app.texts().toString(), app.texts().contains("ISMB 100"))
        val header = (app.fragment as JCSteelSectionalDimensionsFragment).headerImageData
        assertEquals(R.drawable.is_beam_sections, header.imageResource)
        assertEquals("125.0", header.dimensions[3])
        app.tap("Sectional Properties")
        app.waitForScreen("JCSteelSectionalPropertiesFragment")
        app.waitForText("Moment of inertia Ix (cm⁴)")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("ISMB 125", "449.0")))
    }

    @Test
    fun roundBarsHaveNoSectionalProperties() {
        val app = designation("Round Bars", "ISRO 10")
        app.tap("Sectional Properties")
        assertEquals("No Sectional Properties.", ShadowToast.getTextOfLatestToast())
        assertEquals("JCSteelSectionalDimensionsFragment", app.fragment?.javaClass?.simpleName)
    }

    @Test
    fun usAndAsNzsSectionsAreForFutureVersions() {
        val app = AppDriver()
        app.tap("Steel Tables")
        app.waitForScreen("JCSteelSectionsStandardSelectorFragment")
        for (standard in listOf("US Steel Sections", "AS/NZS Steel Sections")) {
            app.tap(standard)
            app.waitForText("This feature will be available in future versions of this app")
            app.tap("OK")
            assertEquals("JCSteelSectionsStandardSelectorFragment", app.fragment?.javaClass?.simpleName)
        }
    }
}
