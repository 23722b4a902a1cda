/*
 * LoadSir state callback whose view is inflated from the layout_error layout resource.
 */
package com.github.brinerio.chinesecharactersdictionary.callback

import com.github.brinerio.chinesecharactersdictionary.R
import com.kingja.loadsir.callback.Callback

class ErrorCallback: Callback() {
    override fun onCreateView(): Int = R.layout.layout_error
}
