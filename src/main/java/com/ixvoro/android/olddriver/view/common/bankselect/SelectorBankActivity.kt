/*
 * Shows a searchable list of banks and hands the chosen bank back to the caller as JSON under the
 * "data" extra, with RESULT_OK. onCreate wires the adapter, the toolbar, search and clear
 * listeners, then asks BankPresenter for banks. The presenter answers through showBanks or onFail.
 * showBanks keeps the list and runs filterBanks, which also runs on every text change and editor
 * action, so the shown list always follows the current search key.
 */
package com.ixvoro.android.olddriver.view.common.bankselect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import bank.BankPresenter
import bank.BankView
import app.base.ui.BaseActivity
import app.click.setNoDoubleClickListener
import com.ixvoro.android.olddriver.model.response.BankResModel
import com.ixvoro.android.olddriver.view.common.SelectListener
import com.ixvoro.android.olddriver.view.common.SelectorAdapter
import app.util.JsonUtils
import kotlinx.android.synthetic.main.activity_select.*
import app.toast.ToastUtils

class SelectorBankActivity : BaseActivity(), BankView {
    private var searchKey: String? = null
    /**
     * The last non-null list delivered by the presenter. It stays null until the first successful
     * load.
     */
    private var banks: List<BankResModel>? = null
    private val adapter = SelectorAdapter<BankResModel>()

    private var presenter: BankPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.ixvoro.android.youhuodriver.R.layout.activity_select)
        presenter = BankPresenter(this)
        adapter.setSelectListener(object : SelectListener<BankResModel> {
            override fun onSelect(model: BankResModel) {
                // The bank is serialized with JsonUtils, so the caller must parse the "data" extra
                // back into a BankResModel.
                val data = Intent().apply { putExtra("data", JsonUtils.toJson(model)) }
                setResult(Activity.RESULT_OK, data)
                finish()
            }

        })
        rvData.adapter = adapter
        rvData.layoutManager = LinearLayoutManager(this)
        setUpListners()
        loadBank()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    fun setUpListners() {
        toolbar.setNoDoubleClickListener(SelectorBankBackAction)
        etSearchKey.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                searchKey = s.toString()
                filterBanks()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        etSearchKey.setOnEditorActionListener { v, actionId, event ->
            filterBanks()
            // Returning true consumes the editor action, so no default keyboard handling follows
            // the filter.
            return@setOnEditorActionListener true
        }

        ib_clear.setNoDoubleClickListener {
            // Setting empty text fires afterTextChanged, which clears searchKey and restores the
            // full list.
            etSearchKey.setText("")
        }
    }

    private fun filterBanks() {
        // A null or empty key, or no banks loaded yet, shows the whole list. Otherwise a bank is
        // kept when its toString() contains the key, compared case-sensitively.
        if (banks != null && !TextUtils.isEmpty(searchKey)) {
            val filterBanks = ArrayList<BankResModel>()
            banks?.forEach {
                if (it.toString().contains(searchKey.toString())) {
                    filterBanks.add(it)
                }
            }
            this.adapter.setData(filterBanks)
        } else {
            this.adapter.setData(banks)
        }
    }

    override fun showBanks(models: List<BankResModel>?) {
        dismissWaiting()
        // A null result keeps any previously loaded list, and the filter is reapplied either way.
        if (models != null) {
            this.banks = models
        }
        filterBanks()
    }

    fun loadBank() {
        showWaiting()
        presenter?.loadBanks()
    }

    override fun onFail(msg: String?) {
        dismissWaiting()
        ToastUtils.showToast(msg)
    }
}
