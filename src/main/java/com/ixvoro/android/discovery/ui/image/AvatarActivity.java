/*
 * Loads the URL given as the "faceUrl" extra through Glide into a black, fit-centered image view
 * that fills the screen. A placeholder portrait is shown until the image arrives. A tap anywhere
 * finishes the activity.
 */
package com.ixvoro.android.discovery.ui.image;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvoro.android.discovery.R;

import app.theme.ThemedActivity;

/**
 * Shows an avatar ("faceUrl") full screen; a tap closes it.
 */
public class AvatarActivity extends ThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra("faceUrl"))
                .placeholder(R.drawable.chat_default_user_portrait_corner).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
