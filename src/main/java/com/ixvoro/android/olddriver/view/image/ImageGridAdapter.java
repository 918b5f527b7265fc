/*
 * Shows picture models in a grid, plus a trailing add cell while editable and under the limit. The
 * list is held by reference. Binding decides for each position whether the cell is a picture or
 * the add cell. Click handlers read the holder's position when tapped, not when bound. setData and
 * setMaxCount leave the refresh to the caller, while setEditable refreshes at once.
 */
package com.ixvoro.android.olddriver.view.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of uploaded pictures. While editable and below maxCount, one more cell asks the listener
 * to add pictures; each picture's delete mark asks it to remove that one, and tapping a picture
 * opens the full-size pictures.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

    /**
     * Positions given to onDelete index straight into the data list, because the add cell always
     * sits after every picture.
     */
    public interface OnImageActionListener {
        void onDelete(int position);

        void onAdd();
    }

    private final Context context;
    private final OnImageActionListener listener;
    private List<UploadFileResultReqModel> data = new ArrayList<>();
    /**
     * With maxCount 0 or below the add cell never shows, since a size can't be below it.
     */
    private int maxCount = 5;
    private boolean editable = true;

    public ImageGridAdapter(Context context, OnImageActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list is kept, not copied: the caller's later changes show after notifyDataSetChanged.
     */
    public void setData(List<UploadFileResultReqModel> data) {
        this.data = data != null ? data : new ArrayList<UploadFileResultReqModel>();
    }

    /**
     * Only takes effect at the next rebind, because nothing is refreshed here.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    private boolean showsAddCell() {
        return editable && data.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures, limit 5, editable gives 4 cells (the last adds). 5 pictures gives 5
        // cells and no add cell. When not editable, only the pictures count.
        return data.size() + (showsAddCell() ? 1 : 0);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.view_upload_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        // Any position at or past data.size() can only be the add cell.
        if (position >= data.size()) {
            Glide.with(context).load(R.drawable.iv_add).into(holder.picIv);
            // Holders are recycled, so a delete mark left visible by an earlier picture binding
            // must be hidden for the add cell.
            holder.deleteIv.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdd();
                    }
                }
            });
            return;
        }
        Glide.with(context).load(data.get(position).file).centerCrop().into(holder.picIv);
        holder.deleteIv.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured from position, so deletions
                // since binding don't shift the index passed on. NO_POSITION is skipped.
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onDelete(index);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-size list covers every picture in grid order, preferring originalFile
                // and falling back to file. The tapped cell's position then points at the same
                // picture.
                List<String> urls = new ArrayList<>();
                for (UploadFileResultReqModel one : data) {
                    urls.add(one.originalFile != null ? one.originalFile : one.file);
                }
                BigPicActivity.launchWithUrlsAt(urls, holder.getAdapterPosition());
            }
        });
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView picIv;
        final ImageView deleteIv;

        ImageHolder(View itemView) {
            super(itemView);
            picIv = itemView.findViewById(R.id.upload_pic);
            deleteIv = itemView.findViewById(R.id.iv_delete);
        }
    }
}
