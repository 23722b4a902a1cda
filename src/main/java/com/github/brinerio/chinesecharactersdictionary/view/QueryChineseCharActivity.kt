/*
 * Shows dictionary details for the character or word passed in the launching intent. initView
 * styles the status bar, sets the toolbar title, registers scrollView with LoadSir and then calls
 * loadData. loadData queries DictionaryApi off the main thread and parses the body as ChineseData,
 * falling back to ErrorData. It then switches the LoadSir page to success, error, empty or
 * timeout. On success, showResult fills the fixed text views and inflates one row per explanation
 * and one per non-blank English entry.
 */
package com.github.brinerio.chinesecharactersdictionary.view

import android.os.Build
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.github.brinerio.chinesecharactersdictionary.R
import com.github.brinerio.chinesecharactersdictionary.appConst.IntentConst
import com.github.brinerio.chinesecharactersdictionary.callback.EmptyCallback
import com.github.brinerio.chinesecharactersdictionary.callback.ErrorCallback
import com.github.brinerio.chinesecharactersdictionary.callback.LoadingCallback
import com.github.brinerio.chinesecharactersdictionary.callback.TimeoutCallback
import com.github.brinerio.chinesecharactersdictionary.jsonData.ChineseData
import com.github.brinerio.chinesecharactersdictionary.jsonData.ErrorData
import com.github.brinerio.chinesecharactersdictionary.utils.DictionaryApi
import com.github.brinerio.chinesecharactersdictionary.utils.JsonUtils
import com.github.brinerio.chinesecharactersdictionary.utils.StatusBarUtils
import com.github.brinerio.chinesecharactersdictionary.utils.WordParams
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import kotlinx.android.synthetic.main.activity_query_chineseschar.*
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import org.jetbrains.anko.coroutines.experimental.bg

class QueryChineseCharActivity : BaseToolBarActivity() {

    /**
     * Lazy, so the intent is read on first use inside initView rather than at construction, when
     * the activity has no intent yet.
     */
    private val getInput by lazy {
        intent.getStringExtra(IntentConst.MAIN_SEARCH_INPUT)
    }

    override fun getLayoutId(): Int = R.layout.activity_query_chineseschar

    override fun getToolbar(): Toolbar = toolbar

    override fun showBackArrow(): Boolean = true

    /**
     * Assigned in initView before the first loadData call; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadService: LoadService<Any>

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtils.setStatusBar(this)
        StatusBarUtils.adjustLinearLayout(this, linearLayout)
        StatusBarUtils.adjustToolbar(this, toolbar)
        StatusBarUtils.adjustBlurView(this, blurView)

        toolbar.title = getInput

        // Retry from a callback page shows the loading page, then runs loadData again.
        // loadService must be assigned before loadData runs, because the coroutine and the retry
        // lambda both read it.
        loadService = LoadSir.getDefault().register(scrollView) {
            loadService.showCallback(LoadingCallback::class.java)
            loadData()
        }
        loadData()
    }


    private fun loadData() {

        // The coroutine body runs on the main thread, so views and loadService can be touched
        // directly; only the network call is moved off it.
        launch(UI) {

            val wordParams = WordParams.buildWordParams(getInput)

            // bg runs queryWord on a background pool, and await suspends this coroutine without
            // blocking the UI thread.
            val dataRaw = bg {
                DictionaryApi.queryWord(wordParams, requestTag())
            }.await()

            if (dataRaw.isSuccessful) {
                LogUtils.json("json", dataRaw.body())
                // A body that does not parse as ChineseData is parsed again as ErrorData, so one
                // response field decides nothing here; only the parse outcome picks the type.
                val charData = try {
                    JsonUtils.fromJson(dataRaw.body(), ChineseData::class.java)
                } catch (e: Exception) {
                    JsonUtils.fromJson(dataRaw.body(), ErrorData::class.java)
                }

                when (charData) {

                    is ChineseData -> {
                        showResult(charData.result)
                        loadService.showSuccess()
                    }

                    is ErrorData -> {
                        // Only the first character of status picks the page: for example status
                        // "205" gives "2" and the empty page. A leading digit other than 1 or 2
                        // matches no branch, so the loading page stays shown.
                        when (charData.status.subSequence(0, 1)) {
                            "1" -> {
                                // setCallBack writes the server message into the callback's view,
                                // and it must run before showCallback so the page appears with the
                                // text already set.
                                loadService.setCallBack(ErrorCallback::class.java) { _, view ->
                                    view.findViewById<TextView>(R.id.error_msg_tv).text = charData.msg
                                }
                                loadService.showCallback(ErrorCallback::class.java)
                            }
                            "2" -> {
                                loadService.setCallBack(EmptyCallback::class.java) { _, view ->
                                    view.findViewById<TextView>(R.id.empty_msg_tv).text = charData.msg
                                }
                                loadService.showCallback(EmptyCallback::class.java)
                            }
                        }
                    }

                }

            } else {
                // request failed
                loadService.setCallBack(TimeoutCallback::class.java) { _, view ->
                    view.findViewById<TextView>(R.id.timeOut_msg_tv).text = getString(R.string.error_get_data)
                }
                // Any non-successful HTTP response gets the timeout page with a fixed string,
                // whatever the status code.
                loadService.showCallback(TimeoutCallback::class.java)
            }
        }
    }

    private fun showResult(result: ChineseData.Result) {

        large_text.text = result.name

        pinyin_tv.text = result.pinyin

        radicals_tv.text = result.bushou

        bihua_tv.text = result.bihua

        wubi_tv.text = result.wubi

        structure_tv.text = result.jiegou

        stroke_tv.text = result.bishun

        // map is used only for its side effect. Each explanation is inflated against a throwaway
        // LinearLayout, so its layout params resolve, with attachToRoot false, and is then added
        // to explain_linearLayout.
        result.explain.map { explain ->
            val viewExplain: LinearLayout
                    = LinearLayout(this)

            val viewItem = LayoutInflater.from(this).inflate(R.layout.layout_explain, viewExplain, false)

            val explainPinyinView = viewItem.findViewById<TextView>(R.id.explain_pinyin)

            explainPinyinView.text = explain.pinyin

            val html: Spanned = when {

                // API 24 and up need a mode flag. FROM_HTML_MODE_LEGACY keeps the same spacing as
                // the older overload used below.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(explain.content, Html.FROM_HTML_MODE_LEGACY, null, null)

                else -> Html.fromHtml(explain.content, null, null)
            }

            val viewContent = viewItem.findViewById<TextView>(R.id.content)

            // trim drops the leading and trailing whitespace that block tags leave in the Spanned,
            // and the two tabs then indent the text.
            viewContent.text = "\t\t${html.trim()}"

            explain_linearLayout.addView(viewItem)
        }

        result.english.map {
            // Inside apply, this is the String, so the activity context needs
            // this@QueryChineseCharActivity. return@map skips a blank entry and goes on to the
            // next one.
            it.apply {
                if (isBlank()) {
                    return@map
                }
                val viewEnglish: LinearLayout = LinearLayout(this@QueryChineseCharActivity)
                val viewItem = LayoutInflater.from(this@QueryChineseCharActivity).inflate(R.layout.textview_english, viewEnglish, false)
                val view = viewItem.findViewById<TextView>(R.id.english_tv)
                view.text = it
                english_layout.addView(viewItem)
            }
        }
    }
}
