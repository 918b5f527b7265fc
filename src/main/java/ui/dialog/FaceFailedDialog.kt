/*
 * Dialog offering a retry or a password check. Each button reports its choice through callback,
 * clears the input and dismisses. A text watcher keeps the confirm button disabled until the
 * password field holds 6 to 15 characters.
 */
package ui.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.FragmentActivity
import app.click.setNoDoubleClickListener
import com.ixvoro.android.youhuodriver.R
import kotlinx.android.synthetic.main.dialog_face_failed.*

class FaceFailedDialog(mActivity: FragmentActivity) :  // 1是重试，2是密码校验
  BaseDialogFragment(R.layout.dialog_face_failed, mActivity) {

    // Receives the action code and, for the password check, the trimmed input; while null, nobody
    // is notified.
    var callback: ((Int, String?) -> Unit)? = null

    override fun initViews() {
        // 重试
        btnAgain.setNoDoubleClickListener {
            callback?.invoke(1, null)
            clearInput()
            dismissSafely()
        }

        // 确认
        btnConfirm.setNoDoubleClickListener {
            // Length is checked on untrimmed text, so "  abcd  " (8 characters) enables confirm
            // yet sends "abcd".
            callback?.invoke(2, etPassWord.text.toString().trim())
            clearInput()
            dismissSafely()
        }

        // 输入框输入监听，当输入内容为6-15时，确认按钮可点击
        etPassWord.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if(editable == null) {
                    btnConfirm.alpha = 0.3f
                    btnConfirm.isClickable = false
                }
                if(editable != null) {
                    // For example, 5 characters dims to 0.3 and disables, while 6 through 15
                    // restore full opacity.
                    if(editable.toString().length < 6 || editable.toString().length >15) {
                        btnConfirm.alpha = 0.3f
                        btnConfirm.isClickable = false
                    } else {
                        btnConfirm.alpha = 1f
                        btnConfirm.isClickable = true
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        // Starts disabled because the watcher only fires once the text changes.
        btnConfirm.isClickable = false
    }

    /**
     * 清空输入框
     */
    fun clearInput() {
        etPassWord.setText(null)
    }
}
