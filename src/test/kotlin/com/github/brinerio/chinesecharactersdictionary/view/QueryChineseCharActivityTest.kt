/*
 * Robolectric tests of the query screen, opened as a user reaches it: query sets dictionary.url,
 * launches the main screen, searches, and starts the activity that the search asked for. Replies
 * arrive off the main thread, so each check waits in Device.idleUntil, which runs the main looper
 * until the condition holds or 30 s pass. Per test, the URL points at a DictionaryServer, a local
 * responder, a closed port or a socket that never answers. These reach the entry, empty, error,
 * timeout and cancelled cases.
 */
package com.github.brinerio.chinesecharactersdictionary.view

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.github.brinerio.chinesecharactersdictionary.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.host.Device
import stub.service.DictionaryServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class QueryChineseCharActivityTest {
    /**
     * A new server on a free port for each test, stopped after it.
     */
    private val service = DictionaryServer()
    /**
     * Kept so that a test can destroy the main screen after the query screen has opened.
     */
    private lateinit var main: ActivityController<out Activity>

    @After
    fun stopService() = service.stop()

    /** Searches from the main screen, as a user does, and opens the query screen that it asks for. */
    private fun query(word: String, url: String = service.url): ActivityController<out Activity> {
        System.setProperty("dictionary.url", url)
        main = Device.launch()
        main.get().findViewById<EditText>(R.id.et_search).setText(word)
        main.get().findViewById<View>(R.id.btn_search).performClick()
        // The intent that the click asked for; Device.start builds that activity and takes it
        // through setup.
        return Device.start(shadowOf(main.get()).nextStartedActivity)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * A missing view counts as not shown; only the view's own visibility is checked, not its
     * parents'.
     */
    private fun Activity.shows(id: Int) = findViewById<View>(id)?.visibility == View.VISIBLE
    /**
     * Every child of the group must hold a view with that id, or reading its text throws.
     */
    private fun ViewGroup.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun showsTheEntryOfACharacter() {
        val screen = query("中").get()
        // large_text showing the character is taken as the sign that the reply has been applied.
        assertTrue(Device.idleUntil { screen.text(R.id.large_text) == "中" })
        assertEquals("中", screen.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(listOf("zhōng,zhòng", "丨", "4", "khk", "单一结构", "竖横折横竖"), listOf(R.id.pinyin_tv,
                R.id.radicals_tv, R.id.bihua_tv, R.id.wubi_tv, R.id.structure_tv, R.id.stroke_tv).map { screen.text(it) })
        val explain = screen.findViewById<ViewGroup>(R.id.explain_linearLayout)
        assertEquals(listOf("zhōng", "zhòng"), explain.texts(R.id.explain_pinyin))
        // Row 1 of the explanation list, with its two leading tabs kept as the screen shows them.
        assertEquals("\t\t正对上，恰好合上：中选。", explain.texts(R.id.content)[1])
        assertEquals(listOf("middle", "centre"), screen.findViewById<ViewGroup>(R.id.english_layout).texts(R.id.english_tv))
    }

    @Test
    fun unknownCharacterShowsTheEmptyPageWithTheServiceMsg() {
        val screen = query("字").get()
        assertTrue(Device.idleUntil { screen.shows(R.id.empty_msg_tv) })
        assertEquals("没有该汉字的信息", screen.text(R.id.empty_msg_tv))
        assertFalse(screen.shows(R.id.scrollView))
    }

    @Test
    fun statusStartingWith1ShowsTheErrorPageWithTheServiceMsg() {
        // Port 0 gets a free port; the responder gives the same status-104 body for every path and
        // request.
        val responder = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        responder.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write("""{"status":"104","msg":"请求超过次数限制","result":""}""".toByteArray()) }
        }
        responder.start()
        val screen = query("中", "http://127.0.0.1:${responder.address.port}/").get()
        assertTrue(Device.idleUntil { screen.shows(R.id.error_msg_tv) })
        assertEquals("请求超过次数限制", screen.text(R.id.error_msg_tv))
        responder.stop(0)
    }

    @Test
    fun failedRequestShowsTheTimeoutPageAndATapAsksAgain() {
        // The socket is closed as soon as its free port is read, so nothing listens there and the
        // request fails without waiting.
        val screen = query("好", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/").get()
        assertTrue(Device.idleUntil { screen.shows(R.id.timeOut_msg_tv) })
        assertEquals(screen.getString(R.string.error_get_data), screen.text(R.id.timeOut_msg_tv))
        // Repointing the URL before the tap lets the repeated request, not the first, reach the
        // working service.
        System.setProperty("dictionary.url", service.url)
        screen.findViewById<View>(R.id.timeOut_msg_tv).performClick()
        // Right after the tap, before the looper runs, neither the timeout page nor the content
        // shows.
        assertFalse(screen.shows(R.id.timeOut_msg_tv) || screen.shows(R.id.scrollView))
        assertTrue(Device.idleUntil { screen.shows(R.id.scrollView) && screen.text(R.id.large_text) == "好" })
    }

    // A service that never answers: only a cancelled request ends within the 30 s wait (15 s a try).
    private fun assertRequestCancelledWhen(gone: (ActivityController<out Activity>) -> Unit) =
            ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")).use { silent ->
                val query = query("中", "http://127.0.0.1:${silent.localPort}/")
                // accept blocks until the query screen's request connects, so gone runs while that
                // request is still open; with no connection it throws after 30 s.
                silent.soTimeout = 30_000
                silent.accept()
                gone(query)
                assertTrue(Device.idleUntil { query.get().shows(R.id.timeOut_msg_tv) })
            }

    @Test
    fun backArrowClosesTheScreenAndItsRequestIsCancelled() = assertRequestCancelledWhen { query ->
        val toolbar = query.get().findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(query.get().isFinishing)
        // destroy runs onDestroy, which cancels the requests sent under the screen's requestTag.
        query.pause().stop().destroy()
    }

    @Test
    fun mainScreenGoingCancelsAllRequests() = assertRequestCancelledWhen { main.pause().stop().destroy() }
}
