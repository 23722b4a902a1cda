package stub.host

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.github.brinerio.chinesecharactersdictionary.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.service.DictionaryServer

/**
 * Stand-in for the device that the app runs on, over Robolectric: it signs the app's package, as
 * an installed app is, starts activities as the system does, and runs the main thread's looper.
 */
object Device {

    /** Starts the launcher activity that the manifest names. */
    fun launch(): ActivityController<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        val signing = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("3082"))) }
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun start(intent: Intent): ActivityController<out Activity> =
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()

    /** Runs the main looper until done() holds, for 30 s at most: replies come off the main thread. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }
}

/**
 * The README's start command: runs the stand-in dictionary service and the app on the device,
 * searches for the word given as -Dword, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val service = DictionaryServer()
        System.setProperty("dictionary.url", service.url)
        val main = Device.launch().get()
        main.findViewById<EditText>(R.id.et_search).setText(System.getProperty("word", ""))
        println(screen(main))
        main.findViewById<View>(R.id.btn_search).performClick()
        val query = Device.start(shadowOf(main).nextStartedActivity ?: return println(screen(main))).get()
        val before = screen(query)
        Device.idleUntil { screen(query) != before }
        println(screen(query))
        service.stop()
    }

    private fun screen(activity: Activity) =
            "== ${activity.javaClass.simpleName}\n" + texts(activity.window.decorView).joinToString("\n") { "  $it" }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> listOf()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(if (view.text.isBlank()) "(${view.hint ?: ""})" else "${view.text}") +
                listOfNotNull(view.error?.let { "! $it" })
        else -> listOf()
    }
}
