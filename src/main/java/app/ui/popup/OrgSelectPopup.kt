/*
 * Shows a titled wheel picker of organization records and reports the chosen record's orgId
 * through onSelected. The secondary constructor attaches an adapter on orgList, fills that list
 * through setOrgList, then sets the content and shows the popup over the activity's decor view.
 * create then scrolls the wheel to selectedIndex, applies dimming and calls update() on the open
 * window.
 */
package app.ui.popup

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import app.click.setNoDoubleClickListener
import app.click.setVisible
import app.util.PopupDimUtils
import app.util.ScreenUtil
import com.ixvoro.android.olddriver.R
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel
import com.contrarywind.view.WheelView
import kotlinx.android.synthetic.main.layout_popwindow_org_select.view.*

class OrgSelectPopup(context: Context, attrs: AttributeSet?) : PopupWindow(
    context, attrs, androidx.appcompat.R.attr.listPopupWindowStyle
) {
    // Holds the inflated layout; inside this class contentView means this field, and
    // setContentView hands it to the PopupWindow. getContentView2 exposes it to create.
    private var contentView: View?=null

    fun getContentView2(): View? {
        return contentView
    }

    var onSelected: ((String)->Unit)? = null
    val orgList: MutableList<OrgCertificateResModel> = ArrayList()
    // Index of the last record with isCurrentFlag; if none is flagged it keeps its previous value,
    // 0 at first.
    var selectedIndex = 0
        private set
    companion object {
        @JvmStatic
        fun create(activity:Activity,title:String,list: List<OrgCertificateResModel>): OrgSelectPopup {
            val popup = OrgSelectPopup(activity,title,list)
            popup.isOutsideTouchable = true
            popup.isFocusable = true
            //居中显示
            popup?.let {
                // selectedIndex was already set during construction, so the wheel opens on the
                // current record.
                val wheelView: WheelView? = it.getContentView2()?.findViewById(R.id.wheelView)
                wheelView?.setCurrentItem(popup.selectedIndex)
            }
            PopupDimUtils.dimBackground(popup, 0.6f)
            popup.showAsDropDown(activity.window.decorView)
            // The constructor already showed it, so the flags set above apply through update().
            popup.update()
            return popup
        }
    }

    // Labels each item by name: an OrgCertificateResModel gives its name; any other item, or one
    // equal to the empty string, gets an empty label.
    class OrgNameAdapter<T>(list: List<T>) : ArrayWheelAdapter<T>(list) {
        override fun getItem(index: Int): Any {
            var name = ""
            if (super.getItem(index) != "") {
                if (super.getItem(index) is OrgCertificateResModel) {
                    val item = super.getItem(index) as OrgCertificateResModel
                    name = item.name
                }
            }
            return name
        }
    }

    constructor(activity: Activity,title: String,list: List<OrgCertificateResModel>) : this(activity, null) {
        initView(activity,title,list)
    }
    // Replaces orgList's contents in place and appends 【当前】 to each flagged record's name. It
    // changes the caller's own model objects; the contains check stops repeated calls adding the
    // suffix twice.
    fun setOrgList(list: List<OrgCertificateResModel>){
        this.orgList.clear()
        this.orgList.addAll(list)
        for ((i,merchantResModel) in orgList.withIndex()){
            if (merchantResModel.isCurrentFlag){
                selectedIndex = i
                if (!merchantResModel.name.contains("【当前】")) {
                    merchantResModel.name += "【当前】"
                }
            }
        }
    }

    private fun initView(context: Context,title: String,list: List<OrgCertificateResModel>) {
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(com.ixvoro.android.youhuodriver.R.layout.layout_popwindow_org_select, null)
        contentView!!.tvTitle.setVisible()
        contentView!!.findViewById<TextView>(R.id.tvTitle).text = title
        contentView!!.findViewById<ImageView>(R.id.imClose).setNoDoubleClickListener {
            dismiss()
        }
        contentView!!.wheelView.setTextSize(18f)
        //设置显示个数
        contentView!!.wheelView.setItemsVisibleCount(5)
        // The adapter gets orgList while it is still empty; setOrgList fills that same list object
        // below.
        contentView!!.wheelView.setAdapter(OrgNameAdapter(orgList))
        contentView!!.wheelView.setCyclic(false)
        contentView!!.wheelView.setGravity(Gravity.CENTER)
        contentView!!.wheelView.setLineSpacingMultiplier(3f)
        contentView!!.btnAdd.setNoDoubleClickListener {
            // currentItem indexes orgList directly; an empty list has nothing to choose.
            orgList.getOrNull(contentView!!.wheelView.currentItem)?.let { onSelected?.invoke(it.orgId) }
            dismiss();
        }
        setOrgList(list)
        setContentView(contentView)
        width = ScreenUtil.getScreenWidth()
        contentView?.measure(0, 0)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        this.setBackgroundDrawable(null)
        this.inputMethodMode = INPUT_METHOD_NEEDED
        this.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        this.animationStyle = com.ixvoro.android.youhuodriver.R.style.PictureThemeSelect
        (context as? Activity)?.window?.decorView?.let { showAsDropDown(it) }
    }


}
