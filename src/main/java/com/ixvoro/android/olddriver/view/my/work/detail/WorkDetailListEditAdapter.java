/*
 * Shows a work-order form as a list of rows, one per field model, with a different editor for each
 * field kind: free text, pictures, scanned codes, a choice with a remark, and a date plus hour.
 * getItemViewType maps each model to a code, createItemViewHolder inflates the matching holder,
 * and each holder's bind copies the model into the views. bind also installs listeners that write
 * user input straight back into that same model object. Picture adds, scan-code deletes and clicks
 * on text fields of type 2 or 3 go to one static click listener. Many edits call
 * notifyDataSetChanged, so every row rebinds from the updated models.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.OptionResModel;
import com.ixvoro.android.olddriver.model.response.WorkOrderFieldDetailResModel;
import com.ixvoro.android.olddriver.model.response.WorkScanResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.image.ImageGridAdapter;
import com.ixvoro.android.olddriver.view.scan.ContinuousScanActivity;
import com.ixvoro.android.olddriver.view.task.finish.taskdetails.AttachmentListAdapter;
import com.ixvoro.android.youhuodriver.R;

import app.config.AppConstants;
import app.base.ui.OnItemClickListener2;
import app.picture.ImageUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.util.AppUtils;
import util.StringUtils;
import app.util.KeyboardUtils;
import app.carplate.DividerItemDecoration;
import app.carplate.NumberPickerDatePickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Description: 工单详情字段编辑适配器
 */
public class WorkDetailListEditAdapter extends BaseRecyclerAdapter<WorkOrderFieldDetailResModel, BaseViewHolder2> {

    /**
     * Static, so every adapter instance shares one listener, and setItemClickListener replaces it
     * for all of them. Holders check it for null before each call, so these events are dropped
     * until a listener is set.
     */
    public static OnItemClickListener2 clickListener;
    /**
     * Static and overwritten by each constructor call, so holders of every instance use the
     * activity of the most recently created adapter.
     */
    public static android.app.Activity activity;

    /**
     * The activity goes to the base adapter and also into the static field. Most holders read the
     * static field for dialogs, permission checks and nested adapters.
     */
    public WorkDetailListEditAdapter(Activity context) {
        super(context);
        activity = context;
    }

    /**
     * Captured once, when the adapter is built. The date and time pickers open at this moment, not
     * at the time of the click.
     */
    private DateTime today = new DateTime();

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 viewHolder;
        if (viewType == 0) {
            viewHolder = new WorkDetailListEditTextItemHolder(inflater.inflate(R.layout.item_work_detail_edit_text, parent, false));
        } else if (viewType == 1) {
            viewHolder = new WorkDetailListEditPicItemHolder(inflater.inflate(R.layout.item_work_detail_edit_pic, parent, false));
        } else if (viewType == 2) {
            viewHolder = new WorkDetailMutiTextItemHolder(inflater.inflate(R.layout.item_work_detail_scan_list, parent, false));
        } else if (viewType == 4) {
            viewHolder = new WorkDetailCheckListItemHolder(inflater.inflate(R.layout.item_work_detail_check_list, parent, false));
        } else if (viewType == 5) {
            viewHolder = new WorkDetailListTimeSelectItemHolder(inflater.inflate(R.layout.item_work_detail_time_select, parent, false));
        } else {
            viewHolder = new PlaceholderItemHolder(inflater.inflate(R.layout.view_new_temp, parent, false));
        }
        return viewHolder;
    }

    /*
    * 设置 item 类型来区分展示不同类型的填写框
    * -2==未知或无需展示的类型
    * */
    @Override
    public int getItemViewType(int position) {
        // A -1 from the base class is returned before getData().get(position) is read, so such
        // positions need no model.
        if (super.getItemViewType(position) == -1) {
            return -1;
        }
        WorkOrderFieldDetailResModel model = getData().get(position);
        // Text fields become code 0 only outside the TONGLIAN and CARD statuses. In those statuses
        // they skip this branch and are not given code 0.
        if (AppConstants.FORM_ITEM_TEXT.equals(model.getType())
                && (model.getStatus() != AppConstants.TYPE_TONGLIAN && model.getStatus() != AppConstants.TYPE_CARD)) {
            return 0;
        } else if (AppConstants.FORM_ITEM_IMAGE.equals(model.getType())) {
            // In those two statuses a picture field is shown only when it already has images. A
            // null or empty list gives -2, so the row becomes a placeholder rather than an empty
            // read-only grid.
            if (model.getStatus() == AppConstants.TYPE_TONGLIAN || model.getStatus() == AppConstants.TYPE_CARD) {
                if (model.getImages() != null && model.getImages().size() > 0) {
                    return 1;
                }
                return -2;
            }
            return 1;
        } else if (AppConstants.FORM_ITEM_MULTI_TEXT.equals(model.getType())) {
            return 2;
        } else if (AppConstants.FORM_ITEM_CHECK_LIST.equals(model.getType())) {
            return 4;
        } else if (AppConstants.FORM_ITEM_TIME.equals(model.getType())) {
            return 5;
        } else {
            // Any other field type gets -2, which createItemViewHolder turns into the placeholder.
            return -2;
        }
    }

    /**
     * Writes the static field, so the listener applies to every adapter instance.
     */
    public void setItemClickListener(OnItemClickListener2 listener) {
        clickListener = listener;
    }

    /**
     * Row for a single text value. bind resets the input and then sets it up in one of three ways,
     * chosen by getTextType: decimal entry, click-only entry handled by the shared listener, or
     * plain text.
     */
    static class WorkDetailListEditTextItemHolder extends BaseViewHolder2<WorkOrderFieldDetailResModel> {
        @BindView(R.id.item_work_detail_list_edit_name)
        TextView nameTv;
        @BindView(R.id.item_work_detail_list_edit_content)
        EditText contentTv;
        @BindView(R.id.item_work_detail_check_list_describe)
        TextView describeTv;
        @BindView(R.id.item_work_detail_list_reason)
        TextView reasonTv;
        @BindView(R.id.item_work_detail_list_edit_delete)
        ImageView deleteBtn;

        /**
         * The model of the current bind. The listeners reach it through the holder, so they always
         * act on the most recently bound field.
         */
        WorkOrderFieldDetailResModel model;
        /**
         * Kept so the next bind can remove it. Without that, each rebind of a recycled row would
         * add another watcher.
         */
        private TextWatcher decimalWatcher;
        private TextWatcher valueWatcher;

        public WorkDetailListEditTextItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(WorkOrderFieldDetailResModel model) {
            this.model = model;
            if (model.isRequired()) {
                // The asterisk prefix and the range 0 to 1 mark the field as required on its
                // label.
                nameTv.setText(StringUtils.highlight("* " + model.getLabel(), 0, 1));
            } else {
                nameTv.setText(model.getLabel());
            }
            String describe = null;
            // Description lines are joined with newlines. An empty entry before any text is
            // replaced by the next one, so ["", "a", "b"] gives "a\nb". A later empty entry leaves
            // a blank line, so ["a", "", "b"] gives "a\n\nb".
            if (model.getDescription() != null && model.getDescription().size() != 0) {
                for (String descriptionStr : model.getDescription()) {
                    if (TextUtils.isEmpty(describe)) {
                        describe = descriptionStr;
                    } else {
                        describe = describe + "\n" + descriptionStr;
                    }
                }
                describeTv.setVisibility(View.VISIBLE);
                describeTv.setText(describe);
            } else {
                describeTv.setVisibility(View.GONE);
            }
            // A non-empty getMessageInfo is shown under the field; otherwise the reason view is
            // removed from the layout.
            if (!TextUtils.isEmpty(model.getMessageInfo())) {
                reasonTv.setVisibility(View.VISIBLE);
                reasonTv.setText(model.getMessageInfo());
            } else {
                reasonTv.setVisibility(View.GONE);
            }
            // Both watchers come off first, so the new setup and the setText at the end of bind do
            // not run through watchers left from the previous bind.
            contentTv.removeTextChangedListener(decimalWatcher);
            contentTv.removeTextChangedListener(valueWatcher);
            // Hidden by default; only the click-only branch shows it again.
            deleteBtn.setVisibility(View.GONE);
            if (!model.isDisabled()) {
                // Caps the typed length at the field's getLength. Only editable fields get this
                // filter.
                contentTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getLength())});
                // Restores focus and clears any click handler, which a click-only bind of this
                // recycled row may have changed.
                contentTv.setFocusableInTouchMode(true);
                contentTv.setOnClickListener(null);
                if (model.getTextType() == 1) {   //根据规则设置不同的键盘
                    // A numeric keyboard with a decimal point.
                    contentTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    // Built on each bind so it reads the current model's getDecimalPlaces. Calling
                    // setText inside onTextChanged runs this watcher again on the new text.
                    decimalWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            //限制小数位数
                            if (s.toString().contains(".")) {
                                // Example with 2 decimal places: "3.145" has 5 characters with the
                                // dot at index 1, so 5-1-1 = 3 digits follow it. Since 3 > 2, the
                                // text is cut at 1+1+2 = 4, giving "3.14", and the cursor moves to
                                // the end.
                                if (s.length() - 1 - s.toString().indexOf(".") > model.getDecimalPlaces()) {
                                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 1 + model.getDecimalPlaces());
                                    contentTv.setText(s);
                                    contentTv.setSelection(s.length());
                                }
                            }
                            //第一个字符不能输入.
                            if (s.toString().trim().substring(0).equals(".")) {
                                // Only a text that is exactly "." reaches here. It becomes "0."
                                // with the cursor after the dot.
                                s = "0" + s;
                                contentTv.setText(s);
                                contentTv.setSelection(2);
                            }
                            //首位是0时，第二位只能是.
                            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                                // A leading 0 must be followed by a dot, so "05" is cut back to
                                // "0" with the cursor at 1. "0" alone and "0.5" pass.
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    contentTv.setText(s.subSequence(0, 1));
                                    contentTv.setSelection(1);
                                    return;
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    };
                    contentTv.addTextChangedListener(decimalWatcher);
                } else if (model.getTextType() == 2 || model.getTextType() == 3) {
                    //不可直接输入，点击交由外部处理
                    contentTv.setEnabled(false);
                    // Input is not typed here. A click hands this field to the shared listener,
                    // which does nothing if no listener is set.
                    contentTv.setFocusable(false);
                    contentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (clickListener != null) {
                                clickListener.onItemClick(view, WorkDetailListEditTextItemHolder.this.model);
                            }
                        }
                    });
                    // Only this branch shows the delete icon, which is how a click-only value is
                    // cleared in this row.
                    deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    // The plain text keyboard.
                    contentTv.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // Set for every editable field, though the icon is visible only in the click-only
                // branch.
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // setText(null) first runs valueWatcher, which stores "". The next line
                        // then sets the value to null, so the model ends with null rather than an
                        // empty string.
                        contentTv.setText(null);
                        WorkDetailListEditTextItemHolder.this.model.setTextValue(null);
                    }
                });
                // Copies the whole text into the model after every change; this is how typed
                // values reach the form data.
                valueWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        WorkDetailListEditTextItemHolder.this.model.setTextValue(contentTv.getText().toString());
                    }
                };
                contentTv.addTextChangedListener(valueWatcher);
                // Every editable field ends enabled here, whichever branch ran above.
                contentTv.setEnabled(true);
            } else {
                // Disabled fields get no filter, no watchers and no click handling; they only show
                // the stored text.
                contentTv.setEnabled(false);
            }
            // Runs last, so for editable fields the new valueWatcher writes the shown text back
            // into the model. A null value is shown as empty and stored as "".
            contentTv.setText(model.getTextValue());
        }
    }

    /**
     * Row holding a list of codes, entered by typing or by scanning. The constructor wires the
     * scan, input and add listeners once, and they read the model field that bind updates, so bind
     * must run before any of them fires.
     */
    class WorkDetailMutiTextItemHolder extends BaseViewHolder2<WorkOrderFieldDetailResModel> {

        @BindView(R.id.activity_work_detail_recycleView)
        RecyclerView recyclerView;
        @BindView(R.id.activity_work_detail_search)
        EditText codeEt;
        @BindView(R.id.activity_work_detail_scan)
        ImageView scanIv;
        @BindView(R.id.activity_work_detail_searchLl)
        LinearLayout searchLl;
        @BindView(R.id.item_work_detail_list_scan)
        TextView scanNameTv;
        @BindView(R.id.activity_work_detail_add)
        ImageView addBtn;
        @BindView(R.id.activity_work_detail_tip)
        TextView tipTv;
        @BindView(R.id.item_work_detail_check_list_describe)
        TextView describeTv;
        @BindView(R.id.item_work_detail_list_scan_reason)
        TextView reasonTv;

        /**
         * The most recently bound field, which the constructor's listeners use on every event.
         */
        WorkOrderFieldDetailResModel model;

        public WorkDetailMutiTextItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Scan opens the continuous scan screen with request code 102 and this field, but only
            // when the storage and camera permission check passes.
            scanIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ImageUtils.checkPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {

                        ContinuousScanActivity.launch(102, model);
                    }
                }
            });

            // Swaps the icons as the input changes. Any text shows the add icon and hides scan;
            // empty input hides add and shows scan only when the field allows scanning.
            codeEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    if (!TextUtils.isEmpty(editable)) {
                        //有输入时显示“+”，隐藏扫描按钮
                        scanIv.setVisibility(View.GONE);
                        addBtn.setVisibility(View.VISIBLE);
                    } else {
                        addBtn.setVisibility(View.GONE);
                        //没有code时，判断是否可扫描，判断扫描按钮是否显示
                        if (model.isCanScan()) {
                            scanIv.setVisibility(View.VISIBLE);
                        } else {
                            scanIv.setVisibility(View.GONE);
                        }
                    }

                }
            });

            //添加订单号
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<WorkScanResModel> modelList = new ArrayList<>();
                    //将输入框中的数据添加至集合
                    List<String> list = model.getTextValueList();

                    // Stops once the list already holds getMax codes. For example, with max 3 and
                    // 3 codes stored, a toast naming the limit appears and nothing is added.
                    if (list != null && list.size() >= model.getMax()) {
                        AppUtils.showToast("最多只能扫描" + model.getMax() + "个");
                        return;
                    }

                    // A stored code equal to the typed text is rejected with a toast, so the same
                    // code is not stored twice.
                    for (String code : list) {
                        if (code.equals(codeEt.getText().toString())) {
                            AppUtils.showToast("该订单已录入");
                            return;
                        }
                    }
                    // The code is appended to the model's own list. Clearing the input then runs
                    // the watcher above, which hides add and restores scan. notifyDataSetChanged
                    // rebuilds this row's code list from the model.
                    list.add(codeEt.getText().toString());
                    model.setTextValueList(list);
                    codeEt.setText(null);
                    KeyboardUtils.hideKeyboard(activity);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(WorkOrderFieldDetailResModel model) {
            this.model = model;
            if (!TextUtils.isEmpty(model.getMessageInfo())) {
                reasonTv.setVisibility(View.VISIBLE);
                reasonTv.setText(model.getMessageInfo());
            } else {
                reasonTv.setVisibility(View.GONE);
            }
            if (model.isRequired()) {
                scanNameTv.setText(StringUtils.highlight("* " + model.getLabel(), 0, 1));
            } else {
                scanNameTv.setText(model.getLabel());
            }

            //初始化"+"按钮和扫描按钮
            addBtn.setVisibility(View.GONE);
            // The input row is hidden in the TONGLIAN and CARD statuses and for disabled fields,
            // so codes can only be viewed there.
            if (model.getStatus() == AppConstants.TYPE_TONGLIAN || model.getStatus() == AppConstants.TYPE_CARD
                    || model.isDisabled()) {
                searchLl.setVisibility(View.GONE);
            } else {
                searchLl.setVisibility(View.VISIBLE);
            }
            //判断是否可以扫描，设置是否显示扫描按钮
            if (this.model.isCanScan()) {
                // Scan visibility follows isCanScan alone, whether or not the input row is hidden.
                scanIv.setVisibility(View.VISIBLE);
            } else {
                scanIv.setVisibility(View.GONE);
            }

            String describe = null;
            if (model.getDescription() != null && model.getDescription().size() != 0) {
                for (String descriptionStr : model.getDescription()) {
                    if (TextUtils.isEmpty(describe)) {
                        describe = descriptionStr;
                    } else {
                        describe = describe + "\n" + descriptionStr;
                    }
                }
                describeTv.setVisibility(View.VISIBLE);
                describeTv.setText(describe);
            } else {
                describeTv.setVisibility(View.GONE);
            }

            // A new nested adapter is made on every bind, so the code list always mirrors the
            // model's list at bind time.
            WorkScanCodeAdapter mAdapter = new WorkScanCodeAdapter(activity);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // Recycled holders keep their decorations, so the divider is added only on the first
            // bind and is not stacked.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new DividerItemDecoration(activity));
            }
            recyclerView.setAdapter(mAdapter);

            //初始化输入框的集合数据
            List<WorkScanResModel> modelList = new ArrayList<>();
            // A null code list is treated as empty. Each code becomes a row carrying the field's
            // gid, and rows are deletable only when the field is editable.
            for (String code : model.getTextValueList() != null ? model.getTextValueList() : new ArrayList<String>()) {
                WorkScanResModel scanResModel = new WorkScanResModel();
                scanResModel.setName(code);
                scanResModel.setGid(model.getGid());
                scanResModel.setBlack(true);
                if (this.model.getStatus() == AppConstants.TYPE_CARD
                        || this.model.getStatus() == AppConstants.TYPE_TONGLIAN
                        || model.isDisabled()) {
                    scanResModel.setCanDelete(false);              //是否可以把删除按钮隐藏
                } else {
                    scanResModel.setCanDelete(true);
                }
                modelList.add(scanResModel);
            }

            //有可删除的条目时显示提示
            if (modelList.size() == 0
                    ||(this.model.getStatus() == AppConstants.TYPE_CARD
                    || this.model.getStatus() == AppConstants.TYPE_TONGLIAN
                    || model.isDisabled())) {
                // The tip appears only when at least one row exists and the rows are deletable.
                tipTv.setVisibility(View.GONE);
            } else {
                tipTv.setVisibility(View.VISIBLE);
            }

            mAdapter.setData(modelList);
            // Deleting a code only forwards the row object to the shared listener. The code stays
            // in the model unless that listener's handler removes it.
            mAdapter.setDeleteListener(new OnItemClickListener2() {
                @Override
                public void onItemClick(View view, Object object) {
                    if (clickListener != null) {
                        clickListener.onItemClick(view, object);
                    }
                }
            });
        }
    }

    /**
     * Row with a date and an hour that are picked, not typed. Read-only fields show the stored
     * time as one string. Editable fields keep the day and hour separately in the model and fall
     * back to the two parts of the stored time.
     */
    class WorkDetailListTimeSelectItemHolder extends BaseViewHolder2<WorkOrderFieldDetailResModel> {

        @BindView(R.id.item_work_detail_list_time_select_name)
        TextView nameTv;
        @BindView(R.id.item_work_detail_list_time_select_time)
        TextView timeTv;
        @BindView(R.id.item_work_detail_list_time_select_hour)
        TextView hourTimeTv;
        @BindView(R.id.item_work_detail_check_list_describe)
        TextView describeTv;
        @BindView(R.id.item_work_detail_list_time_reason)
        TextView reasonTv;

        public WorkDetailListTimeSelectItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(WorkOrderFieldDetailResModel model) {
            if (!TextUtils.isEmpty(model.getMessageInfo())) {
                reasonTv.setVisibility(View.VISIBLE);
                reasonTv.setText(model.getMessageInfo());
            } else {
                reasonTv.setVisibility(View.GONE);
            }
            if (model.isRequired()) {
                nameTv.setText(StringUtils.highlight("* " + model.getLabel(), 0, 1));
            } else {
                nameTv.setText(model.getLabel());
            }

            String describe = null;
            if (model.getDescription() != null && model.getDescription().size() != 0) {
                for (String descriptionStr : model.getDescription()) {
                    if (TextUtils.isEmpty(describe)) {
                        describe = descriptionStr;
                    } else {
                        describe = describe + "\n" + descriptionStr;
                    }
                }
                describeTv.setVisibility(View.VISIBLE);
                describeTv.setText(describe);
            } else {
                describeTv.setVisibility(View.GONE);
            }

            // For TONGLIAN, CARD or disabled fields, the whole stored time goes in the date view
            // and the hour view is hidden. The click handlers are removed so a recycled row cannot
            // open the pickers.
            if (model.getStatus() == AppConstants.TYPE_TONGLIAN || model.getStatus() == AppConstants.TYPE_CARD
                    || model.isDisabled()) {
                timeTv.setText(model.getTime());
                timeTv.setOnClickListener(null);
                hourTimeTv.setOnClickListener(null);
                hourTimeTv.setVisibility(View.GONE);
            } else {
                // In the editable case both views open pickers, and the hour view is shown.
                timeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on the adapter's creation date. DatePicker months start
                        // at 0, so month + 1 is used before parsing, and the chosen day is stored
                        // in the model as yyyy-MM-dd.
                        new NumberPickerDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                DateTime dateTime = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                                timeTv.setText(dateTime.toString("yyyy-MM-dd"));
                                model.setDay(dateTime.toString("yyyy-MM-dd"));
                                // Rebinds all rows, and the day just stored takes precedence in
                                // the display logic below.
                                notifyDataSetChanged();
                            }
                        }, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth()).show();
                    }
                });

                hourTimeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the base adapter's context rather than the static activity. It runs
                        // in 24-hour mode and starts at the adapter's creation time.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                                TimePickerDialog.THEME_HOLO_LIGHT,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        String hour, hourMinute;
                                        // Hour and minute are zero-padded to two digits: 9 and 5
                                        // give "09:05", and 14 and 30 give "14:30".
                                        if (hourOfDay < 10) {
                                            hour = "0" + hourOfDay;
                                        } else {
                                            hour = "" + hourOfDay;
                                        }
                                        if (minute < 10) {
                                            hourMinute = hour + ":0" + minute;
                                        } else {
                                            hourMinute = hour + ":" + minute;
                                        }
                                        hourTimeTv.setText(hourMinute);
                                        model.setHour(hourMinute);
                                        notifyDataSetChanged();
                                    }
                                }, today.getHourOfDay(), today.getMinuteOfHour(), true);

                        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                // Cancelling only dismisses the dialog; the model keeps its
                                // previous hour.
                                dialogInterface.dismiss();
                            }
                        });
                        timePickerDialog.show();
                    }
                });
                hourTimeTv.setVisibility(View.VISIBLE);
                //优先显示day和hour，没有就显示time
                //有day显示day，没有就显示time
                if (!TextUtils.isEmpty(model.getDay())) {
                    timeTv.setText(model.getDay() + "");
                } else if (!TextUtils.isEmpty(model.getTime())) {
                    // A stored time without a space is shown whole here, and the hour stays empty.
                    timeTv.setText(model.getTime().contains(" ") ? model.getTime().substring(0, model.getTime().indexOf(" ")) : model.getTime());
                } else {
                    timeTv.setText("");
                }
                //有hour显示hour，没有就显示time
                if (!TextUtils.isEmpty(model.getHour())) {
                    hourTimeTv.setText(model.getHour() + "");
                } else if (!TextUtils.isEmpty(model.getTime()) && model.getTime().contains(" ")) {
                    // Takes everything after the first space, the counterpart of the date part cut
                    // above.
                    hourTimeTv.setText(model.getTime().substring(model.getTime().indexOf(" ") + 1));
                } else {
                    hourTimeTv.setText("");
                }
            }
        }
    }

    /**
     * Row with a picture grid and a count of pictures against the limit. Read-only states use a
     * 5-column attachment list. Editable fields use a 4-column grid, where delete edits the
     * model's list directly and add opens the picture chooser.
     */
    class WorkDetailListEditPicItemHolder extends BaseViewHolder2<WorkOrderFieldDetailResModel> {
        @BindView(R.id.item_work_detail_list_edit_pic_name)
        TextView nameTv;
        @BindView(R.id.item_work_detail_list_edit_number)
        TextView numberTv;
        @BindView(R.id.item_work_detail_edit_pic_recycleView)
        RecyclerView recyclerViewPic;
        @BindView(R.id.item_work_detail_check_list_describe)
        TextView describeTv;
        @BindView(R.id.item_work_detail_list_pic_reason)
        TextView reasonTv;

        WorkOrderFieldDetailResModel model;

        public WorkDetailListEditPicItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(WorkOrderFieldDetailResModel model) {
            this.model = model;
            if (!TextUtils.isEmpty(model.getMessageInfo())) {
                reasonTv.setVisibility(View.VISIBLE);
                reasonTv.setText(model.getMessageInfo());
            } else {
                reasonTv.setVisibility(View.GONE);
            }
            if (model.isRequired()) {
                nameTv.setText(StringUtils.highlight("* " + model.getLabel(), 0, 1));
            } else {
                nameTv.setText(model.getLabel());
            }

            String describe = null;
            if (model.getDescription() != null && model.getDescription().size() != 0) {
                for (String descriptionStr : model.getDescription()) {
                    if (TextUtils.isEmpty(describe)) {
                        describe = descriptionStr;
                    } else {
                        describe = describe + "\n" + descriptionStr;
                    }
                }
                describeTv.setVisibility(View.VISIBLE);
                describeTv.setText(describe);
            } else {
                describeTv.setVisibility(View.GONE);
            }
            if (model.getImages() != null) {
                // Shows used over allowed, so 2 images with max 5 gives "(2/5)". With a null list
                // this view is not updated.
                numberTv.setText("(" + model.getImages().size() + "/" + model.getMax() + ")");
            }

            if (model.getStatus() == AppConstants.TYPE_TONGLIAN || model.getStatus() == AppConstants.TYPE_CARD
                    || model.isDisabled()) { //通联单、卡单或不可编辑时只展示附件
                // Read-only: attachments in 5 columns, with no add or delete. A new attachment
                // adapter is made on each bind and given the model's images.
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
                recyclerViewPic.setLayoutManager(layoutManager);
                AttachmentListAdapter attachmentListAdapter = new AttachmentListAdapter(activity);
                recyclerViewPic.setAdapter(attachmentListAdapter);
                attachmentListAdapter.setNewData(this.model.getImages());
            } else {
                // The editable grid has 4 columns. A new grid adapter and listener are made on
                // each bind, tied to this bind's model.
                recyclerViewPic.setLayoutManager(new GridLayoutManager(activity, 4));
                ImageGridAdapter imageGridAdapter = new ImageGridAdapter(activity, new ImageGridAdapter.OnImageActionListener() {
                    @Override
                    public void onDelete(int position) {
                        // Removes the picture from the model's list by grid position, then rebinds
                        // every row so the count and grid show the removal.
                        model.getImages().remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onAdd() {
                        //剩余可选图片张数
                        int maxCount = model.getMax();
                        // Remaining slots: max 9 with 4 images allows 5 more. With a null list the
                        // full max is offered.
                        if (model.getImages() != null) {
                            maxCount = model.getMax() - model.getImages().size();
                        }
                        // The chooser opens first. The shared listener then receives the grid view
                        // and this field, so it learns which field the chosen pictures belong to.
                        ImageUtils.showPicturePopupWithSize(activity, maxCount, nameTv, model.getMethod());
                        if (clickListener != null) {
                            clickListener.onItemClick(recyclerViewPic, WorkDetailListEditPicItemHolder.this.model);
                        }
                    }
                });
                // The grid is given the full max, while the chooser above gets only the remaining
                // count.
                imageGridAdapter.setMaxCount(model.getMax());
                recyclerViewPic.setAdapter(imageGridAdapter);
                imageGridAdapter.setData(this.model.getImages());
                imageGridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Row where one option is chosen from a wheel picker, with an optional free-text remark. bind
     * rebuilds the picker with the field's options and shows the current choice. Choosing marks
     * the options whose text matches as chosen in the model and rebinds all rows.
     */
    class WorkDetailCheckListItemHolder extends BaseViewHolder2<WorkOrderFieldDetailResModel> {

        @BindView(R.id.item_work_detail_check_list_name)
        TextView nameTv;
        @BindView(R.id.item_work_detail_check_list_recycleview)
        RecyclerView recyclerView;
        @BindView(R.id.item_work_detail_check_list_remark)
        TextView remarkTv;
        @BindView(R.id.item_work_detail_check_list_describe_context)
        TextView selectTv;
        @BindView(R.id.item_work_detail_check_list_describe)
        TextView describeTv;
        @BindView(R.id.item_work_detail_list_check_reason)
        TextView reasonTv;

        WorkOrderFieldDetailResModel model;

        public WorkDetailCheckListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            remarkTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //获取焦点
                    remarkTv.setFocusable(true);
                    // Tapping the remark makes it focusable, focuses it and toggles the keyboard.
                    // The layout listener below keeps focus only while the keyboard is up.
                    remarkTv.setFocusableInTouchMode(true);
                    remarkTv.requestFocus();
                    remarkTv.findFocus();
                    KeyboardUtils.toggleKeyboard(activity);
                }
            });

            //打开选项选择框
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bind replaces or removes this handler each time, so the picker shown is the
                    // one bind built.
                    picker.show();
                }
            });

            remarkTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every remark change is stored in the current model.
                    model.setRemark(remarkTv.getText().toString());
                }
            });

            // Runs on each layout pass of the window. More than 200 pixels of the root view hidden
            // below the visible frame counts as the keyboard being open.
            remarkTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    remarkTv.getWindowVisibleDisplayFrame(r);
                    int screenHeight = remarkTv.getRootView().getHeight();

                    // Example: a root height of 2000 with the visible bottom at 1200 leaves 800
                    // hidden, so the remark stays focusable. With the bottom at 2000 nothing is
                    // hidden, and focus is cleared.
                    int rootInvisibleHeight = screenHeight - r.bottom;
                    if (rootInvisibleHeight > 200) {
                        //打开软键盘，此时才能获取到焦点
                        remarkTv.setFocusable(true);
                    } else {
                        //收起软键盘，此时应该是不能获取焦点的
                        remarkTv.clearFocus();
                        remarkTv.setFocusable(false);
                        remarkTv.setFocusableInTouchMode(false);
                    }
                }
            });
        }

        //选项选择框
        OptionsPickerView picker;
        /**
         * Copy of the bound field's options that the picker shows and the selection callback
         * indexes. bind refills it after building each picker.
         */
        List<OptionResModel> options = new ArrayList<>();

        /**
         * Builds a new picker for this row on every bind. It is shown inside the activity's
         * content view rather than as a dialog.
         */
        private void showOptionPicker(TextView selectTv, WorkOrderFieldDetailResModel item) {
            picker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes the shown copy, and the stored selection is that option's
                    // text. Each model option is marked chosen only when its non-empty text equals
                    // that text, so options with empty text are always cleared.
                    if (options != null && options.size() > 0) {
                        item.setSelect(options.get(options1).getText() + "");
                        for (OptionResModel option : item.getOptions()
                        ) {
                            if (!TextUtils.isEmpty(option.getText())) {
                                if (option.getText().equals(options.get(options1).getText())) {
                                    option.setChoiced(true);
                                } else {
                                    option.setChoiced(false);
                                }
                            } else {
                                option.setChoiced(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            }).setTitleText("选择").setContentTextSize(18).setDividerColor(Color.WHITE).setLineSpacingMultiplier(2.6f).setSelectOptions(0, 1).setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE)
                    .setTitleColor(activity.getResources().getColor(R.color.colorBlack)).setCancelColor(activity.getResources().getColor(R.color.colorOrange1))
                    .setSubmitColor(activity.getResources().getColor(R.color.colorOrange1)).setTextColorCenter(activity.getResources().getColor(R.color.colorBlack))
                    .setCyclic(true)
                    .isDialog(false)
                    .setDecorView(activity.getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
        }

        @Override
        public void bind(WorkOrderFieldDetailResModel model) {
            this.model = model;

            //不可编辑时禁用输入和选择
            if (model.isDisabled()) {
                // Disabled fields can neither edit the remark nor open the picker.
                remarkTv.setEnabled(false);
                selectTv.setOnClickListener(null);
            } else {
                remarkTv.setEnabled(true);
                selectTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        picker.show();
                    }
                });
            }
            if (!TextUtils.isEmpty(model.getMessageInfo())) {
                reasonTv.setVisibility(View.VISIBLE);
                reasonTv.setText(model.getMessageInfo());
            } else {
                reasonTv.setVisibility(View.GONE);
            }

            if (model.isRequired()) {
                nameTv.setText(StringUtils.highlight("* " + model.getLabel(), 0, 1));
            } else {
                nameTv.setText(model.getLabel());
            }

            String describe = null;
            if (model.getDescription() != null && model.getDescription().size() != 0) {
                for (String descriptionStr : model.getDescription()) {
                    if (TextUtils.isEmpty(describe)) {
                        describe = descriptionStr;
                    } else {
                        describe = describe + "\n" + descriptionStr;
                    }
                }
                describeTv.setVisibility(View.VISIBLE);
                describeTv.setText(describe);
            } else {
                describeTv.setVisibility(View.GONE);
            }

            // Caps the remark at getLength characters.
            remarkTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getLength())});

            // Set again after the block above, so the TONGLIAN and CARD statuses also lock the
            // remark while the picker stays usable.
            if (model.getStatus() == AppConstants.TYPE_TONGLIAN || model.getStatus() == AppConstants.TYPE_CARD
                    || model.isDisabled()) {
                remarkTv.setEnabled(false);
            } else {
                remarkTv.setEnabled(true);
            }

            // The remark view appears only for fields that take a supplement.
            if (model.isHasSupplement()) {
                remarkTv.setVisibility(View.VISIBLE);
            } else {
                remarkTv.setVisibility(View.GONE);
            }

            //带选择器点击选择
            showOptionPicker(selectTv, model);
            // Order matters: the picker is built first, then the shared option list is refilled
            // and handed to it. This way the new picker and its callback read the current field's
            // options.
            options.clear();
            options.addAll(model.getOptions());
            picker.setPicker(options);
            // If several options are marked chosen, the last one wins. If none is, getSelect keeps
            // whatever the model already held.
            for (OptionResModel option : model.getOptions()
            ) {
                if (option.isChoiced()) {
                    model.setSelect(option.getText());
                }
            }

            // An empty selection shows the prompt text instead.
            if (TextUtils.isEmpty(model.getSelect())) {
                selectTv.setText("请选择");
            } else {
                selectTv.setText(model.getSelect());
            }
            if (TextUtils.isEmpty(model.getRemark())) {
                // With no remark the current text is cleared and the hint is set. Clearing runs
                // the watcher, which stores "", so the model's own empty value is put back.
                String remark = model.getRemark();
                remarkTv.setText(null);
                model.setRemark(remark);
                remarkTv.setHint(model.getSupplementDescription());
            } else {
                // Setting the text runs the remark watcher, which stores the same value again.
                remarkTv.setText(model.getRemark());
            }
        }
    }

    //未识别类型的空占位
    static class PlaceholderItemHolder extends BaseViewHolder2<WorkOrderFieldDetailResModel> {

        public PlaceholderItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binds nothing; the row only keeps the position of a field that is not shown.
         */
        @Override
        public void bind(WorkOrderFieldDetailResModel model) {

        }
    }
}
