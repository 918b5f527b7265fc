/*
 * Shows one editable row per ShipUnitDetailsResModel, where the user can tick a unit and set two
 * counts, wai and nei, kept in the model's exceptionExternal and exceptionInternal. Each holder
 * keeps the model it last bound and writes every edit straight back into that same object. The
 * checkbox drives refreshState, which enables or greys out the two EditTexts and attaches or
 * removes the plus and minus click handlers. Text watchers on both EditTexts turn each text
 * change, whether typed or set by the buttons, into a model update followed by a call to the
 * adapter's changeListener, if one is set.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.steptwo;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ShipUnitDetailsResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;
import app.base.ui.OnItemClickListener2;

public class AbnormalStepTwoAdapter extends BaseRecyclerAdapter<ShipUnitDetailsResModel, BaseViewHolder2> {
    /**
     * The context the holders read their text colors from.
     */
    Context context;
    /**
     * Held per instance, so each adapter reports changes to the listener set on it.
     */
    public OnItemClickListener2 changeListener;

    public AbnormalStepTwoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not consulted.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_abnormal_upload_step_two, parent, false));
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<ShipUnitDetailsResModel> {
        @BindView(R.id.view_abnormal_upload_step_two_cb)
        CheckBox checkBox;
        @BindView(R.id.view_abnormal_upload_step_two_wai_cut)
        ImageView waiCutIv;
        @BindView(R.id.view_abnormal_upload_step_two_wai_plus)
        ImageView waiPlusIv;
        @BindView(R.id.view_abnormal_upload_step_two_wai_edit)
        EditText waiEdit;
        @BindView(R.id.view_abnormal_upload_step_two_nei_cut)
        ImageView neiCutIv;
        @BindView(R.id.view_abnormal_upload_step_two_nei_plus)
        ImageView neiPlusIv;
        @BindView(R.id.view_abnormal_upload_step_two_nei_edit)
        EditText neiEdit;
        @BindView(R.id.view_abnormal_upload_step_two_goods_name)
        TextView nameTv;
        @BindView(R.id.view_abnormal_upload_step_two_internal_Count)
        LinearLayout internalLl;
        /**
         * Set by bind and shared by both watchers and the click handler, which all read and write
         * this same object.
         */
        ShipUnitDetailsResModel model;

        PickUpTaskDetailItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // clickListener is assigned by a field initializer, so it already holds a value when
            // this constructor body runs, even though it is declared further down.
            checkBox.setOnClickListener(clickListener);
            waiEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text counts as 0, so clearing the box resets exceptionExternal rather
                    // than keeping the old value: the text "12" stores 12, and the text "" stores
                    // 0.
                    String pickNumString = s.toString();
                    if (!TextUtils.isEmpty(pickNumString)) {
                        model.exceptionExternal = Integer.parseInt(pickNumString);
                    } else {
                        model.exceptionExternal = 0;
                    }
                    // Every count change reaches the listener this way, whether typed or set by
                    // the plus and minus buttons, because those buttons only call setText and let
                    // this watcher update the model and notify.
                    if (changeListener != null) {
                        changeListener.onItemClick(waiEdit, model);
                    }
                }
            });
            neiEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String pickNumString = s.toString();
                    if (!TextUtils.isEmpty(pickNumString)) {
                        model.exceptionInternal = Integer.parseInt(pickNumString);
                    } else {
                        model.exceptionInternal = 0;
                    }
                    if (changeListener != null) {
                        changeListener.onItemClick(neiEdit, model);
                    }
                }
            });
        }

        @Override
        public void bind(ShipUnitDetailsResModel shipUnitDetailsResModel) {
            model = shipUnitDetailsResModel;
            nameTv.setText(shipUnitDetailsResModel.name);
            // internalLl is shown only for a positive internalCount, and a count of 0 or below
            // hides it with GONE.
            if (shipUnitDetailsResModel.internalCount > 0) {
                internalLl.setVisibility(View.VISIBLE);
            } else {
                internalLl.setVisibility(View.GONE);
            }
            // Setting the text here fires the watchers, which parse it back into the same model
            // field and call changeListener, so each bind also reports both counts.
            waiEdit.setText(model.exceptionExternal + "");
            neiEdit.setText(model.exceptionInternal + "");
            // setChecked does not invoke the OnClickListener, so restoring isCheck here neither
            // changes the model nor notifies the listener, and refreshState then applies the
            // matching look.
            checkBox.setChecked(model.isCheck);
            refreshState();
        }

        /**
         * Derives the enabled, selected, color and click-handler state of both EditTexts and all
         * four buttons from the checkbox alone. Unchecked rows get grey disabled EditTexts and
         * null handlers on the four buttons, so taps on them do nothing. Checked rows get black
         * text and clickListener on all four buttons.
         */
        public void refreshState() {
            waiEdit.setEnabled(checkBox.isChecked());
            neiEdit.setEnabled(checkBox.isChecked());
            waiCutIv.setSelected(checkBox.isChecked());
            waiPlusIv.setSelected(checkBox.isChecked());
            neiCutIv.setSelected(checkBox.isChecked());
            neiPlusIv.setSelected(checkBox.isChecked());
            if (checkBox.isChecked()) {
                waiEdit.setTextColor(context.getResources().getColor(R.color.colorBlack));
                neiEdit.setTextColor(context.getResources().getColor(R.color.colorBlack));
                waiCutIv.setOnClickListener(clickListener);
                waiPlusIv.setOnClickListener(clickListener);
                neiCutIv.setOnClickListener(clickListener);
                neiPlusIv.setOnClickListener(clickListener);
            } else {
                waiEdit.setTextColor(context.getResources().getColor(R.color.colorGray3));
                neiEdit.setTextColor(context.getResources().getColor(R.color.colorGray3));
                waiCutIv.setOnClickListener(null);
                waiPlusIv.setOnClickListener(null);
                neiCutIv.setOnClickListener(null);
                neiPlusIv.setOnClickListener(null);
            }

        }

        /**
         * Shared by the checkbox and the four buttons, and dispatched on view id. The checkbox
         * case reads isChecked after the tap has already toggled it, copies the value to isCheck
         * and notifies the listener.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.view_abnormal_upload_step_two_cb:
                        model.isCheck = checkBox.isChecked();
                        refreshState();
                        if (changeListener != null) {
                            changeListener.onItemClick(waiEdit, model);
                        }
                        break;
                    case R.id.view_abnormal_upload_step_two_wai_cut:
                        AnalyticsHelper.logEvent("异常上传", "外件减");
                        // Minus stops at 0: a value of 0 stays 0, and 3 becomes 2. The new value
                        // is shown through setText, whose watcher then notifies the listener.
                        if (model.exceptionExternal > 0) {
                            model.exceptionExternal--;
                        }
                        waiEdit.setText(model.exceptionExternal + "");
                        break;
                    case R.id.view_abnormal_upload_step_two_wai_plus:
                        AnalyticsHelper.logEvent("异常上传", "外件加");
                        model.exceptionExternal++;
                        waiEdit.setText(model.exceptionExternal + "");
                        break;
                    case R.id.view_abnormal_upload_step_two_nei_cut:
                        AnalyticsHelper.logEvent("异常上传", "内件减");
                        if (model.exceptionInternal > 0) {
                            model.exceptionInternal--;
                        }
                        neiEdit.setText(model.exceptionInternal + "");
                        break;
                    case R.id.view_abnormal_upload_step_two_nei_plus:
                        AnalyticsHelper.logEvent("异常上传", "内件加");
                        model.exceptionInternal++;
                        neiEdit.setText(model.exceptionInternal + "");
                        break;
                }
            }
        };
    }

    /**
     * Replaces the listener for every holder of this adapter, including holders already created,
     * because holders read the field when an event fires.
     */
    public void setChangeListener(OnItemClickListener2 changeListener) {
        this.changeListener = changeListener;
    }


}
