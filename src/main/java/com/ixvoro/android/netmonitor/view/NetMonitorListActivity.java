/*
 * Lists the stored requests for one URL, with filters. onCreate reads the "url" extra, and
 * initViews wires the filter TextViews, the search button and a RecordAdapter before starting a
 * first load. The four filter views hold the query settings: the click listener fills them through
 * date pickers and choice dialogs. loadRunnable reads their current text as query arguments on a
 * worker thread. Results return to the main thread through handler, which updates the adapter and
 * the count label; tapping a row passes its NetRecord to NetMonitorDetailActivity.
 */
package com.ixvoro.android.netmonitor.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.netmonitor.R;

import database.NetDatabase;

import java.util.Calendar;
import java.util.List;

import tuple.NetRecord;

public class NetMonitorListActivity extends Activity {
    RecyclerView recordView;
    List<NetRecord> records;
    RecordAdapter adapter;
    /**
     * Set from the "url" extra before initViews runs, so even the first query is limited to this
     * URL.
     */
    String url;
    TextView sizeView, searchView;
    private TextView timeFromView, timeToView, orderByView, sortingView;

    /**
     * Created in initViews before the first loadRecords call, because loadRunnable posts through
     * it.
     */
    Handler handler;

    /**
     * Passes the text the filter views show at that moment, unchanged, to queryRecords as time
     * range, order field and sort direction; before any choice, that is the text the layout gives
     * them.
     */
    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            records = NetDatabase.getInstance().queryRecords(timeFromView.getText().toString(),
                    timeToView.getText().toString(), url, orderByView.getText().toString(),
                    sortingView.getText().toString());
            handler.post(updateRunnable);
        }
    };
    /**
     * Runs on the main thread, so the adapter and the count label are updated together from the
     * same result.
     */
    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            adapter.setData(records);
            // The label shows "总条数：" followed by the number of records returned.
            sizeView.setText("总条数：" + records.size());
        }
    };

    private void initViews() {
        recordView = findViewById(R.id.lv_record_url);
        sizeView = findViewById(R.id.tv_size);
        searchView = findViewById(R.id.tv_search);

        timeFromView = findViewById(R.id.tv_time_from);
        timeToView = findViewById(R.id.tv_time_to);
        orderByView = findViewById(R.id.tv_order_by);
        sortingView = findViewById(R.id.tv_sorting);
        timeFromView.setOnClickListener(clickListener);
        timeToView.setOnClickListener(clickListener);
        orderByView.setOnClickListener(clickListener);
        sortingView.setOnClickListener(clickListener);

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecords();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordView.setLayoutManager(layoutManager);
        adapter = new RecordAdapter(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the view_recycler_netmonitor drawable.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.view_recycler_netmonitor));
        recordView.addItemDecoration(dividerItemDecoration);
        recordView.setAdapter(adapter);

        // Must exist before loadRecords below, because the worker posts its result through it.
        handler = new Handler();
        loadRecords();

        // RecordAdapter reuses AnalysisAdapter's listener interface. The item passed is the
        // NetRecord the adapter currently shows at that row.
        adapter.setOnItemClickListener(new AnalysisAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, Object item) {
                Bundle bundle = new Bundle();
                // The cast holds because RecordAdapter passes the NetRecord it bound to that row;
                // putSerializable matches getSerializableExtra in NetMonitorDetailActivity.
                bundle.putSerializable("data", (NetRecord) item);

                Intent intent = new Intent(NetMonitorListActivity.this, NetMonitorDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Choices offered by the order-by dialog; the chosen string itself is written into orderByView
     * and later passed to queryRecords.
     */
    static final String[] orderFields = new String[]{
            "requestTime",
            "requestLength",
            "responseLength",
            "costTime"};

    /**
     * One listener serves all four filter views and branches on the clicked view's id. A choice
     * only changes the view's text; records reload only when search is tapped.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_time_from) {
                // The picker opens on the current date.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(NetMonitorListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // DatePicker months are zero-based, hence the +1; values are not
                                // zero-padded, so month index 2 and day 5 are written as the year
                                // followed by "-3-5".
                                timeFromView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                            }
                        }
                        , c.get(Calendar.YEAR), c.get(Calendar.MONTH)
                        , c.get(Calendar.DAY_OF_MONTH)).show();
            } else if (v.getId() == R.id.tv_time_to) {
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(NetMonitorListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Same format as the start date, for the end of the range.
                                timeToView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                            }
                        }
                        , c.get(Calendar.YEAR), c.get(Calendar.MONTH)
                        , c.get(Calendar.DAY_OF_MONTH)).show();
            } else if (v.getId() == R.id.tv_order_by) {
                new AlertDialog.Builder(NetMonitorListActivity.this)
                        .setItems(orderFields, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped index, so it maps directly into orderFields.
                                orderByView.setText(orderFields[which]);
                                dialog.dismiss();
                            }
                        }).create()
                        .show();
            } else if (v.getId() == R.id.tv_sorting) {
                // The label text itself, not an index, is what queryRecords later receives as the
                // sort direction.
                final String[] sortFields = new String[]{
                        "升序",
                        "降序"};

                new AlertDialog.Builder(NetMonitorListActivity.this)
                        .setItems(sortFields, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sortingView.setText(sortFields[which]);
                                dialog.dismiss();
                            }
                        }).create()
                        .show();
            }

        }
    };


    /**
     * A new thread runs loadRunnable on each call, keeping the database query off the main thread.
     */
    public void loadRecords() {
        new Thread(loadRunnable).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netmonitor_list);
        Bundle bundle = getIntent().getExtras();
        // Expects the extras NetMonitorHomeActivity sets; url must be read before initViews,
        // because initViews starts the first load.
        url = bundle.getString("url");

        initViews();
    }
}
