/*
 * Screen where an organization confirms the transfer amount received for its CA application, or
 * asks for a new transfer to a different bank account. The `mode` field switches one layout
 * between the amount check (0) and the new-account form (1); `initView` redraws for the current
 * mode, and the toolbar, back key and dialog change it. On load, `loadData` asks the presenter for
 * the application, and `showApplyResult` shows the account and payment time and stores
 * `unitedCode`, which both requests send. Presenter replies come back through the `ApplyOrgCaView`
 * callbacks, and each one dismisses the waiting indicator that the request raised.
 */
package com.ixvoro.android.olddriver.view.my.ca.orgcertification

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import app.base.ui.BaseActivity
import com.ixvoro.android.olddriver.model.request.CheckAmountReqModel
import com.ixvoro.android.olddriver.model.request.ResetCreditCardNumReqModel
import com.ixvoro.android.olddriver.model.response.ApplyForOrgCaModel
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog
import com.ixvoro.android.youhuodriver.R
import app.contract.ApplyOrgCaView
import app.click.setGone
import app.click.setNoDoubleClickListener
import app.click.setVisible
import app.carplate.DecimalInputFilter
import kotlinx.android.synthetic.main.activity_org_ca_transfer_account_check.*
import router.Router
import app.util.AppUtils
import util.StringUtils

/**
 *<p>
 *info：组织CA转账对公页面
 *</p>
 */
class OrgCATransferAccountsCheckActivity : BaseActivity(), ApplyOrgCaView {
    /**
     * Current screen state: 0 means enter the transfer amount, 1 means enter a new bank account
     * and bank name; every branch on it handles only these two values.
     */
    private var mode = 0

    private var presenter: OrgCertificationPresenter? = null

    /**
     * Copied from the "data" extra; 0 picks one toolbar title in mode 0, and any other value picks
     * the other.
     */
    private var type: Int = 0

    /**
     * Stays null until `showApplyResult` runs, so a confirm before that sends a null code.
     */
    private var unitedCode: String? = null

    override fun initData(savedInstanceState: Bundle?) {
        // Views, listeners and the first load are set up only when the bundle holds "data";
        // without it the screen stays blank and unwired.
        if (savedInstanceState != null && savedInstanceState.containsKey("data")) {
            type = savedInstanceState.getInt("data")
            initView()
            initListeners()
            loadData()
        }
    }

    fun initListeners() {
        // Limits the amount to two decimal places.
        etAmount.filters = arrayOf(DecimalInputFilter(2))

        toolbar.setNavigationOnClickListener {
            // The toolbar arrow matches `onBackPressed`: from mode 1 it returns to the amount
            // form, and from mode 0 it leaves the screen.
            when (mode) {
                1 -> {
                    mode = 0
                    initView()
                }

                0 -> {
                    Router.navigator().back()
                }
            }
        }
        btnConfirm.setNoDoubleClickListener {
            when (mode) {
                0 -> {
                    val model = CheckAmountReqModel()
                    model.unitedCode = unitedCode
                    model.amount = etAmount.text.toString().toDouble()

                    showWaiting()
                    presenter?.checkAmount(model)
                }
                1 -> {
                    val model = ResetCreditCardNumReqModel()

                    model.unitedCode = unitedCode
                    model.creditCardNum = etAccount.text.toString()
                    model.bankName = etBankName.text.toString()

                    showWaiting()
                    presenter?.resetCreditCardNum(model)
                }
            }
        }
        // Starts disabled; the watchers below enable it only once the current mode's fields are
        // non-empty.
        btnConfirm.isEnabled = false

        etAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Checked only in mode 0, so edits to the hidden amount field while in mode 1
                // leave the button alone.
                if (mode == 0) {
                    btnConfirm.isEnabled = !StringUtils.isNullOrEmpty(etAmount.text.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // In mode 1 edits to either etAccount or etBankName re-evaluate the button.
        val bankWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (mode == 1) {
                    btnConfirm.isEnabled =
                            !StringUtils.isNullOrEmpty(etAccount.text.toString()) &&
                                    !StringUtils.isNullOrEmpty(etBankName.text.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        etAccount.addTextChangedListener(bankWatcher)
        etBankName.addTextChangedListener(bankWatcher)
    }

    /**
     * The result arrives in `showApplyResult`, or in `onFail` on error.
     */
    fun loadData() {
        showWaiting()
        presenter?.loadApplyForOrgCa()
    }

    fun showAmountErrorDialog() {
        SystemDialog(this)
                .setTitleText("金额不正确")
                .setContentText("请您输入正确的打款金额或申请重新打款")
                .setLeftButton("重新打款", object : SystemDialog.ButtonClickListener {
                    override fun onButtonClick(dialog: SystemDialog) {
                        // The left button switches to the new-account form, and the right button
                        // only closes the dialog.
                        mode = 1
                        initView()

                        dialog.dismiss()
                    }
                })
                .setRightButton("重新输入", DismissClickListener)
                .show()
    }

    override fun showApplyResult(resModel: ApplyForOrgCaModel) {
        dismissWaiting()

        val tips = "请留意对公账户${resModel.creditCardNum}在${resModel.paymentTime}后的打款"
        val span = SpannableString(tips)
        // The offset 7 is the length of the fixed text before the card number, so a 4-character
        // number is coloured from 7 to 11.
        span.setSpan(ForegroundColorSpan(Color.parseColor("#FF7100")), 7, 7 + resModel.creditCardNum.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Counts back from the end past the 4 fixed trailing characters, so only `paymentTime` is
        // coloured.
        span.setSpan(ForegroundColorSpan(Color.parseColor("#FF7100")), tips.length - 4 - resModel.paymentTime.length, tips.length - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTips.text = span

        unitedCode = resModel.unitedCode
    }

    override fun onCreditCardNumReset(reset: Boolean) {
        dismissWaiting()

        // A successful reset returns to the amount form and reloads, so the new account and time
        // appear in the tips.
        if (reset) {
            mode = 0
            initView()
            loadData()
        }
    }

    fun initView() {
        when (mode) {
            0 -> {
                llAmount.setVisible()
                llBank.setGone()
                tvTips.setVisible()

                if (type == 0) {
                    toolbar.title = "企业CA设置"
                } else {
                    toolbar.title = "申请经办授权"
                }
            }

            1 -> {
                llAmount.setGone()
                llBank.setVisible()
                tvTips.setGone()

                toolbar.title = "重新打款"
            }
        }
        // Clearing the fields runs the watchers, which disables the button again for the newly
        // shown mode.
        etAmount.setText(null)
        etBankName.setText(null)
        etAccount.setText(null)
    }

    /**
     * Success closes the screen; a wrong amount offers a re-entry or a new transfer instead.
     */
    override fun onAmountChecked(success: Boolean) {
        dismissWaiting()
        if (success) {
            AppUtils.showToast("校验成功")
            finish()
        } else {
            showAmountErrorDialog()
        }
    }

    /**
     * One shared listener with no state, used for buttons that only close the dialog.
     */
    private object DismissClickListener : SystemDialog.ButtonClickListener {
        override fun onButtonClick(dialog: SystemDialog) {
            dialog.dismiss()
        }
    }

    /**
     * The hardware back key follows the same mode rules as the toolbar arrow.
     */
    override fun onBackPressed() {
        when (mode) {
            1 -> {
                mode = 0
                initView()
            }

            0 -> {
                Router.navigator().back()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_org_ca_transfer_account_check)
        presenter = OrgCertificationPresenter(this)
    }

    override fun onFail(errorMsg: String) {
        dismissWaiting()
        AppUtils.showToast(errorMsg)
    }

    companion object {
        /**
         * Starts the screen through `Router`, passing `type` under the "data" key that `initData`
         * reads.
         */
        fun start(type: Int) {
            val bundle = Bundle()
            bundle.putInt("data", type)

            Router.builder()
                    .target(OrgCATransferAccountsCheckActivity::class.java)
                    .extras(bundle)
                    .start()
        }
    }
}
