/*
 * Extension helpers for any View: one routes clicks through a DebouncedClickListener and runs the
 * callback from onDebouncedClick, the rest set visibility.
 */
package app.click

import android.view.View

/**
 * Describe:设置点击事件, 防止快速点击
 *
 */
fun <T : View> T.setNoDoubleClickListener(function: () -> Unit) =
    setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            function()
        }
    })

/**
 * Describe:显示和隐藏的拓展函数
 *
 */
fun <T : View> T.setGone() {
    this.visibility = View.GONE
}

fun <T : View> T.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun <T : View> T.setVisible() {
    this.visibility = View.VISIBLE
}

/**
 * Same values as setGone, setInvisible and setVisible; either name works.
 */
fun <T : View> T.gone() {
    this.visibility = View.GONE
}

fun <T : View> T.invisible() {
    this.visibility = View.INVISIBLE
}

fun <T : View> T.visible() {
    this.visibility = View.VISIBLE
}
