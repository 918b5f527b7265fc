/*
 * Builds a RecyclerView list with one row per UrlSummary. setData stores the list and triggers a
 * full rebind, onCreateViewHolder inflates the row layout, and onBindViewHolder passes the summary
 * at that position to the holder's bind. bind writes each statistic as text and colors the three
 * cost-time figures against a threshold of 500. It also attaches a click handler that reports the
 * position and summary to the listener, if one was set. Until setData supplies a list,
 * getItemCount reports zero, so nothing is shown.
 */
package com.ixvoro.android.netmonitor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.netmonitor.R;

import java.util.List;

import tuple.UrlSummary;

public class AnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Click callback that RecordAdapter also uses; the item arrives as Object so each adapter can
     * pass its own row type, and the receiver casts it back.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int position, Object item);
    }
    /**
     * Used both to inflate rows and to look up color resources in bind.
     */
    private Context context;
    /**
     * May be null; bind checks it at click time, so a listener set after rows are bound still
     * receives clicks.
     */
    private OnItemClickListener2 listener;

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public AnalysisAdapter(Context context) {
        this.context = context;
    }

    /**
     * Looks up the row's TextViews once per inflated view, so rebinding a recycled row only sets
     * text and colors.
     */
    class AnalysisViewHolder extends RecyclerView.ViewHolder {
        TextView maxCostTimeView, minCostTimeView, aveCostTimeView,
                maxResponseLengthView, minResponseLengthView, aveResponseLengthView,
                maxRequestLengthView, minRequestLengthView, aveRequestLengthView,
                urlView,successRateView, sizeView,hostView;


        AnalysisViewHolder(View itemView) {
            super(itemView);
            maxCostTimeView = itemView.findViewById(R.id.tv_max_costTime);
            minCostTimeView = itemView.findViewById(R.id.tv_min_costTime);
            aveCostTimeView = itemView.findViewById(R.id.tv_ave_costTime);
            maxResponseLengthView = itemView.findViewById(R.id.tv_max_response_length);
            minResponseLengthView = itemView.findViewById(R.id.tv_min_response_length);
            aveResponseLengthView = itemView.findViewById(R.id.tv_ave_response_length);
            maxRequestLengthView = itemView.findViewById(R.id.tv_max_request_length);
            minRequestLengthView = itemView.findViewById(R.id.tv_min_request_length);
            aveRequestLengthView = itemView.findViewById(R.id.tv_ave_request_length);

            urlView= itemView.findViewById(R.id.tv_url);
            successRateView= itemView.findViewById(R.id.tv_success_rate);
            sizeView= itemView.findViewById(R.id.tv_size);
            hostView=itemView.findViewById(R.id.tv_host);
        }

        /**
         * Position and summary are captured final for the click handler created below, so the
         * handler reports the row as it was when this bind ran.
         */
        public void bind(final int position, final UrlSummary summary) {
            // Values above 500 get color_f25b62 and the rest get color_55c15b: a maxCostTime of
            // 501 takes the first, exactly 500 the second. The same split repeats for the minimum
            // and average.
            if (summary.maxCostTime > 500) {
                maxCostTimeView.setTextColor(context.getResources().getColor(R.color.color_f25b62));
            } else {
                maxCostTimeView.setTextColor(context.getResources().getColor(R.color.color_55c15b));
            }
            maxCostTimeView.setText(Long.toString(summary.maxCostTime));

            if (summary.minCostTime > 500) {
                minCostTimeView.setTextColor(context.getResources().getColor(R.color.color_f25b62));
            } else {
                minCostTimeView.setTextColor(context.getResources().getColor(R.color.color_55c15b));
            }
            minCostTimeView.setText(Long.toString(summary.minCostTime));

            if (summary.aveCostTime > 500) {
                aveCostTimeView.setTextColor(context.getResources().getColor(R.color.color_f25b62));
            } else {
                aveCostTimeView.setTextColor(context.getResources().getColor(R.color.color_55c15b));
            }
            aveCostTimeView.setText(Long.toString(summary.aveCostTime));

            // Request and response lengths are shown without any color rule.
            maxResponseLengthView.setText(Long.toString(summary.maxResponseLength));
            minResponseLengthView.setText(Long.toString(summary.minResponseLength));
            aveResponseLengthView.setText(Long.toString(summary.aveResponseLength));

            maxRequestLengthView.setText(Long.toString(summary.maxRequestLength));
            minRequestLengthView.setText(Long.toString(summary.minRequestLength));
            aveRequestLengthView.setText(Long.toString(summary.aveRequestLength));

            // On the home screen's loading path, host stays unset when a URL has fewer than three
            // slash-separated parts, while path is always assigned there.
            urlView.setText(summary.path);
            successRateView.setText(Long.toString(summary.successRate));
            sizeView.setText(Long.toString(summary.size));

            hostView.setText(summary.host);

            // Each bind installs a new listener, replacing the one left by the row's previous
            // binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, summary);
                    }
                }
            });
        }
    }

    /**
     * 获取数据总条数
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can ask for a count before setData is
        // first called.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only AnalysisViewHolder instances.
        AnalysisViewHolder analysisHolder = (AnalysisViewHolder) holder;
        analysisHolder.bind(position, items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_netmonitor_analysis, parent, false);
        return new AnalysisViewHolder(view);
    }

    /**
     * Stored by reference in setData, so the caller's list is the one displayed.
     */
    private List<UrlSummary> items;

    public void setData(List<UrlSummary> items) {
        this.items = items;
        // Rebinds every visible row, because the adapter does not track which entries changed.
        notifyDataSetChanged();
    }
}
