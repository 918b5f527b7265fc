/*
 * Finds the image message whose id equals the "data" extra among those that ChatActivity
 * registered with ImageUtils. It then loads the message's best available source full screen. If no
 * message matches, the view stays black. Closing the activity plays no transition animation.
 */
package com.ixvoro.android.discovery.ui.image;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.chat2.ImageMessage;
import app.discovery.util.ImageUtils;
import app.theme.ThemedActivity;

/**
 * Shows the picture of an image message of the open chat ("data" is its message id) full screen;
 * a tap closes it.
 */
public class DisplayImageActivity extends ThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String msgId = getIntent().getStringExtra("data");
        for (ImageMessage message : ImageUtils.getImageMessages()) {
            if (TextUtils.equals(msgId, message.getMsgId())) {
                // The large URL is preferred, then the original URL, then the local path. For
                // example, a message with neither URL set loads from its local file.
                Object source = message.largeUrl != null ? message.largeUrl
                        : message.originalUrl != null ? message.originalUrl : message.localPath;
                Glide.with(this).load(source).into(imageView);
                break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }
}
