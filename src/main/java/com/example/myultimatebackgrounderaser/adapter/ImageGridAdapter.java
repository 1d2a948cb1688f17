/*
 * Binds a shared list of ImageItems to grid cells. Each cell is an ImageView that is built once
 * and then recycled. Every bind decodes the item's file again and sets the activated state from
 * the item's selection flag.
 */
package com.example.myultimatebackgrounderaser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.myultimatebackgrounderaser.imageutil.BitmapUtils;
import com.example.myultimatebackgrounderaser.imageutil.ImageItem;
import com.limbartsoftsolution.cutpastephoto.R;

import java.util.ArrayList;

/**
 * One thumbnail per ImageItem, decoded from the file its name holds; a selected item is marked by
 * the view's activated state, which thumb_mark draws as a frame.
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is kept by reference, so changes to the caller's list show once the grid is told
     * its data changed.
     */
    private final ArrayList<ImageItem> items;

    public ImageGridAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumb = (ImageView) convertView;
        // Only a fresh view needs the 110 dp height, crop scaling, frame background and 4 dp
        // padding; a recycled view keeps them.
        if (thumb == null) {
            thumb = new ImageView(context);
            thumb.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, BitmapUtils.dpToPx(context, 110)));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setBackgroundResource(R.drawable.thumb_mark);
            int frame = BitmapUtils.dpToPx(context, 4);
            thumb.setPadding(frame, frame, frame, frame);
        }
        ImageItem item = items.get(position);
        thumb.setImageBitmap(BitmapUtils.decodeScaledBitmap(item.getName(), 200));
        // This is set on every bind because a recycled view still carries the previous item's
        // activated state.
        thumb.setActivated(item.isSelected());
        return thumb;
    }
}
