/*
 * Shows a list of work-order pictures in a four-column grid. start packs the list as JSON into a
 * bundle under PICTURE_KEY and opens this screen through Router, and initData parses the list back
 * and hands it to the adapter. onCreate binds the views and builds the grid and adapter. initData
 * calls adapter.setData, so initView must already have created the adapter.
 */
package com.ixvoro.android.olddriver.view.my.work.pictrue;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ImageResModel;
import com.ixvoro.android.youhuodriver.R;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;
import router.Router;

public class MorePicActivity extends BaseActivity {
    /**
     * The bundle key written by start and read by initData; both sides must use the same value or
     * the grid stays empty.
     */
    public static String PICTURE_KEY = "KEY_WORK_PICTURE";
    @BindView(R.id.activity_my_work_more_pic_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_my_work_more_pic_recycle)
    RecyclerView recycleView;
    private MorePicAdapter adapter;
    private List<ImageResModel> pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work_more_picture);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        initView();
    }

    private void initView() {
        pictures = new ArrayList<>();
        // Four cells per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recycleView.setLayoutManager(manager);
        adapter = new MorePicAdapter(this);
        recycleView.setAdapter(adapter);
    }

    public static void start(List<ImageResModel> pictures) {
        Bundle args = new Bundle();
        // The pictures travel as one JSON string, so ImageResModel must round-trip through
        // JsonUtils for the grid to be filled.
        args.putString(PICTURE_KEY, JsonUtils.toJson(pictures));
        Router.getInstance().to(MorePicActivity.class).withBundle(args).go();
    }

    @Override
    public void initData(Bundle args) {
        // Without the key, pictures keeps the empty list from initView and the adapter receives no
        // data.
        if (args.containsKey(PICTURE_KEY)) {
            pictures = JsonUtils.fromJson(args.getString(PICTURE_KEY), new TypeReference<List<ImageResModel>>() {});
            adapter.setData(pictures);
        }
    }
}
