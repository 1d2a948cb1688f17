/*
 * My creations: a grid of the images saved in StorageUtils.savePath, in name order, or an empty
 * view when there are none. PrepareImagesTask scans the folder when the screen is created. A tap
 * opens ImagePreviewActivity at that image, after a loaded interstitial; a long press starts a
 * selection, shown with a delete bar, whose files are deleted on a worker thread.
 */
package com.example.myultimatebackgrounderaser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import com.example.myultimatebackgrounderaser.adapter.ImageGridAdapter;
import com.example.myultimatebackgrounderaser.imageutil.ImageItem;
import com.example.myultimatebackgrounderaser.imageutil.StorageUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.limbartsoftsolution.cutpastephoto.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Shared with ImagePreviewActivity, which deletes from the same list object.
	 */
	static ArrayList<ImageItem> imageList = new ArrayList<>();
	static ArrayList<ImageItem> selectedItems = new ArrayList<>();
	ImageGridAdapter gridAdapter;
	ProgressDialog progressDialog;
	DeleteHandler deleteHandler;
	InterstitialAd interstitialAd;
	Toolbar toolbar;
	GridView gridView;
	View emptyView, contentView, deleteButton;
	boolean isLongClick, selectionShown;
	int selectedPosition, adAction;

	/**
	 * Runs on PrepareImagesTask's worker thread, so it builds a new list and only then makes it
	 * imageList; the grid keeps the old list until showImages.
	 */
	static void loadImages() {
		ArrayList<ImageItem> items = new ArrayList<>();
		File[] files = new File(StorageUtils.savePath).listFiles();
		// listFiles gives null while nothing has been saved and the folder does not exist.
		if (files != null) {
			for (File file : files) {
				String name = file.getName();
				if (name.endsWith(".png") || name.endsWith(".jpg")) {
					ImageItem item = new ImageItem();
					item.setName(file.getAbsolutePath());
					items.add(item);
				}
			}
		}
		Collections.sort(items, new ItemNameComparator());
		imageList = items;
	}

	void showImages() {
		gridAdapter = new ImageGridAdapter(this, imageList);
		gridView.setAdapter(gridAdapter);
		// The items are new: a selection left from before (the system back key keeps it) would no
		// longer be marked, yet DeleteRunnable would still delete its files.
		hideSelectionBar();
		boolean empty = imageList.isEmpty();
		emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		contentView.setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	void showSelectionBar() {
		selectionShown = true;
		deleteButton.setVisibility(View.VISIBLE);
	}

	void hideSelectionBar() {
		for (ImageItem item : selectedItems) {
			item.setSelected(false);
		}
		selectedItems.clear();
		isLongClick = false;
		selectionShown = false;
		deleteButton.setVisibility(View.GONE);
		gridAdapter.notifyDataSetChanged();
	}

	void onImageClicked() {
		// 101 tells MyCreationAdListener to open the preview when the ad closes.
		adAction = 101;
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			openImagePreview();
		}
	}

	void openImagePreview() {
		Intent intent = new Intent(this, ImagePreviewActivity.class);
		intent.putExtra("position", selectedPosition);
		startActivity(intent);
	}

	/**
	 * An InterstitialAd shows each loaded ad once, so it is loaded again after every show.
	 */
	void requestAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	private void setupAds() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_inter));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new MyCreationAdListener(this));
	}

	private void bindViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		gridView = (GridView) findViewById(R.id.grid_view);
		emptyView = findViewById(R.id.empty_view);
		contentView = findViewById(R.id.content_view);
		deleteButton = findViewById(R.id.btn_delete);
	}

	private void setupListeners() {
		// While the bar is shown the back arrow closes it, otherwise it returns to MainActivity.
		toolbar.setNavigationOnClickListener(new SelectionClickListener(this));
		gridView.setOnItemClickListener(new ItemClickListener(this));
		gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
		deleteButton.setOnClickListener(this);
	}

	private void confirmDelete() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppAlertDialog);
		alertDialog.setTitle(R.string.delete);
		alertDialog.setMessage(R.string.delete_selected_confirm);
		alertDialog.setPositiveButton("yes", new DeleteClickListener(this));
		alertDialog.setNegativeButton("no", new CancelDeleteDialogListener(this));
		alertDialog.show();
	}

	@Override
	public void onClick(View view) {
		confirmDelete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creation);
		setupAds();
		bindViews();
		setupListeners();
		// Made on the main thread, so DeleteRunnable's message is handled there.
		deleteHandler = new DeleteHandler(this);
		new PrepareImagesTask(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The preview sets the flag when it deletes from imageList; showing the list again drops
		// the deleted image from the grid.
		if (StorageUtils.imageDeleted) {
			StorageUtils.imageDeleted = false;
			showImages();
		}
	}
}
