/*
 * Turns the "data" extra from JSON into a TIMLocationElem through GsonUtil. It then shows the
 * description as the title, and the description and latitude/longitude as centered text.
 */
package com.ixvoro.android.discovery.ui.location;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ixvoro.android.discovery.util.GsonUtil;
import com.tencent.TIMLocationElem;

import app.theme.ThemedActivity;

/**
 * Shows a location message ("data": the location element as JSON): its place and coordinates.
 */
public class LocationDetailActivity extends ThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        setContentView(textView);
        TIMLocationElem elem = GsonUtil.fromJson(getIntent().getStringExtra("data"), TIMLocationElem.class);
        // If parsing gives null, the text stays empty and the title is left unchanged.
        if (elem != null) {
            setTitle(elem.getDesc());
            textView.setText(elem.getDesc() + "\n" + elem.getLatitude() + ", " + elem.getLongitude());
        }
    }
}
