/*
 * Shows exception records in a RecyclerView. Each row holder is inflated from a single layout.
 * bind fills the order code, an optional date header, the departure and arrival places, and a
 * two-line count label. The click listener set in the constructor opens the detail screen using
 * whatever record was bound last.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ExceptionListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;

/**
 * The base adapter supplies the inflater and the data list. The activity fills that list through
 * updateData after it has set the isShowDate flags.
 */
public class ExceptionListAdapter extends BaseRecyclerAdapter<ExceptionListResModel, BaseViewHolder2> {
    public ExceptionListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent while not attaching lets the row take its layout params from the
        // RecyclerView. The RecyclerView itself adds the view.
        return new ExceptionListItemHolder(inflater.inflate(R.layout.view_exception_list_item, parent, false));
    }

    static class ExceptionListItemHolder extends BaseViewHolder2<ExceptionListResModel> {
        @BindView(R.id.tvData)
        TextView dateTv;//日期
        @BindView(R.id.view_exception_list_item_start_point)
        TextView startTv;//出发地
        @BindView(R.id.view_exception_list_item_end_point)
        TextView endTv;//目的地
        @BindView(R.id.view_exception_list_item_count)
        TextView countTv;//异常数
        @BindView(R.id.view_item_first_task_code)
        TextView tvCode;

        /**
         * Holders are reused for different rows, so the click listener reads this field at click
         * time instead of capturing a record.
         */
        ExceptionListResModel item;

        ExceptionListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder. It depends on bind having run before any
            // click, because item is null until then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.logEvent("异常信息", "item");
                    ExceptionDetailsActivity.start(item.taskId);
                }
            });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(ExceptionListResModel data) {
            // Stored first so that clicks on this reused holder open the record now shown.
            item = data;

            /*====输单号==*/
            tvCode.setText(data.outTaskId);

            //判断是不是有日期显示
            dateTv.setText(data.date);
            // The flag is computed in the activity from neighbouring rows. The adapter only
            // follows it.
            if (data.isShowDate) {
                dateTv.setVisibility(View.VISIBLE);
            } else {
                dateTv.setVisibility(View.GONE);
            }

            //有值才显示，否则占位
            if (!TextUtils.isEmpty(data.departurePlace)) {
                startTv.setText(data.departurePlace);
                startTv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the text's space in the row, so the rows stay aligned when a
                // place is missing.
                startTv.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(data.arrivalPlace)) {
                endTv.setText(data.arrivalPlace);
                endTv.setVisibility(View.VISIBLE);
            } else {
                endTv.setVisibility(View.INVISIBLE);
            }

            // The label always ends with the three characters 异常数 after a line break.
            SpannableStringBuilder countText = new SpannableStringBuilder(data.exceptionCount + "\n" + "异常数");
            // The 12dp size covers only the last three characters, which is the label. For
            // example, a count of 5 gives "5\n异常数" with length 5, so the span runs from 2 to 5 and
            // the number keeps the default size.
            countText.setSpan(new AbsoluteSizeSpan(12, true), countText.length() - 3, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            countTv.setText(countText);
        }
    }
}
