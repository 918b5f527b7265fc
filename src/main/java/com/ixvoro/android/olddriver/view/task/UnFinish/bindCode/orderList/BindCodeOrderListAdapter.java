/*
 * Shows orders as RecyclerView rows and keeps each row's user choices inside its
 * OrderBaseBeanResModel. Each holder shows a model's codes, ship-unit figures and selection state.
 * Ticking the checkbox writes the flag into the model and passes the row to an optional listener
 * set through setOnItemClickListener. Tapping the number text opens a popup at the bottom, where a
 * start and an end box number are entered, checked against the model's ship unit count and stored
 * on the model. Because this state lives in the models, bind restores it when a holder is reused
 * for another row.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.OrderBaseBeanResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;
import app.util.AppUtils;
import app.util.PopupDimUtils;
import app.util.ScreenUtil;

public class BindCodeOrderListAdapter extends BaseRecyclerAdapter<OrderBaseBeanResModel, BaseViewHolder2> {
    /**
     * Holds the application context of the most recently constructed adapter. Popups inflate from
     * the context of their own row view.
     */
    public static Context appContext;
    public BindCodeOrderListAdapter(Context context) {
        super(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but not attached, since the
        // RecyclerView attaches it itself.
        return new WorkDetailListItemHolder(inflater.inflate(R.layout.view_bind_code_order_list, parent, false));
    }

    class WorkDetailListItemHolder extends BaseViewHolder2<OrderBaseBeanResModel> {
        /**
         * The model last passed to bind, read by the checkbox handler and the popup; it changes
         * whenever the holder is reused.
         */
        OrderBaseBeanResModel order;
        /**
         * The layout's own text for the number field, shown again when a model has no box range.
         */
        CharSequence defaultNumberText;
        @BindView(R.id.view_bind_code_order_list_orderCodeTv)
        TextView orderCodeTv;
        @BindView(R.id.view_bind_code_order_list_customer_CodeTv)
        TextView customerCodeTv;
        @BindView(R.id.view_bind_code_order_list_po_codeTv)
        TextView poCodeTv;
        @BindView(R.id.view_bind_code_order_listTv)
        TextView attrTv;
        @BindView(R.id.view_bind_code_order_list_cb)
        CheckBox selectCb;
        @BindView(R.id.view_bind_code_order_list_numberTv)
        TextView numberTv;
        @BindView(R.id.view_bind_code_order_selectLl)
        LinearLayout selectLl;

        public WorkDetailListItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Captured right after binding the views and before any bind call can overwrite the
            // text.
            defaultNumberText = numberTv.getText();
            selectCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    order.setSelect(selectCb.isChecked());
                    if(clickListener!=null){
                        clickListener.onItemClick(view,order);
                    }
                }
            });
            numberTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNumberPopup();
                }
            });
        }

        // Popup for entering the start and end box numbers of the order
        private void showNumberPopup() {
            // Inflated from the row view's context rather than the static appContext.
            View parentView = LayoutInflater.from(numberTv.getContext()).inflate(R.layout.popup_window_select_number,null,false);
            PopupWindow popupWindow = new PopupWindow(parentView, ScreenUtil.getScreenWidth(),WindowManager.LayoutParams.WRAP_CONTENT, false);
            // measure(0, 0) measures with both specs UNSPECIFIED, giving the content's natural
            // height, which then becomes the popup's fixed height.
            popupWindow.getContentView().measure(0, 0);
            int height = popupWindow.getContentView().getMeasuredHeight();
            popupWindow.setHeight(height);
            EditText startEt = parentView.findViewById(R.id.pop_window_select_number_start);
            EditText endEt = parentView.findViewById(R.id.pop_window_select_number_end);
            final ImageView startDeleteIv = parentView.findViewById(R.id.pop_window_select_number_start_delete);
            final ImageView endDeleteIv = parentView.findViewById(R.id.pop_window_select_number_end_delete);
            final Button confirmBtn = parentView.findViewById(R.id.pop_window_quote_grab_btn_confirm);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onClick(View v) {
                    // Both fields hold text here, because the watcher below enables the button
                    // only then.
                    int start = Integer.parseInt(startEt.getText().toString());
                    int end = Integer.parseInt(endEt.getText().toString());
                    // Checks run in order: zero values, missing order, upper limit, then range
                    // order. With shipUnitCount 10, the input 3 to 12 shows the maximum-10 toast,
                    // 5 to 2 shows the start-after-end toast, and 3 to 8 is stored and shown as
                    // "已选 3-8".
                    if (start == 0 || end == 0) {
                        AppUtils.showToast("箱数不得为0");
                        return;
                    }
                    if (order==null){
                        return;
                    }
                    // When the order has no ship unit, no upper limit is applied.
                    if (order!=null && order.getOrderBaseShipUnit()!=null && end>order.getOrderBaseShipUnit().shipUnitCount){
                        AppUtils.showToast("最大箱数不能超过" + order.getOrderBaseShipUnit().shipUnitCount);
                        return;
                    }
                    if (end < start) {
                        AppUtils.showToast("起始箱数不得大于结束箱数");
                        return;
                    }
                    // Same text format as bind uses, so the row looks the same after it is
                    // rebound.
                    numberTv.setText("已选 "+start+"-"+end);
                    order.setStartNumber(start);
                    order.setEndNumber(end);
                    popupWindow.dismiss();
                }
            });
            // Disabled until both fields have text.
            confirmBtn.setEnabled(false);
            startDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startEt.setText("");
                }
            });
            endDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    endEt.setText("");
                }
            });

            // One watcher serves both fields and checks both on every edit, so clearing either
            // field disables the button again.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(startEt.getText().toString()) || TextUtils.isEmpty(endEt.getText().toString())) {
                        confirmBtn.setEnabled(false);
                    } else {
                        confirmBtn.setEnabled(true);
                    }
                }
            };
            startEt.addTextChangedListener(watcher);
            endEt.addTextChangedListener(watcher);

            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Together with the background drawable, outside touches dismiss the popup; being
            // focusable lets the EditTexts get the keyboard, and adjust-resize keeps them above
            // it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(numberTv, Gravity.BOTTOM, 0, 0);
            PopupDimUtils.dimBackground(popupWindow, 0.6f);
        }

        @Override
        public void bind(OrderBaseBeanResModel model) {
            // Stored first, so the handlers set up in the constructor act on this model.
            order = model;
            orderCodeTv.setText("订单号："+model.getCode());
            if(TextUtils.isEmpty(model.getCustomerBusinessCode())){
                customerCodeTv.setVisibility(View.GONE);
            }else{
                customerCodeTv.setVisibility(View.VISIBLE);
                customerCodeTv.setText("客户业务编号："+model.getCustomerBusinessCode());
            }
            if(TextUtils.isEmpty(model.getPoCodes())){
                poCodeTv.setVisibility(View.GONE);
            }else{
                poCodeTv.setVisibility(View.VISIBLE);
                poCodeTv.setText("PO单号："+model.getPoCodes());
            }
            if(model.getOrderBaseShipUnit()==null){
                attrTv.setText("");
            }else{
                // For example, weight 12.5, volume 0.3, shipUnitCount 4 and itemCount 20 give
                // "12.5kg | 0.3m³ | 4箱 | 20件".
                attrTv.setText(model.getOrderBaseShipUnit().weight+"kg | "+model.getOrderBaseShipUnit().volume+"m³ | "+model.getOrderBaseShipUnit().shipUnitCount+"箱 | "+model.getOrderBaseShipUnit().itemCount+"件");
            }
            // Calling equals on the literal makes a null type fall to the else branch and hide the
            // selection area.
            if("SHIPPER".equals(model.getType())){
                selectLl.setVisibility(View.VISIBLE);
            }else{
                selectLl.setVisibility(View.GONE);
            }

            // setChecked does not fire the OnClickListener, so binding does not write back into
            // the model or notify the listener.
            selectCb.setChecked(model.isSelect());
            // 0 and 0 means no range was chosen; confirm rejects zeros, so a range that was stored
            // never has a zero end.
            if (model.getStartNumber() == 0 && model.getEndNumber() == 0) {
                numberTv.setText(defaultNumberText);
            } else {
                numberTv.setText("已选 " + model.getStartNumber() + "-" + model.getEndNumber());
            }
        }
    }



    /**
     * When this is null, checkbox taps only update the model.
     */
    private OnItemClickListener2 clickListener;
    public void setOnItemClickListener(OnItemClickListener2 itemClickListener){
        this.clickListener = itemClickListener;
    }
}
