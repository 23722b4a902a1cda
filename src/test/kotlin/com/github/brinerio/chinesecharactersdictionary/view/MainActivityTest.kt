/*
 * Robolectric tests of the launcher screen. Each test launches it through Device as the system
 * would, types into the search field, triggers a search, and reads the started intents from the
 * activity's shadow. The tests check three things: the app and first screen are the expected
 * classes with a transparent status bar; blank input sets the field's error and starts nothing;
 * and the search starts the query screen with the text as search_input.
 */
package com.github.brinerio.chinesecharactersdictionary.view

import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.github.brinerio.chinesecharactersdictionary.MyApplication
import com.github.brinerio.chinesecharactersdictionary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.host.Device

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Launched on first use, once per test, since JUnit makes a new test instance for each test
     * method.
     */
    private val main by lazy { Device.launch().get() }
    /**
     * A getter rather than a stored view, so each read looks the field up again in the screen's
     * current views.
     */
    private val field get() = main.findViewById<EditText>(R.id.et_search)

    private fun search(text: String) {
        field.setText(text)
        main.findViewById<View>(R.id.btn_search).performClick()
    }

    @Test
    fun startsOnTheSearchScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication && main is MainActivity)
        assertTrue(field.isShown && main.findViewById<View>(R.id.btn_search).isShown)
        assertEquals(Color.TRANSPARENT, main.window.statusBarColor)
    }

    @Test
    fun blankFieldShowsTheErrorAndOpensNothing() {
        search(" ")
        assertEquals(main.getString(R.string.input_content), field.error)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun buttonAndSearchActionOpenTheQueryScreenWithTheText() {
        search("中")
        // Three triggers, yet exactly two started intents are expected below and then none, so one
        // of the three must start nothing.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        repeat(2) {
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(QueryChineseCharActivity::class.java.name, intent.component!!.className)
            assertEquals("中", intent.getStringExtra("search_input"))
        }
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
