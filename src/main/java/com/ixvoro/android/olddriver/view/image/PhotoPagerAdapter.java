/*
 * Supplies ViewPager pages for a list of image urls, one zoomable PhotoView per url loaded through
 * Picasso. The list is kept by reference from setUrls, which has to be called before the pager
 * asks for getCount. A tap on a page is handled in one of two ways. When deletion is enabled and
 * the tap lands in the top-right corner, a confirmation dialog opens and then calls the delete
 * listener. Any other tap goes to the tap listener. After a confirmed deletion every page is
 * rebuilt from the updated list.
 */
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

import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends PagerAdapter {
    private List<String> urls;
    private boolean deleteEnabled;
    private Context context;
    /**
     * Measured once in the constructor and used only for the delete-corner test in the tap
     * handler.
     */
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

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so after a removal
     * each page's captured position matches the shorter list again.
     */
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
        final PhotoView photoView = new PhotoView(container.getContext());
        // An empty url still yields a blank page, keeping the page count equal to the list size.
        if(!TextUtils.isEmpty(urls.get(position))){
            Picasso.with(this.context).load(urls.get(position)).into(photoView);
        }
        container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            // On a 1080 by 1920 screen the delete corner is x above 864 and y below 230.4. A tap
            // there goes to tapListener instead if deletion is off or no delete listener is set.
            @Override
            public void onViewTap(View tappedView, float x, float y) {
                // a tap in the top-right corner asks to delete the current photo
                if (deleteEnabled && deleteListener != null && x > screenWidth * 0.8 && y < screenHeight * 0.12) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("");
                    builder.setMessage("确定删除当前照片?");
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener runs before the view is removed and the pages
                            // refreshed, so by then it must have updated the list that getCount
                            // reads.
                            if (deleteListener != null) {
                                deleteListener.onItemAction(tappedView, position);
                                container.removeView(tappedView);
                                notifyDataSetChanged();
                            }
                        }
                    });
                    builder.setNegativeButton("", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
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
