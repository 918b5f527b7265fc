/*
 * Shows an agreement's text, read from an app asset chosen by the TYPE extra, with a title set for
 * the one known type. The whole file is read as bytes and then decoded as UTF-8. A missing or
 * unreadable asset leaves the text empty.
 */
package com.ixvoro.android.olddriver.view.login;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixvoro.android.youhuodriver.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.base.ui.BaseActivity;
import app.databinding.ToolbarTextBinding;
import router.Router;

/**
 * Shows the text of an agreement. The type names the agreement (2: the carrier's responsibility
 * agreement); its text is the app asset protocol/&lt;type&gt;.txt.
 */
public class ProtocolActivity extends BaseActivity {

    private ToolbarTextBinding binding;

    public static void start(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        Router.getInstance().to(ProtocolActivity.class)
                .extras(bundle)
                .start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_protocol);
        setupToolbar(binding.toolbar);
    }

    @Override
    public void initData(Bundle bundle) {
        // Without extras the type is 0, so the asset read is protocol/0.txt. Type 2 reads
        // protocol/2.txt.
        int type = bundle == null ? 0 : bundle.getInt("TYPE");
        if (type == 2) {
            setTitle("责任协议");
        }
        // try-with-resources closes the asset stream on success and on failure.
        try (InputStream in = getAssets().open("protocol/" + type + ".txt")) {
            // All bytes are gathered before decoding, so a UTF-8 character split across two
            // 4096-byte reads is still decoded whole.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            binding.contentTv.setText(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            binding.contentTv.setText("");
        }
    }
}
