/*
 * LoadSir state callback whose view is inflated from the layout_empty layout resource.
 */
package com.github.brinerio.chinesecharactersdictionary.callback

import com.github.brinerio.chinesecharactersdictionary.R
import com.kingja.loadsir.callback.Callback

class EmptyCallback: Callback() {
    override fun onCreateView(): Int = R.layout.layout_empty
}
