package com.github.brinerio.chinesecharactersdictionary.view

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import com.github.brinerio.chinesecharactersdictionary.utils.DictionaryApi

/**
 * A screen whose toolbar is its action bar. It shows getLayoutId(), gives the toolbar a back arrow
 * that closes the screen when showBackArrow() is true, then hands on to initView. Its requests go
 * under requestTag() and are cancelled when it goes.
 */
abstract class BaseToolBarActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun getToolbar(): Toolbar

    abstract fun showBackArrow(): Boolean

    abstract fun initView(savedInstanceState: Bundle?)

    fun requestTag(): String = toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(showBackArrow())
        initView(savedInstanceState)
        // Keeps the title that initView gave the toolbar; the activity's label would replace it.
        supportActionBar?.title = getToolbar().title
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        DictionaryApi.cancelTag(requestTag())
    }
}
