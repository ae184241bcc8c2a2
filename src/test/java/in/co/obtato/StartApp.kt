package `in`.co.obtato

import `in`.co.obtato.stub.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (`mvn -q test -Dtest=StartApp`): Robolectric is the app's host here.
 * It does only the host's part (ManifestProvidersApplication creates the manifest's providers),
 * starts MainActivity with the server stand-in up, lets the main looper settle and prints the
 * toolbar title and the texts the screen shows. Not a test: surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        StubServer.start()
        try {
            val app = AppDriver()
            app.settle(3000)
            println("Toolbar: " + app.activity.toolbar.title)
            println("Screen:")
            app.texts().forEach { println("  " + it.replace("\n", " ")) }
        } finally {
            StubServer.stop()
        }
    }
}
