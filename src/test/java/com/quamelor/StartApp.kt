package com.quamelor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.quamelor.ui.authentication.LoginActivity
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as its host does: the API stand-in on a free loopback port, the app's API
 * setting pointing at it, then the launcher activity. Prints the texts on the screen and saves a
 * screenshot to target/start-screen.png. Run with: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        println("API stand-in at http://127.0.0.1:${server.port()}/")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screen = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().visible().get()
        idleUntil("the first frame") { true }
        val root = screen.window.decorView
        printTexts(root)
        // Needs the laid-out size from visible(); a zero width or height makes createBitmap throw.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        // Relative to the working directory; Maven runs tests from the module root, where target
        // exists.
        val file = File("target/start-screen.png")
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot (${root.width}x${root.height}): ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // Hidden views are skipped together with all their children.
        if (view.visibility != View.VISIBLE) return
        // EditText is tested first because it is also a TextView; prints "[hint] text".
        if (view is EditText) println("[${view.hint}] ${view.text}")
        else if (view is TextView) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
