package com.ixvoro.android.olddriver.view.image;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import image.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends PagerAdapter {
    private List<String> urls;
    private boolean deleteEnabled;
    private Context context;
    private int screenWidth = 0;
    private int screenHeight = 0;

    private OnItemActionListener deleteListener;
    private OnItemActionListener tapListener;

    public PhotoPagerAdapter(Context context) {
        this.context = context;
        initScreenSize();
    }

    private void initScreenSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        final PhotoView p_w = new PhotoView(container.getContext());
        if(!TextUtils.isEmpty(urls.get(position))){
            ImageLoader.with(this.context).loadUrl(urls.get(position)).into(p_w);
        }
        container.addView(p_w, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

        p_w.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View tappedView, float x, float y) {
                // a tap in the top-right corner asks to delete the current photo
                if (deleteEnabled && deleteListener != null && x > screenWidth * 0.8 && y < screenHeight * 0.12) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("");
                    builder.setMessage("确定删除当前照片?");
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            if (deleteListener != null) {
                                deleteListener.onItemAction(tappedView, position);
                                container.removeView(tappedView);
                                notifyDataSetChanged();
                            }
                        }
                    });
                    builder.setNegativeButton("", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });
                    builder.show();
                } else {
                    if (tapListener != null) {
                        tapListener.onItemAction(tappedView, position);
                    }
                }
            }
        });

        return p_w;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public void setTapListener(OnItemActionListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    public void setDeleteListener(OnItemActionListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnItemActionListener {
        void onItemAction(Object object, int position);
    }
}
