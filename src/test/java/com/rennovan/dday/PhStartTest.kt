package com.rennovan.dday

import android.view.View
import com.rennovan.dday.main.PhMainActivity
import stubserver.DriveServer
import stubserver.FontServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start as Android does it: PhApplication from the manifest, then the launcher activity, which
 * opens the main screen, with the local Drive and font servers running. Writes target/start.png and
 * prints the texts on screen, so `mvn -q test -Dtest=PhStartTest` is also the way to look at the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhStartTest {
    @Test
    fun launcherOpensTheMainScreenWithTheDdayList() {
        System.setProperty("dday.drive.url", DriveServer.start())
        System.setProperty("dday.font.url", FontServer.start())
        val launcher = Robolectric.buildActivity(PhLaunchActivity::class.java).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(PhMainActivity::class.java.name, next.component?.className)
        assertTrue(launcher.isFinishing)

        val main = Robolectric.buildActivity(PhMainActivity::class.java, next).setup().visible().get()
        val root = main.window.decorView
        waitUntil { main.findViewById<View>(R.id.tv_blank).isShown }

        screenshot(root, File("target/start.png"))
        println("Main screen texts: " + visibleTexts(root))
    }
}
