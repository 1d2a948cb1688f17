/*
 * The home screen: picks an image from the gallery or shoots one with the camera and opens it in
 * ImageEditorActivity, opens My creations, and asks before leaving the app. Gallery and camera
 * first show a loaded interstitial; MainAdListener then runs the action kept in adAction.
 */
package com.example.myultimatebackgrounderaser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.limbartsoftsolution.cutpastephoto.R;

import java.io.File;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_GALLERY = 2;

	/**
	 * 101 opens the camera and 102 the gallery once the ad closes; see MainAdListener.
	 */
	int adAction;
	private InterstitialAd interstitialAd;
	/**
	 * The file the camera app writes; its own URI goes to the editor, since
	 * BitmapUtils.loadBitmapFromUri scales and turns only an image that it reads by path.
	 */
	File cameraFile;

	private Button galleryButton;
	private Button cameraButton;
	private Button creationButton;

	private void bindViews() {
		galleryButton = (Button) findViewById(R.id.btn_gallery);
		cameraButton = (Button) findViewById(R.id.btn_camera);
		creationButton = (Button) findViewById(R.id.btn_creation);
	}

	private void setupAds() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_inter));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new MainAdListener(this));
	}

	private void setupListeners() {
		galleryButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		creationButton.setOnClickListener(this);
	}

	/**
	 * A shown ad is used up, so the next one is loaded after it closes.
	 */
	final void requestAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	void openCamera() {
		// A new file in the cache each time; the camera app may write it only through the
		// FileProvider URI and the granted permission.
		cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
		Uri outputUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	void openGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_GALLERY);
	}

	private void openEditor(Uri uri) {
		// Started as FeatherActivity.onBackPressed starts it; home stays underneath.
		Intent editorIntent = new Intent(MainActivity.this, ImageEditorActivity.class);
		editorIntent.setData(uri);
		editorIntent.putExtra("isFromMain", true);
		startActivity(editorIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or shot leaves the user here.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CAMERA:
				openEditor(Uri.fromFile(cameraFile));
				break;
			case REQUEST_GALLERY:
				openEditor(data.getData());
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_gallery:
				adAction = 102;
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					openGallery();
				}
				break;
			case R.id.btn_camera:
				adAction = 101;
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					openCamera();
				}
				break;
			case R.id.btn_creation:
				startActivity(new Intent(MainActivity.this, MyCreationActivity.class));
				break;
		}
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppAlertDialog);
		alertDialog.setTitle("Exit");
		alertDialog.setMessage("Do you want to exit?");
		alertDialog.setPositiveButton("yes", new ExitConfirmListener(this));
		alertDialog.setNegativeButton("no", new MainCancelListener(this));
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before bindViews, since findViewById searches the inflated
		// layout.
		setContentView(R.layout.activity_main);
		setupAds();
		bindViews();
		setupListeners();
	}
}
