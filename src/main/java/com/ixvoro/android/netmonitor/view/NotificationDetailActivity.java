/*
 * Shows one text passed in the launching intent: onCreate reads the "notification_data" extra,
 * casts it to String and puts it in the activity_notification layout's TextView.
 */
package com.ixvoro.android.netmonitor.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvoro.android.netmonitor.R;

public class NotificationDetailActivity extends Activity {
    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        contentView = findViewById(R.id.activity_notification_context);

        Intent intent = getIntent();
        String notificationDetailData = (String) intent.getSerializableExtra("notification_data");
        contentView.setText(notificationDetailData);
    }
}
