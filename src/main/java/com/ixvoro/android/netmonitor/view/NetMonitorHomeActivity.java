/*
 * Builds a per-URL report and lists it. initViews wires the RecyclerView and AnalysisAdapter, then
 * starts loadThread. loadThread asks NetDatabase for each URL's cost-time, request-length,
 * response-length, count and success-rate figures, splits the URL into host and path, and appends
 * a UrlSummary. When the loop ends, it posts updateRunnable to the main-thread handler, which
 * gives the list to the adapter. Tapping a row opens NetMonitorListActivity for the URL at that
 * position.
 */
package com.ixvoro.android.netmonitor.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.netmonitor.R;

import database.NetDatabase;

import java.util.ArrayList;
import java.util.List;

import tuple.UrlSummary;

public class NetMonitorHomeActivity extends Activity {
    private AnalysisAdapter adapter;
    private RecyclerView recordView;
    /**
     * Created in initViews on the main thread, so runnables posted to it run where the adapter may
     * be touched.
     */
    Handler handler;
    private List<UrlSummary> summaries;//存储整个报表

    Thread loadThread = new Thread(new Runnable() {
        @Override
        public void run() {
            NetDatabase netDatabase = NetDatabase.getInstance();
            urls = netDatabase.getUrls();
            for (String url : urls) {
                UrlSummary summary = new UrlSummary();
                summary.maxCostTime = netDatabase.getMaxCostTime(url);
                summary.minCostTime = netDatabase.getMinCostTime(url);
                summary.aveCostTime = netDatabase.getAveCostTime(url);
                summary.maxRequestLength = netDatabase.getMaxRequestLength(url);
                summary.minRequestLength = netDatabase.getMinRequestLength(url);
                summary.aveRequestLength = netDatabase.getAveRequestLength(url);
                summary.maxResponseLength = netDatabase.getMaxResponseLength(url);
                summary.minResponseLength = netDatabase.getMinResponseLength(url);
                summary.aveResponseLength = netDatabase.getAveResponseLength(url);
                summary.size=netDatabase.getSize(url);
               summary.successRate= netDatabase.getSuccessRate(url);
                String[] urlArray = url.split("/");
                if (urlArray.length >= 3) {
                    summary.host = urlArray[0] + "//" + urlArray[2];
                }
                StringBuilder builder = new StringBuilder();
                // The path is rebuilt from index 3 onward; a URL with exactly three parts gets an
                // empty path.
                for (int i = 3; i < urlArray.length; i++) {
                    builder.append("/" + urlArray[i]);
                }
                summary.path = builder.toString();

                summaries.add(summary);
            }
            // The adapter update is handed to the handler instead of being made from this worker
            // thread.
            handler.post(updateRunnable);
        }
    });
    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            adapter.setData(summaries);
        }
    };

    private void initViews() {
        recordView = findViewById(R.id.lv_record);
        handler = new Handler();
        summaries = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordView.setLayoutManager(layoutManager);
        adapter = new AnalysisAdapter(this);
        recordView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AnalysisAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, Object item) {
                Bundle bundle = new Bundle();
                // urls and summaries are filled in the same loop order, so a row's position
                // indexes its own URL.
                bundle.putString("url", urls.get(position));

                Intent intent = new Intent(NetMonitorHomeActivity.this, NetMonitorListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Started last, because the thread and updateRunnable rely on handler, summaries and
        // adapter, all set above.
        loadThread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        initViews();
    }

    private List<String> urls;
}
