/*
 * Gives a pager one freshly built ImageView per ImageItem, decoded from the item's file with 800
 * as the size, and removes it when the pager drops the page. Views are never reused.
 */
package com.example.myultimatebackgrounderaser.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.myultimatebackgrounderaser.imageutil.BitmapUtils;
import com.example.myultimatebackgrounderaser.imageutil.ImageItem;

import java.util.ArrayList;

/**
 * One page per ImageItem, showing the image file that its name holds.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<ImageItem> items;

    public ImagePagerAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setImageBitmap(BitmapUtils.decodeScaledBitmap(items.get(position).getName(), 800));
        container.addView(page);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem can cast the key back to a View.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
