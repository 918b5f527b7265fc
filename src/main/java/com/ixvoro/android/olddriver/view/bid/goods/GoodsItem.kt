/*
 * Holds a goods entry's display name, its code and a mutable checked flag that the list adapter
 * toggles on selection.
 */
package com.ixvoro.android.olddriver.view.bid.goods

class GoodsItem(name: String, checked: Boolean, private val code: String) {
    private var name = ""
    private var checked = checked
    fun isChecked() = checked
    fun getName() = name
    fun getCode() = code

    init {
        this.name = name
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}
