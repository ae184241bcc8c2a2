/*
 * Walks the steel-table screens from the home tile. selector stops at the standard chooser;
 * dimensions goes on through the Indian standard, the type list and a designation to the
 * dimensions pager and waits for its Sectional Properties button. The tests check the pager's
 * shown row and header data, the properties screen, the toast shown when a type has no properties,
 * and the dialog that stands in for each other standard.
 */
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

    /**
     * A fresh driver per call, so each test starts from the home screen.
     */
    private fun selector(): AppDriver {
        val app = AppDriver()
        app.tap("Steel Tables")
        app.waitForScreen("JCSteelSectionsStandardSelectorFragment")
        return app
    }

    private fun dimensions(type: String, designation: String): AppDriver {
        val app = selector()
        app.tap("Indian Steel Sections")
        app.waitForScreen("JCSteelSectionsTypeListFragment")
        app.tap(type)
        app.waitForScreen("JCSteelSectionsListFragment")
        app.tap(designation)
        // Waiting for the button's text as well as the fragment makes sure the pager has filled
        // its rows before a test reads them.
        app.waitForScreen("JCSteelSectionalDimensionsFragment")
        app.waitForText("Sectional Properties")
        return app
    }

    @Test
    fun beamDimensionsAndPropertiesOfTheTappedDesignation() {
        val app = dimensions("Beams", "ISMB 125")
        // the pager opens on the tapped (second) row, whose values are drawn on the type's header
        assertTrue(app.texts().toString(), app.texts().contains("ISMB 125"))
        assertFalse(app.texts().toString(), app.texts().contains("ISMB 100"))
        // headerImageData is read straight from the fragment, as the drawn header is an image
        // whose numbers are not texts.
        val header = (app.fragment as JCSteelSectionalDimensionsFragment).headerImageData
        assertEquals(R.drawable.is_beam_sections, header.imageResource)
        // Index 6 of the header values holds 7.6 for ISMB 125.
        assertEquals("7.6", header.dimensions[6])
        app.tap("Sectional Properties")
        app.waitForScreen("JCSteelSectionalPropertiesFragment")
        app.waitForText("Moment of inertia Iy (cm⁴)")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("ISMB 125", "43.7")))
    }

    @Test
    fun roundBarsHaveNoSectionalProperties() {
        val app = dimensions("Round Bars", "ISRO 10")
        app.tap("Sectional Properties")
        // For round bars the button only shows a toast.
        assertEquals("No Sectional Properties.", ShadowToast.getTextOfLatestToast())
        // The current fragment is still the dimensions screen, so the button did not navigate.
        assertEquals("JCSteelSectionalDimensionsFragment", app.fragment?.javaClass?.simpleName)
    }

    @Test
    fun usAndAsNzsSectionsAreForFutureVersions() {
        val app = selector()
        for (standard in listOf("US Steel Sections", "AS/NZS Steel Sections")) {
            app.tap(standard)
            app.waitForText("This feature will be available in future versions of this app")
            // OK closes the dialog, which lets the next standard's tile be tapped; the assertion
            // after it checks that each dialog leaves the chooser in place.
            app.tap("OK")
            assertEquals("JCSteelSectionsStandardSelectorFragment", app.fragment?.javaClass?.simpleName)
        }
    }
}
