// SKELETON: to be written for real (issue 6).
package com.example.myultimatebackgrounderaser;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.myultimatebackgrounderaser.imageutil.ImageItem;

import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity {
	static ArrayList<ImageItem> imageList = new ArrayList<>();
	static ArrayList<ImageItem> selectedItems = new ArrayList<>();
	BaseAdapter gridAdapter;
	ProgressDialog progressDialog;
	DeleteHandler deleteHandler;
	View emptyView, contentView;
	boolean isLongClick, selectionShown;
	int selectedPosition, adAction;

	static void loadImages() {}
	void showImages() {}
	void showSelectionBar() {}
	void hideSelectionBar() {}
	void onImageClicked() {}
	void openImagePreview() {}
	void requestAd() {}
}
