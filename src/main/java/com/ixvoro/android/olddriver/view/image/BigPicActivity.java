/*
 * Displays a list of images full screen in a swipeable pager, opened through one of three static
 * launchers that pass the images as a JSON string in the launch bundle. onCreate builds the views
 * and a PhotoPagerAdapter that shares this activity's urls list by reference. initData then fills
 * that list, either from plain urls or from the file of each ImageResModel. Page changes update
 * the toolbar counter and a description panel fed by resModels. Deletions made through the adapter
 * shrink the same list, and onBackPressed returns what remains to the caller.
 */
package com.ixvoro.android.olddriver.view.image;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.BaseActivity;

import com.ixvoro.android.olddriver.model.response.ImageResModel;
import com.ixvoro.android.youhuodriver.R;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;
import router.Router;

public class BigPicActivity extends BaseActivity {

    /**
     * Keys shared by the launchers and initData; resModelsKey and urlsKey each carry a JSON string
     * rather than a parcelable list.
     */
    public static String resModelsKey = "pic_res_models";

    public static String urlsKey = "pic_urls";

    public static String deleteEnabledKey = "pic_delete_enabled";

    public static String positionKey = "pic_position";

    @BindView(R.id.activity_big_pic_toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_big_pic_delete)
    TextView tvDelete;

    @BindView(R.id.activity_big_pic_number)
    TextView tvNumber;

    @BindView(R.id.activity_big_pic_content)
    TextView contentTv;

    @BindView(R.id.activity_big_pic_abnormal)
    ImageView abnormalIv;

    @BindView(R.id.activity_big_pic_abnormalLl)
    LinearLayout abnormalLl;

    @BindView(R.id.view_pager)
    HackyViewPager viewPager;

    /**
     * Read from the launch bundle in initData; it sets the visibility of tvDelete and whether the
     * adapter treats corner taps as delete requests.
     */
    public boolean deleteEnabled;

    private PhotoPagerAdapter adapter;

    /**
     * Index of the page shown first; Bundle.getInt yields 0 when positionKey is absent.
     */
    private int position = 0;

    /**
     * The adapter holds this same list object, so removals here are what the pager counts after
     * notifyDataSetChanged.
     */
    private List<String> urls;

    /**
     * Stays an empty list when the activity is launched with plain urls, which makes
     * showAbnormalInfo hide the panel for every page.
     */
    private List<ImageResModel> resModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_pic);
        ButterKnife.bind(this);

        // Both lists start empty so the adapter has a non-null list to count before initData fills
        // them.
        resModels = new ArrayList<>();
        urls = new ArrayList<>();
        adapter = new PhotoPagerAdapter(this);
        adapter.setUrls(urls);
        viewPager.setAdapter(adapter);

        adapter.setDeleteListener(new PhotoPagerAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(Object object, int position) {
                if (urls.size() > 0 && position <= urls.size()) {
                    urls.remove(position);
                    adapter.setUrls(urls);
                    // Deleting the last photo closes the viewer, which also hands the now empty
                    // list back through onBackPressed.
                    if (urls.size() == 0) {
                        onBackPressed();
                    }
                }
            }
        });

        adapter.setTapListener(new PhotoPagerAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(Object object, int position) {
                onBackPressed();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Integer addition runs before string concatenation, so index 2 with five urls
                // gives "3/5", not "21/5".
                toolbar.setTitle(position + 1 + "/" + urls.size());
                showAbnormalInfo(position);
            }
        });
    }

    /**
     * Shows the panel only when a model with a non-empty description exists at this index; status
     * 0 shows the warning icon with red text, and any other status hides the icon and uses white
     * text.
     */
    private void showAbnormalInfo(int position) {
        if (resModels == null || resModels.size() <= position || TextUtils.isEmpty(resModels.get(position).getDescription())) {
            abnormalLl.setVisibility(View.GONE);
            return;
        }
        abnormalLl.setVisibility(View.VISIBLE);
        if (resModels.get(position).getStatus() == 0) {
            abnormalIv.setVisibility(View.VISIBLE);
            contentTv.setTextColor(getResources().getColor(R.color.colorRed));
        } else {
            abnormalIv.setVisibility(View.GONE);
            contentTv.setTextColor(getResources().getColor(R.color.white));
        }

        contentTv.setText(resModels.get(position).getDescription());
    }

    /**
     * All three launchers serialize their list to JSON under a different key and pass
     * deleteEnabled as false; only launchWithResModels supplies data for the description panel.
     */
    public static void launchWithUrls(final List<String> urls) {
        Bundle bundle = new Bundle();
        bundle.putString(BigPicActivity.urlsKey, JsonUtils.toJson(urls));
        bundle.putBoolean(BigPicActivity.deleteEnabledKey, false);
        Router.getInstance().putExtras(bundle).to(BigPicActivity.class).start();
    }

    public static void launchWithUrlsAt(final List<String> urls, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(BigPicActivity.urlsKey, JsonUtils.toJson(urls));
        bundle.putBoolean(BigPicActivity.deleteEnabledKey, false);
        bundle.putInt(BigPicActivity.positionKey, position);
        Router.getInstance().putExtras(bundle).to(BigPicActivity.class).start();
    }

    public static void launchWithResModels(final List<ImageResModel> resModels, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(BigPicActivity.resModelsKey, JsonUtils.toJson(resModels));
        bundle.putBoolean(BigPicActivity.deleteEnabledKey, false);
        bundle.putInt(BigPicActivity.positionKey, position);
        Router.getInstance().putExtras(bundle).to(BigPicActivity.class).start();
    }

    @Override
    public void initData(Bundle data) {
        deleteEnabled = data.getBoolean(BigPicActivity.deleteEnabledKey);
        position = data.getInt(BigPicActivity.positionKey);
        if (data.containsKey(BigPicActivity.urlsKey)) {
            urls = JsonUtils.fromJson(data.getString(BigPicActivity.urlsKey), new TypeReference<List<String>>() {
            });
            abnormalLl.setVisibility(View.GONE);
        }

        if (data.containsKey(BigPicActivity.resModelsKey)) {
            resModels = JsonUtils.fromJson(data.getString(BigPicActivity.resModelsKey), new TypeReference<List<ImageResModel>>() {
            });
            for (ImageResModel resModel : resModels) {
                urls.add(resModel.getFile());
            }

            // A start position beyond the model list hides the panel instead of indexing past the
            // end.
            if (position < resModels.size()) {
                abnormalLl.setVisibility(View.VISIBLE);
                showAbnormalInfo(position);
            } else {
                abnormalLl.setVisibility(View.GONE);
            }
        }
        // The list may be a new object after decoding, so the adapter must be pointed at it again
        // before the pager is moved.
        adapter.setUrls(urls);
        if (position < urls.size()) {
            viewPager.setCurrentItem(position);
        }

        toolbar.setTitle(position + 1 + "/" + urls.size());
        setupToolbar(toolbar);

        if (deleteEnabled) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        adapter.setDeleteEnabled(deleteEnabled);
    }

    /**
     * Puts the current url list as JSON under "data" with RESULT_OK, so a caller that started this
     * for a result learns which photos remain.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(urls));
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
