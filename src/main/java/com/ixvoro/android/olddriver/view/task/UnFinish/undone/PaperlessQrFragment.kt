/*
 * Shows a borderless dialog with a QR image, a target label chosen by the model's activityType,
 * and three buttons that report fixed codes through callback. The caller builds it with a
 * FragmentTransaction and the model, sets callback, and calls submitPaperless to add and commit
 * it. The caller then passes an image string to showQrCode, which only draws once the view exists.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import app.click.setNoDoubleClickListener
import com.ixvoro.android.olddriver.R
import com.ixvoro.android.olddriver.model.response.ActivitySummeryResModel

/**
 * 无纸化异常上传 扫码提货二维码
 */
class PaperlessQrFragment(private val fragmentTransaction: FragmentTransaction, private val model: ActivitySummeryResModel) : DialogFragment() {
    /**
     * Receives 100 from tvRefresh, 101 from btnUploadException and 102 from btnGoOn; while it is
     * null, clicks do nothing.
     */
    var callback: ((Int) -> Unit)? = null

    fun showQrCode(url: String) {
        // Takes the second comma-separated segment, as in a data URI header followed by Base64,
        // and decodes it to image bytes; a string with no comma throws on [1], and before the view
        // exists the null view means no image is set.
        val bytes: ByteArray = Base64.decode(url.split(",")[1], Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        view?.findViewById<ImageView>(R.id.ivQRCode)?.setImageBitmap(bitmap)
    }

    fun submitPaperless() {
        // Uses the transaction passed at construction, so this can run only once: committing the
        // same FragmentTransaction again throws IllegalStateException.
        fragmentTransaction.add(this, "paperless")
        fragmentTransaction.commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(com.ixvoro.android.youhuodriver.R.layout.layout_paperless_qr_popupwindow, container, true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(com.ixvoro.android.youhuodriver.R.color.transparent)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any other activityType leaves tvTarget with the text from the layout.
        if (model.activityType == "PickupActivity") {
            val target = view.findViewById<TextView>(R.id.tvTarget)
            target.text = "向发货方出示该码"
        } else if (model.activityType == "DeliverActivity") {
            val target = view.findViewById<TextView>(R.id.tvTarget)
            target.text = "向收货方出示该码"
        }
        view.findViewById<TextView>(R.id.tvRefresh).setNoDoubleClickListener {
            callback?.invoke(100)
        }
        view.findViewById<Button>(R.id.btnUploadException).setNoDoubleClickListener {
            callback?.invoke(101)
        }
        view.findViewById<Button>(R.id.btnGoOn).setNoDoubleClickListener {
            callback?.invoke(102)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
