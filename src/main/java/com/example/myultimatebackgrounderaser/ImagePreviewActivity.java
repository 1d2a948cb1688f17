/*
 * Shows the saved creations from MyCreationActivity.imageList in a ViewPager, starting at the
 * intent's position extra, and lets the user delete the current one or share its file. onCreate
 * reads the position, loads a banner ad, binds views, builds the adapter, attaches listeners and
 * last sets the adapter and page. Sharing builds an ACTION_SEND intent for the ImageItem at
 * position, using a file URI up to API 19 and a FileProvider URI above it, and either targets one
 * installed app or opens a general chooser.
 */
package com.example.myultimatebackgrounderaser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.myultimatebackgrounderaser.adapter.ImagePagerAdapter;
import com.example.myultimatebackgrounderaser.imageutil.BitmapProcessor;
import com.example.myultimatebackgrounderaser.imageutil.ImageItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.limbartsoftsolution.cutpastephoto.R;

import java.io.File;
import java.util.ArrayList;

public class ImagePreviewActivity extends AppCompatActivity implements View.OnClickListener {

	private Toolbar toolbar;
	MenuItem shareItem;
	ViewPager viewPager;
	/**
	 * Index of the creation the share buttons act on; read from the intent, 0 when absent, and
	 * passed to setCurrentItem.
	 */
	int position;
	ImagePagerAdapter pagerAdapter;

	ArrayList<ImageItem> imagePaths;

	ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	private ImageView shareButton;
	private ImageView whatsappButton;
	private ImageView facebookButton;
	private ImageView instagramButton;

	private void readPosition() {
		position = getIntent().getIntExtra("position", 0);
	}

	/**
	 * getPackageInfo throws NameNotFoundException when no package has that name, which is how
	 * absence is detected.
	 */
	private boolean isAppInstalled(String packageName, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	private void bindViews() {
		toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		viewPager = (ViewPager) findViewById(R.id.viewpagerImageSlide);

		Drawable upArrow = getResources().getDrawable(R.drawable.icon_back);
		upArrow.setColorFilter(getResources().getColor(R.color.white),
				PorterDuff.Mode.SRC_ATOP);
		// getSupportActionBar is non-null here only because setSupportActionBar ran above.
		getSupportActionBar().setHomeAsUpIndicator(upArrow);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		shareButton = (ImageView) findViewById(R.id.imgshare);
		facebookButton = (ImageView) findViewById(R.id.imgfb);
		whatsappButton = (ImageView) findViewById(R.id.imgwp);
		instagramButton = (ImageView) findViewById(R.id.imginsta);

	}

	private void setupData() {

		// imagePaths becomes the same list object as MyCreationActivity.imageList, so the adapter
		// and this activity see changes made to it.
		imagePaths = MyCreationActivity.imageList;
		pagerAdapter = new ImagePagerAdapter(this, imagePaths);

        BitmapProcessor.styleToolbar(ImagePreviewActivity.this,toolbar);
	}

	private void setupListeners() {
		// Toolbar navigation taps go straight to FinishClickListener, so onOptionsItemSelected has
		// no home case.
		toolbar.setNavigationOnClickListener(new FinishClickListener(this));
		shareButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		instagramButton.setOnClickListener(this);
		whatsappButton.setOnClickListener(this);
	}

	private void setupViewPager() {
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);
		// Passing false jumps to the starting page without animation; it runs after the adapter is
		// set so the page exists.
		viewPager.setCurrentItem(position, false);
	}

	private void confirmDelete() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppAlertDialog);
		alertDialog.setTitle(R.string.delete);
		alertDialog.setMessage(R.string.delete_confirm);
		// Yes and no each get a listener holding this activity; the dialog itself only asks.
		alertDialog.setPositiveButton("yes", new DeleteConfirmListener(this));
		alertDialog.setNegativeButton("no", new CancelDeleteListener(this));
		alertDialog.show();
	}

	private void loadAd() {
		// The banner view comes from the layout, so this needs setContentView to have run, which
		// onCreate does first.
		AdView admobAd = (AdView) findViewById(R.id.adView);
		admobAd.loadAd(new AdRequest.Builder().build());
	}

	public void shareToApp(String pkgName, String appName) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_TEXT,
				getResources().getString(R.string.app_name) + " Try it NOW! "
						+ "https://play.google.com/store/apps/details?id="
						+ getApplication().getPackageName());

		// ImageItem.getName is used as the file path of the image at the current position.
		File imageFile = new File(imagePaths.get(position)
				.getName());

		Uri imageUri;

		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			imageUri = Uri.fromFile(imageFile);
		} else {
			// FileProvider needs a provider registered under the authority packageName +
			// ".provider", and getUriForFile throws IllegalArgumentException for a file outside
			// its configured paths.
			imageUri = FileProvider.getUriForFile(ImagePreviewActivity.this,
					getApplicationContext().getPackageName() + ".provider",
					imageFile);
		}
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		// setPackage limits the send to the given app; when it is missing a toast asks the user to
		// install it and nothing is sent.
		if (isAppInstalled(pkgName, ImagePreviewActivity.this)) {
			share.setPackage(pkgName);
			startActivity(Intent.createChooser(share, "Share Image"));

		} else {
			Toast.makeText(
					getApplicationContext(),
					"Please Install " + appName,
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imgwp:
				// The three app buttons differ only in target package and the name shown in the
				// toast.
				shareToApp("com.whatsapp", "Whatsapp");
				break;
			case R.id.imgfb:
				shareToApp("com.facebook.katana", "Facebook");
				break;
			case R.id.imginsta:
				shareToApp("com.instagram.android", "Instagram");
				break;
			case R.id.imgshare:
				// The general share button builds the same intent with no target package and
				// always opens the chooser, so no install check is needed.
				Intent mainShare = new Intent(Intent.ACTION_SEND);
				mainShare.setType("image/*");
				mainShare
						.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+" Try it NOW! "
								+ "https://play.google.com/store/apps/details?id="
								+ getApplication().getPackageName());
				Uri imageUri;
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
					imageUri = Uri.fromFile(new File(imagePaths
							.get(position).getName()));
				} else {
					imageUri = FileProvider.getUriForFile(ImagePreviewActivity.this,getApplicationContext().getPackageName()
									+ ".provider", new File(
									imagePaths.get(position)
											.getName()));
				}
				mainShare.putExtra(Intent.EXTRA_STREAM, imageUri);
				startActivity(Intent.createChooser(mainShare,"Share Image using"));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_preview);

		// readPosition must come before setupViewPager, and bindViews before setupData and
		// setupListeners, since each later step uses what an earlier one set.
		readPosition();
		loadAd();
		bindViews();
		setupData();
		setupListeners();
		setupViewPager();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_my_creation, menu);
		shareItem = menu.findItem(R.id.action_share);
		// The share item is hidden; sharing goes through the image buttons.
		shareItem.setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item returns true, so all selections count as handled, but only delete does
		// anything.
		switch (item.getItemId()) {
			case R.id.action_delete:
				confirmDelete();
				break;
		}
		return true;
	}
}
