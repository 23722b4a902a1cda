/*
 * The start screen takes search text and opens QueryChineseCharActivity with it. The search button
 * and the keyboard's search action both call startSearch, which rejects blank input. onCreate also
 * logs the lowercase SHA-1 of the first signing certificate, and onDestroy cancels pending
 * dictionary requests.
 */
package com.github.brinerio.chinesecharactersdictionary.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.github.brinerio.chinesecharactersdictionary.R
import com.github.brinerio.chinesecharactersdictionary.appConst.IntentConst
import com.github.brinerio.chinesecharactersdictionary.utils.DictionaryApi
import com.github.brinerio.chinesecharactersdictionary.utils.StatusBarUtils
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {

    private var query = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        StatusBarUtils.setStatusBar(this)

        // The !! and [0] assume at least one app signature is returned.
        LogUtils.d("------------> ",
                EncryptUtils.encryptSHA1ToString(
                        AppUtils.getAppSignatures()!![0].toCharsString()
                ).toLowerCase())

        btn_search.setOnClickListener {
            startSearch()
        }

        // i is the IME action id; returning false marks the event as not consumed, so default
        // handling still runs.
        et_search.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                startSearch()
            }
            false
        }
    }

    private fun startSearch(){
        val input = et_search.text
        // Blank covers empty and whitespace-only text such as "  "; the field shows the error and
        // no screen opens.
        if (input.isNullOrBlank()) {
            et_search.error = getString(R.string.input_content)
            return
        }

        val intent = Intent(this@MainActivity, QueryChineseCharActivity::class.java)
        intent.putExtra(IntentConst.MAIN_SEARCH_INPUT, input.toString())
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels every OkGo request, not only those started from this screen.
        DictionaryApi.cancelAll()
    }
}
