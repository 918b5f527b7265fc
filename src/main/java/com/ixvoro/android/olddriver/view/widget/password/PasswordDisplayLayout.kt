/*
 * Compound password field: it inflates its layout into itself, reads a hint and maximum length
 * from the PasswordDisplayLayout attributes, and wires three behaviours. A text watcher shows the
 * delete icon while the field has text and hides it when empty. The eye icon switches between
 * hidden and visible password input using its own selected state, and the delete icon clears the
 * text. getPassword returns the trimmed text.
 */
package com.ixvoro.android.olddriver.view.widget.password

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.click.setGone
import app.click.setNoDoubleClickListener
import app.click.setVisible
import util.StringUtils
import com.ixvoro.android.olddriver.R
import kotlinx.android.synthetic.main.view_password_display_layout.view.*

/**
 * Describe:密码自定义View
 */
class PasswordDisplayLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        LayoutInflater.from(context)
            .inflate(com.ixvoro.android.youhuodriver.R.layout.view_password_display_layout, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordDisplayLayout)
        // 属性下标：1 为输入长度，0 为提示文字
        val inputLength = typedArray.getInteger(1, 8)
        val hint = typedArray.getString(0)
        typedArray.recycle()
        etPassword.hint = hint
        setMaxLength(inputLength)
        setupListeners()
    }

    fun clearPassword() {
        etPassword.setText("")
    }

    fun setupListeners() {
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Empty text hides the icon here; any non-empty text passes the second check and
                // shows it.
                if (editable == null || "" == editable.toString()) {
                    ivDelete.setGone()
                }
                if (!StringUtils.isNullOrEmpty("$editable")) {
                    ivDelete.setVisible()
                }
            }
        })
        /**
         * 关闭/显示密码
         */
        ivEye.setNoDoubleClickListener {
            // ivEye's selected state is the show/hide flag, so the icon's state and the input type
            // change together.
            if (ivEye.isSelected) {
                ivEye.isSelected = false
                //设置输入类型为，文本-密码
                etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                //显示密码
                etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                ivEye.isSelected = true
            }
        }
        /**
         * 删除内容
         */
        ivDelete.setNoDoubleClickListener {
            val textContent = etPassword.text.toString()
            // Text made only of spaces counts as empty, so such a field is left as it is.
            if (StringUtils.isNullOrEmpty(textContent.trim()))
                return@setNoDoubleClickListener
            etPassword.setText("")
        }
    }

    // Trimming means a field holding only spaces yields an empty string.
    fun getPassword(): String {
        if (etPassword.text != null) {
            return etPassword.text.toString().trim()
        }
        return ""
    }

    fun setHint(hint: String) {
        etPassword.hint = hint
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces every filter already on etPassword with this single length limit.
        etPassword.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }
}
