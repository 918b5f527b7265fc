/*
 * Shows a task's exception details as one flat RecyclerView list built from an
 * ExceptionDetailsResModel. setData flattens the response into ExceptionItem rows: first a tag row
 * with the time and task code, then one header row per freight activity and one per exception
 * report. Each header keeps its exception rows in its children list rather than in the list
 * itself. Tapping a header splices those children into or out of items right after it and
 * refreshes. getItemViewType returns the item's type constant, onCreateViewHolder maps that
 * constant to a layout and holder, and onBindViewHolder passes the item and its position to the
 * holder's bind.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.CompletedTaskExReportResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionDetailsResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionShipUnitAmountResModel;
import com.ixvoro.android.olddriver.model.response.FreightBaseActivityExceptionsResModel;
import com.ixvoro.android.olddriver.model.response.FreightExceptionResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree.AbnormalStepThreeGoodsListAdapter;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.adapter.CompletePicAdapter;
import com.ixvoro.android.youhuodriver.R;

import app.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class ExceptionDetailsAdapter extends RecyclerView.Adapter<ExceptionDetailsAdapter.ExceptionViewHolder> {

    /**
     * This is the flat list behind every adapter callback. It holds only the rows currently shown,
     * so its size grows and shrinks as headers expand and collapse.
     */
    private final List<ExceptionItem> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(ExceptionViewHolder holder, int position) {
        // position indexes the current flattened list. A header at position 1 with two expanded
        // children has those children at positions 2 and 3.
        ExceptionItem item = items.get(position);
        holder.bind(item, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public ExceptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The switch keys on the constants from ExceptionItem; any value other than 1, 2 or 3
        // falls through to the line exception layout.
        switch (viewType) {
            case ExceptionItem.TYPE_TAG:
                // Passing parent with attachToRoot false lets the layout's width and height params
                // resolve against the RecyclerView while leaving attachment to the RecyclerView
                // itself.
                View view = inflater.inflate(R.layout.item_excetpion_details_tag, parent, false);
                return new TagDetailsViewHolder(view);
            case ExceptionItem.TYPE_FREIGHT_ACTIVITY:
                view = inflater.inflate(R.layout.item_excetpion_details_freight_header, parent, false);
                return new FreightExceptionHeaderViewHolder(view);
            case ExceptionItem.TYPE_FREIGHT_EXCEPTION:
                view = inflater.inflate(R.layout.view_abnormal_upload_step_three, parent, false);
                return new FreightExceptionViewHolder(view);
            default:
                view = inflater.inflate(R.layout.item_excetpion_details_line, parent, false);
                return new LineExceptionViewHolder(view);
        }
    }

    /**
     * Replaces the whole list, and a null response leaves it empty. Headers always start
     * collapsed, so right after this call items holds only the tag row and the header rows.
     * Example: two activities and one report give four rows, namely the tag and three headers.
     */
    public void setData(ExceptionDetailsResModel response) {
        items.clear();
        if (response != null) {
            items.add(ExceptionItem.ofTag(response.createTime, response.outTaskId));

            if (response.freightExceptions != null) {
                for (FreightBaseActivityExceptionsResModel freightActivity : response.freightExceptions) {
                    ExceptionItem activityItem = ExceptionItem.ofActivity(freightActivity);
                    items.add(activityItem);

                    // freightExceptionList must be non-null for each activity, because it is
                    // iterated here without the null check that freightExceptions and
                    // exceptionReports get.
                    for (FreightExceptionResModel freightException : freightActivity.freightExceptionList) {
                        // Each exception's ship list is wrapped, together with its businessCode,
                        // in a fresh one-element list of ExceptionShipUnitAmountResModel, the
                        // element type the goods adapter in FreightExceptionViewHolder takes. The
                        // field is replaced rather than appended to, so a second setData with the
                        // same objects does not duplicate entries.
                        freightException.activityExceptionShipUnits = new ArrayList<>();
                        ExceptionShipUnitAmountResModel unitAmount = new ExceptionShipUnitAmountResModel();
                        unitAmount.setExceptionShipUnitInfos(freightException.exceptionShipList);
                        unitAmount.setBusinessCode(freightException.businessCode);
                        freightException.activityExceptionShipUnits.add(unitAmount);
                        ExceptionItem freightItem = ExceptionItem.ofFreight(freightException);
                        // Children go only into the header's children list, not into items, so
                        // they appear only after the header is tapped.
                        activityItem.children.add(freightItem);
                    }
                }
            }

            if (response.exceptionReports != null) {
                for (CompletedTaskExReportResModel report : response.exceptionReports) {
                    // A report has no activity of its own, so one is built with only locationName
                    // set from the report's route. Its header row shows just that name.
                    FreightBaseActivityExceptionsResModel freightActivity = new FreightBaseActivityExceptionsResModel();
                    freightActivity.locationName = report.exceptionRoute;
                    ExceptionItem activityItem = ExceptionItem.ofActivity(freightActivity);
                    items.add(activityItem);

                    FreightExceptionResModel freightException = new FreightExceptionResModel();
                    freightException.operationTime = report.operationTime;
                    // Type 3 makes the detail row use the in-transit label in front of the
                    // report's operation time.
                    freightException.type = 3;
                    freightException.exceptionName = report.exceptionName;
                    freightException.parentExceptionName = report.parentExceptionName;
                    freightException.exceptionDesc = report.exceptionContent;
                    // picList is the same list object as the report's, since only the reference is
                    // assigned. exceptionContent is mapped to exceptionDesc so that the remark row
                    // shows it.
                    freightException.picList = report.picList;

                    ExceptionItem freightItem = ExceptionItem.ofFreight(freightException);
                    activityItem.children.add(freightItem);
                }
            }
        }

        // A full refresh is used because the list is rebuilt wholesale and no per-row change
        // ranges are tracked.
        notifyDataSetChanged();
    }

    /**
     * Holder for the single top row; the time and task code it shows come from ofTag.
     */
    class TagDetailsViewHolder extends ExceptionViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_code)
        TextView tvCode;

        TagDetailsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void bind(ExceptionItem item, int position) {
            tvTime.setText(item.time);
            // The task code follows a fixed label prefix; a null taskCode is concatenated as the
            // text null.
            tvCode.setText("任务单号：" + item.taskCode);
        }
    }

    // 承运过程异常 标题
    class FreightExceptionHeaderViewHolder extends ExceptionViewHolder {

        @BindView(R.id.tv_location)
        TextView tvLocation;

        @BindView(R.id.im_arrow)
        ImageView imArrow;

        FreightExceptionHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void bind(ExceptionItem item, int position) {
            // freightActivity is set only on TYPE_FREIGHT_ACTIVITY items, and that is the only
            // type this holder is created for.
            FreightBaseActivityExceptionsResModel freightActivity = item.freightActivity;
            tvLocation.setText(freightActivity.locationName);
            // The arrow is set from item.expanded on every bind, so a recycled holder shows the
            // state of the item it now displays, not that of its previous item.
            imArrow.setBackground(itemView.getContext().getDrawable(item.expanded ? R.drawable.iv_down_arrow_up : R.drawable.iv_down_arrow));

            // A new listener replaces the old one on each bind and captures this bind's item and
            // position, so a tap toggles whichever header was bound last.
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    item.expanded = !item.expanded;
                    if (item.expanded) {
                        // Children are inserted right after the header. Example: items [tag, A,
                        // B], with A at position 1 holding a1 and a2, become [tag, A, a1, a2, B].
                        items.addAll(position + 1, item.children);
                        imArrow.setBackground(itemView.getContext().getDrawable(R.drawable.iv_down_arrow_up));
                    } else {
                        // removeAll matches by equals, which ExceptionItem does not override, so
                        // exactly these child objects are removed and other headers' children stay
                        // in place.
                        items.removeAll(item.children);
                        imArrow.setBackground(itemView.getContext().getDrawable(R.drawable.iv_down_arrow));
                    }
                    // A full refresh is needed because inserting or removing children shifts the
                    // position of every row after the header.
                    notifyDataSetChanged();
                }
            });
        }
    }

    // 承运过程异常 明细
    class FreightExceptionViewHolder extends ExceptionViewHolder {

        @BindView(R.id.view_abnormal_upload_step_three_exception_type)
        TextView exceptionTv;

        @BindView(R.id.view_abnormal_upload_step_three_exception_reason)
        TextView exceptionNameTv;

        @BindView(R.id.view_abnormal_upload_step_three_remark)
        TextView remarkTv;

        @BindView(R.id.view_abnormal_upload_step_three_delete)
        ImageView deleteTv;

        @BindView(R.id.view_abnormal_upload_step_three_picrecycle)
        RecyclerView picRecycleView;

        @BindView(R.id.view_abnormal_upload_step_three_goods)
        RecyclerView goodRecycleView;

        @BindView(R.id.view_abnormal_upload_step_three_exception_time)
        TextView timeTv;

        @BindView(R.id.view_abnormal_upload_step_three_exception_reasonLl)
        LinearLayout reasonLl;

        @BindView(R.id.view_abnormal_upload_step_three_remarkLl)
        LinearLayout remarkLl;

        @BindView(R.id.view_abnormal_upload_step_three_picLl)
        LinearLayout picLl;

        @BindView(R.id.space_top)
        View spaceTop;

        @BindView(R.id.space_bottom)
        View spaceBottom;

        /**
         * Holds the exception of the last bound item; bind reads picList through it.
         */
        FreightExceptionResModel exceptionModel;

        FreightExceptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ExceptionItem item, int position) {
            // Both spacers are set on every bind so a recycled row does not keep another spacer
            // state.
            spaceTop.setVisibility(View.GONE);
            spaceBottom.setVisibility(View.VISIBLE);

            exceptionModel = item.freightException;

            exceptionTv.setText(item.freightException.parentExceptionName);
            // The reason row is shown only when exceptionName is non-empty; TextUtils.isEmpty
            // treats null and "" alike, so either one hides it.
            if (TextUtils.isEmpty(item.freightException.exceptionName)) {
                reasonLl.setVisibility(View.GONE);
            } else {
                exceptionNameTv.setText(item.freightException.exceptionName);
                reasonLl.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(item.freightException.exceptionDesc)) {
                remarkLl.setVisibility(View.GONE);
            } else {
                remarkLl.setVisibility(View.VISIBLE);
                remarkTv.setText(item.freightException.exceptionDesc);
            }

            List<UploadFileResultReqModel> picList = exceptionModel.picList;

            // A null or empty picList hides the whole photo section instead of showing an empty
            // grid.
            if (picList != null && picList.size() > 0) {
                picLl.setVisibility(View.VISIBLE);
                //如果有图片 且不为空 初始化recycleView数据
                GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 5);
                picRecycleView.setLayoutManager(gridLayoutManager);
                // A new adapter is created on each bind, so no picture state carries over from the
                // item this holder showed before.
                CompletePicAdapter picAdapter = new CompletePicAdapter(itemView.getContext());
                picRecycleView.setAdapter(picAdapter);
                //设置完成图片的列表
                ((CompletePicAdapter) picRecycleView.getAdapter()).updateData(1, exceptionModel.picList);
            } else {
                picLl.setVisibility(View.GONE);
            }
            // The goods list also gets a new adapter and layout manager on every bind.
            BaseRecyclerAdapter<ExceptionShipUnitAmountResModel, BaseViewHolder2> goodsListAdapter = new AbnormalStepThreeGoodsListAdapter(itemView.getContext());

            //初始化商品列表
            goodRecycleView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

            goodRecycleView.setAdapter(goodsListAdapter);

            // For items built from exceptions this is the one-element list made in setData. For
            // items built from reports, setData never assigns activityExceptionShipUnits, so the
            // model's own initial value is passed.
            goodsListAdapter.setData(item.freightException.activityExceptionShipUnits);

            // canDelete comes straight from the model; setData never sets it, so items built from
            // reports keep the model's default.
            if (item.freightException.canDelete) {
                deleteTv.setVisibility(View.VISIBLE);
            } else {
                deleteTv.setVisibility(View.GONE);
            }

            //             提货1
            //             送货2
            //             在途3
            switch (item.freightException.type) {
                // The type picks the label placed before operationTime; any value other than 1, 2
                // or 3 leaves timeTv's text as it was.
                case 1:
                    timeTv.setText("提货异常  " + item.freightException.operationTime);
                    break;
                case 2:
                    timeTv.setText("送货异常  " + item.freightException.operationTime);
                    break;
                case 3:
                    timeTv.setText("在途异常  " + item.freightException.operationTime);
                    break;
            }
        }
    }

    /**
     * Reads its data from item.report and shows the route, a fixed in-transit type label, the
     * time, the exception names and the photos.
     */
    class LineExceptionViewHolder extends ExceptionViewHolder {

        @BindView(R.id.tv_line)
        TextView tvLine;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_exception)
        TextView tvException;
        @BindView(R.id.tv_exception_desc)
        TextView tvExceptionDesc;

        @BindView(R.id.vg_photos)
        ViewGroup vgPhotos;
        @BindView(R.id.rv_photos)
        RecyclerView rvPhotos;

        private CompletePicAdapter picAdapter;

        LineExceptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The picture adapter and horizontal layout manager are set once here, and each bind
            // only swaps the data. FreightExceptionViewHolder, by contrast, builds new adapters on
            // every bind.
            picAdapter = new CompletePicAdapter(itemView.getContext());
            rvPhotos.setAdapter(picAdapter);
            rvPhotos.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }

        @Override
        protected void bind(ExceptionItem item, int position) {
            CompletedTaskExReportResModel report = item.report;

            tvLine.setText(report.exceptionRoute);
            tvType.setText("在途异常");
            tvTime.setText(report.operationTime);
            // With an empty exceptionName only the parent name is shown; otherwise the two are
            // joined, so parent Damage and name Broken box give "Damage | Broken box".
            tvException.setText(TextUtils.isEmpty(report.exceptionName) ?
                    report.parentExceptionName :
                    report.parentExceptionName + " | " + report.exceptionName);

            if (TextUtils.isEmpty(report.exceptionContent)) {
                tvExceptionDesc.setVisibility(View.GONE);
            } else {
                tvExceptionDesc.setText(report.exceptionContent);
            }

            // report.picList must be non-null, because isEmpty is called on it right after it is
            // handed to the adapter.
            picAdapter.setData(report.picList);
            if (report.picList.isEmpty()) {
                vgPhotos.setVisibility(View.GONE);
            } else {
                vgPhotos.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Common base so the adapter binds every row through one bind call. It is an inner class, so
     * its subclasses can reach the adapter's items and notifyDataSetChanged.
     */
    abstract class ExceptionViewHolder extends RecyclerView.ViewHolder {

        ExceptionViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * position is the row's index in items at bind time; the header holder uses it to choose
         * where children are inserted.
         */
        protected abstract void bind(ExceptionItem item, int position);
    }

    /**
     * One row of the flat list, whose type decides which fields are filled. ofTag sets time and
     * taskCode, ofActivity sets freightActivity and uses children and expanded, and ofFreight sets
     * freightException.
     */
    private static class ExceptionItem {

        /**
         * These values are returned as view types, so they must stay distinct and match the cases
         * in onCreateViewHolder.
         */
        private static final int TYPE_TAG = 1;
        private static final int TYPE_FREIGHT_ACTIVITY = 2;
        private static final int TYPE_FREIGHT_EXCEPTION = 3;

        private final int type;

        /**
         * Used only by activity headers, this holds their exception rows. The same objects are
         * inserted into items on expand and removed on collapse.
         */
        public List<ExceptionItem> children = new ArrayList<>();
        /**
         * Starts false, matching setData, which leaves children out of items.
         */
        public boolean expanded = false;

        private CompletedTaskExReportResModel report;
        private FreightBaseActivityExceptionsResModel freightActivity;
        private FreightExceptionResModel freightException;

        private String time;
        private String taskCode;


        private ExceptionItem(int type) {
            this.type = type;
        }

        /**
         * Each factory fixes the type once through the private constructor, and because type is
         * final an item's type never changes after creation.
         */
        private static ExceptionItem ofFreight(FreightExceptionResModel freightException) {
            ExceptionItem item = new ExceptionItem(TYPE_FREIGHT_EXCEPTION);
            item.freightException = freightException;
            return item;
        }

        private static ExceptionItem ofActivity(FreightBaseActivityExceptionsResModel freightActivity) {
            ExceptionItem item = new ExceptionItem(TYPE_FREIGHT_ACTIVITY);
            item.freightActivity = freightActivity;
            return item;
        }

        private static ExceptionItem ofTag(String time, String taskCode) {
            ExceptionItem item = new ExceptionItem(TYPE_TAG);
            item.time = time;
            item.taskCode = taskCode;
            return item;
        }

        public int getType() {
            return type;
        }
    }
}
