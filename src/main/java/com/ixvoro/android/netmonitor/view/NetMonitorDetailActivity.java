/*
 * Shows every field of one NetRecord. onCreate inflates the layout and calls initViews to find the
 * TextViews. It then reads the record from the launching intent's "data" extra, and bindData
 * copies its fields into those views. initViews must run before bindData, because bindData writes
 * into the fields initViews assigns.
 */
package com.ixvoro.android.netmonitor.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvoro.android.netmonitor.R;

import java.text.SimpleDateFormat;

import tuple.NetRecord;

public class NetMonitorDetailActivity extends Activity {
    private TextView hostView, protocolView, clientIpView, urlView, typeView, codeView, requestTimeView, responseTimeView,
            requestLengthView, responseLengthView, costTimeView, serverIpView,sequenceView,uploadStatusView,pathView;
    /**
     * Read from the "data" extra, which NetMonitorListActivity fills with the tapped row's record.
     */
    private NetRecord record;

    public void initViews() {
        hostView = findViewById(R.id.tv_host);
        protocolView = findViewById(R.id.tv_protocol);
        clientIpView = findViewById(R.id.tv_clientIp);
        urlView = findViewById(R.id.tv_url);
        typeView = findViewById(R.id.tv_type);
        codeView = findViewById(R.id.tv_code);
        requestTimeView = findViewById(R.id.tv_requestTime);
        responseTimeView = findViewById(R.id.tv_responseTime);
        requestLengthView = findViewById(R.id.tv_requestLength);
        responseLengthView = findViewById(R.id.tv_responseLength);
        costTimeView = findViewById(R.id.tv_costTime);
        serverIpView = findViewById(R.id.tv_serverIp);
        sequenceView=findViewById(R.id.tv_sequence);
        uploadStatusView=findViewById(R.id.tv_uploadstatus);
        pathView=findViewById(R.id.tv_path);
    }

    public void bindData() {
        hostView.setText(record.host);
        protocolView.setText(record.protocol);
        clientIpView.setText(record.clientIp);
        urlView.setText(record.url);
        typeView.setText(record.type);
        // Numbers are converted to strings first, because an int passed straight to setText is
        // taken as a string resource id.
        codeView.setText(Integer.toString(record.code));

        // Both timestamps are shown to the minute, the same format the list rows use.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        requestTimeView.setText(format.format(record.requestTime));
        responseTimeView.setText(format.format(record.responseTime));

        requestLengthView.setText(Long.toString(record.requestLength));
        responseLengthView.setText(Long.toString(record.responseLength));
        costTimeView.setText(Long.toString(record.costTime));
        serverIpView.setText(record.serverIp);
        sequenceView.setText(record.sequence);
        uploadStatusView.setText(Integer.toString(record.uploadStatus));
        pathView.setText(record.path);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netmonitor_detail);
        initViews();

        Intent intent = getIntent();
        // The key must match the one NetMonitorListActivity uses with putSerializable.
        record = (NetRecord) intent.getSerializableExtra("data");
        bindData();
    }
}
