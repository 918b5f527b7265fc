/*
 * Builds the list screen's rows, one per NetRecord. setData stores the list and rebinds
 * everything, onCreateViewHolder inflates view_netmonitor_recond, and bind writes the request
 * time, host, lengths, cost time, status code and type. A cost time above 500 or a status code
 * other than 200 is drawn in color_f25b62; otherwise color_515974 is used. A row tap reports the
 * position and NetRecord through the AnalysisAdapter.OnItemClickListener2 the caller set.
 */
package com.ixvoro.android.netmonitor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.netmonitor.R;

import java.text.SimpleDateFormat;
import java.util.List;

import tuple.NetRecord;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Looks up the seven TextViews once per inflated row, so rebinding only sets values.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView requestTimeView, postView, codeView, typeView, requestLengthView,
                costTimeView, responseLengthView;

        RecordViewHolder(View itemView) {
            super(itemView);
            requestTimeView = itemView.findViewById(R.id.tv_requestTime_network);
            postView = itemView.findViewById(R.id.tv_post_network);

            costTimeView = itemView.findViewById(R.id.tv_costTime_network);
            requestLengthView = itemView.findViewById(R.id.tv_requestLength_network);
            responseLengthView = itemView.findViewById(R.id.tv_responseLength_network);

            codeView = itemView.findViewById(R.id.tv_code_network);
            typeView = itemView.findViewById(R.id.tv_type_network);
        }

        public void bind(final int position, final NetRecord record) {
            // A formatter is built on each bind; the minute precision matches the detail screen.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            requestTimeView.setText(format.format(record.requestTime));
            // Concatenating with "" turns a null host into the text "null" instead of passing null
            // to setText.
            postView.setText("" + record.host);

            if (record.costTime > 500) {
                costTimeView.setTextColor(context.getResources().getColor(R.color.color_f25b62));
            } else {
                costTimeView.setTextColor(context.getResources().getColor(R.color.color_515974));
            }
            costTimeView.setText(Long.toString(record.costTime));
            requestLengthView.setText(Long.toString(record.requestLength));
            responseLengthView.setText(Long.toString(record.responseLength));

            // Only exactly 200 counts as normal, so codes such as 201 or 304 are highlighted the
            // same as 500.
            if (record.code != 200) {
                codeView.setTextColor(context.getResources().getColor(R.color.color_f25b62));
            } else {
                codeView.setTextColor(context.getResources().getColor(R.color.color_515974));
            }
            // Long.toString widens the int code so setText gets text rather than a resource id.
            codeView.setText(Long.toString(record.code));
            typeView.setText("" + record.type);
            // Replaced on each bind, so a recycled row reports the record it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, record);
                    }
                }
            });
        }
    }

    private Context context;
    private AnalysisAdapter.OnItemClickListener2 listener;

    public void setOnItemClickListener(AnalysisAdapter.OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public RecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获取数据总条数
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing renders before setData is first called.
        return records == null ? 0 : records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only RecordViewHolder instances.
        RecordViewHolder recordHolder = (RecordViewHolder) holder;
        recordHolder.bind(position, records.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_netmonitor_recond, parent, false);
        return new RecordViewHolder(view);
    }

    private List<NetRecord> records;

    public void setData(List<NetRecord> records) {
        // Stored by reference, so the list loaded by NetMonitorListActivity is the one displayed.
        this.records = records;
        notifyDataSetChanged();
    }
}
