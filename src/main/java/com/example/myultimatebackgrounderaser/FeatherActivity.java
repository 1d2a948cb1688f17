/*
 * Shows the current cut-out bitmap from ImageStore over a tiled preview background and lets the
 * user feather its edges, cycle backgrounds and finish. onCreate runs setupAds, bindViews,
 * setupScreen and setupListeners in that order, since each later step uses views or the ad object
 * made by an earlier one. applySmoothMask builds the feathered image from the stored mask and a
 * blurred, inset copy of the source alpha (createBlurredAlpha, then createInsetBitmap). Finishing
 * either shows a loaded interstitial or goes straight to processImage, which hands resultBitmap to
 * a worker thread behind a modal progress dialog.
 */
package com.example.myultimatebackgrounderaser;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.myultimatebackgrounderaser.imageutil.BitmapProcessor;
import com.example.myultimatebackgrounderaser.imageutil.BitmapUtils;
import com.example.myultimatebackgrounderaser.imageutil.FontStyle;
import com.example.myultimatebackgrounderaser.imageutil.ImageStore;
import com.example.myultimatebackgrounderaser.imageutil.TransformTouchListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.limbartsoftsolution.cutpastephoto.R;

public class FeatherActivity extends AppCompatActivity implements View.OnClickListener {

	@SuppressWarnings("deprecation")
	final void processImage(Bitmap bitmap) {
		// The dialog is not cancelable, so the screen stays blocked until something dismisses it;
		// the same dialog is handed to BitmapSaveRunnable along with the bitmap, and its dismissal
		// runs ShareOnDismissListener.
		final ProgressDialog pdialog = new ProgressDialog(FeatherActivity.this, R.style.AppDialogMain);
		pdialog.setMessage("Please Wait...");
		pdialog.setCancelable(false);
		pdialog.show();

		// The bitmap work runs on a new thread so the UI thread stays free to draw the progress
		// dialog.
		new Thread(new BitmapSaveRunnable(this,bitmap,pdialog)).start();

		pdialog.setOnDismissListener(new ShareOnDismissListener(this));
	}

	Toolbar toolbar;
	MenuItem doneItem;
	/**
	 * Public static copy of imageWidth, the display width in pixels, readable without an instance;
	 * set in setupScreen.
	 */
	public static int screenWidth;
	SharedPreferences preferences;
	/**
	 * Starts as ImageStore.currentBitmap; it is what each background change shows in mainImage and
	 * what Done sends to processImage.
	 */
	Bitmap resultBitmap = null;
	private InterstitialAd interstitialAd;
	/**
	 * Set to 101 when Done is pressed, before the interstitial may be shown.
	 */
	int pendingAction;
	/**
	 * Path of the saved PNG, set by BitmapSaveRunnable and handed to ShareActivity.
	 */
	String savedPath;
	String label;

	TextView bgColorLabel;
	TextView smoothText;

	private RelativeLayout mainContainer;
	LinearLayout logoLayout;

	private SeekBar smoothSeekBar;
	private ImageView transparentButton;

	RelativeLayout rootLayout;

	ImageView backgroundImage;
	ImageView mainImage;

	/**
	 * Read by the home button: when true, home restores the done item, rootLayout and the title
	 * instead of leaving the screen.
	 */
	private boolean isSmoothing = false;

	/**
	 * backgroundIndex and backgroundRes start in the state that step 5 of cycleBackground returns
	 * to, so the first tap moves to state 2.
	 */
	int backgroundIndex = 1;
	int backgroundRes = R.drawable.tbg1;

	/**
	 * Size of the preview area in pixels: full display width, and display height less 105 dp.
	 */
	int imageWidth;
	int imageHeight;

	/**
	 * Starts as the same bitmap object as resultBitmap; applySmoothMask replaces it with a copy
	 * scaled to the source size.
	 */
	private Bitmap mask;

	private void bindViews() {
		// Must run before setupScreen and setupListeners, which dereference these views.
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		backgroundImage = (ImageView) findViewById(R.id.tbg_img);
		mainImage = (ImageView) findViewById(R.id.main_img);
		mainContainer = (RelativeLayout) findViewById(R.id.main_rel);
		logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
		smoothSeekBar = (SeekBar) findViewById(R.id.seekbar);
		toolbar = (Toolbar)findViewById(R.id.toolbar_feather);

		bgColorLabel = (TextView)findViewById(R.id.txt_bgColor);
		smoothText = (TextView)findViewById(R.id.txtsmooth);
		transparentButton = (ImageView) findViewById(R.id.imgbgtransparent);
		rootLayout = (RelativeLayout) findViewById(R.id.rlmain);
	}

	private void setupScreen() {
		try {
			// mask and resultBitmap both start as the same ImageStore.currentBitmap reference.
			mask = ImageStore.currentBitmap;
			resultBitmap = ImageStore.currentBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		imageWidth = displayMetrics.widthPixels;
		// Both sizes are passed to createTiledBitmap for every background, so the tiles always
		// cover this area.
		imageHeight = displayMetrics.heightPixels - BitmapUtils.dpToPx(FeatherActivity.this, 105);
		screenWidth = imageWidth;
		// View.post queues FeatherPreviewTask on the UI thread, so it runs after this setup
		// returns rather than inside onCreate.
		mainContainer.post(new FeatherPreviewTask(this));

		smoothSeekBar.setProgress(0);

		// The toolbar must become the action bar before the up arrow is set, since
		// getSupportActionBar returns null until then.
		setSupportActionBar(toolbar);
		// SRC_ATOP tints only the icon's opaque pixels white, keeping its shape.
		Drawable upArrow = getResources().getDrawable(R.drawable.icon_back);
		upArrow.setColorFilter(getResources().getColor(R.color.white),
				PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(upArrow);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));

		applyTypefaces();

		// The intent's data URI is kept in the static ImageStore.imageUri so onBackPressed
		// can hand it back to ImageEditorActivity.
		ImageStore.imageUri = getIntent().getData();

		BitmapProcessor.setup(FeatherActivity.this);
	}

	private void applyTypefaces(){

		bgColorLabel.setTypeface(FontStyle.TEXTSTYLE.getTypeface());
		smoothText.setTypeface(FontStyle.TEXTSTYLE.getTypeface());

		BitmapProcessor.styleToolbar(FeatherActivity.this,toolbar);
	}
	
	private void setupListeners() {
		// Taps on the background button go to onClick, which cycles backgrounds; touches on
		// mainImage go to a TransformTouchListener with rotation on; seek bar changes go to
		// FeatherSeekBarListener, which is given this activity.
		transparentButton.setOnClickListener(this);
		mainImage.setOnTouchListener(new TransformTouchListener()
				.setRotationEnabled(true));
		smoothSeekBar
				.setOnSeekBarChangeListener(new FeatherSeekBarListener(this));
	}

	private void setupAds() {
		// Loading starts at creation so an ad may be ready by the time Done is pressed;
		// FeatherAdListener is given this activity.
		this.interstitialAd = new InterstitialAd(this);
		interstitialAd
				.setAdUnitId(getString(R.string.admob_inter));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd
				.setAdListener(new FeatherAdListener(this));
	}
	
	/**
	 * An InterstitialAd shows each loaded ad once, so another load is needed before the same
	 * object can show again.
	 */
	final void requestNewAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	
	// Steps through the five preview backgrounds in a fixed cycle.
	private void cycleBackground() {
		// States run 1→2 black icon over tbg3, 2→3 green icon over tbg, 3→4 gray icon over tbg5,
		// 4→5 white icon over tbg4, 5→1 transparent icon over tbg1. Each step rebuilds the tiled
		// background at imageWidth × imageHeight and resets mainImage to resultBitmap; an index
		// outside 1 to 5 changes nothing.
		if (backgroundIndex == 1) {
			backgroundIndex = 2;
			transparentButton.setImageResource(R.drawable.icon_bg_black);
			backgroundRes = R.drawable.tbg3;
			backgroundImage.setImageBitmap(BitmapUtils.createTiledBitmap(
					FeatherActivity.this, backgroundRes, imageWidth, imageHeight));
			mainImage.setImageBitmap(resultBitmap);
		} else if (backgroundIndex == 2) {
			backgroundIndex = 3;
			transparentButton.setImageResource(R.drawable.icon_bg_green);
			backgroundRes = R.drawable.tbg;
			backgroundImage.setImageBitmap(BitmapUtils.createTiledBitmap(
					FeatherActivity.this, backgroundRes, imageWidth, imageHeight));
			mainImage.setImageBitmap(resultBitmap);
		} else if (backgroundIndex == 3) {
			backgroundIndex = 4;
			transparentButton.setImageResource(R.drawable.icon_gray_bg);
			backgroundRes = R.drawable.tbg5;
			backgroundImage.setImageBitmap(BitmapUtils.createTiledBitmap(
					FeatherActivity.this, backgroundRes, imageWidth, imageHeight));
			mainImage.setImageBitmap(resultBitmap);
		} else if (backgroundIndex == 4) {
			backgroundIndex = 5;
			transparentButton.setImageResource(R.drawable.icon_bg_white);
			backgroundRes = R.drawable.tbg4;
			backgroundImage.setImageBitmap(BitmapUtils.createTiledBitmap(
					FeatherActivity.this, backgroundRes, imageWidth, imageHeight));
			mainImage.setImageBitmap(resultBitmap);
		} else if (backgroundIndex == 5) {
			backgroundIndex = 1;
			transparentButton.setImageResource(R.drawable.icon_bg_transparent);
			backgroundRes = R.drawable.tbg1;
			backgroundImage.setImageBitmap(BitmapUtils.createTiledBitmap(
					FeatherActivity.this, backgroundRes, imageWidth, imageHeight));
			mainImage.setImageBitmap(resultBitmap);
		}
	}
	
	/**
	 * The result has the source's size and config and holds the mask's colours only where the
	 * blurred, inset source alpha is present, scaled by it. Example: where the blurred alpha is
	 * 128 the mask pixel lands at about half opacity; where it is 0 nothing is drawn.
	 */
	Bitmap applySmoothMask(Bitmap srcBitmap, int smooth){
		Bitmap result = Bitmap.createBitmap(srcBitmap.getWidth(),
				srcBitmap.getHeight(), srcBitmap.getConfig());
		
		// Scaling with filter off keeps hard pixels; the scaled copy replaces the field, so a
		// later call starts from the already scaled mask.
		mask = Bitmap.createScaledBitmap(mask, srcBitmap.getWidth(),
				srcBitmap.getHeight(), false);
		
		Bitmap blurredAlpha = createBlurredAlpha(srcBitmap, smooth);
		
		Canvas c = new Canvas();
		c.setBitmap(result);
		Paint p = new Paint();
		p.setAntiAlias(true);
		
		// The blurred alpha is drawn first as the destination; alpha-only pixels are painted in
		// the paint's colour, here the default opaque black, so only their alpha matters.
		c.drawBitmap(blurredAlpha, 0, 0, p);
		// SRC_IN keeps the mask only where the destination already has alpha, multiplied by it,
		// which carries the soft edge onto the mask's colours.
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		c.drawBitmap(mask, 0, 0, p);
		
		// Only the intermediate inset bitmap is recycled; the returned result stays live.
		blurredAlpha.recycle();

		return result;
	}
	
	/**
	 * extractAlpha gives an alpha-only copy of the source; drawing it through a NORMAL
	 * BlurMaskFilter of radius featherAmount spreads each edge into a soft ramp on both sides. The
	 * blurred result is then shrunk by createInsetBitmap by the same amount, pulling that ramp
	 * inward.
	 */
	public Bitmap createBlurredAlpha(Bitmap src, int featherAmount) {
		Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				src.getConfig());
		Bitmap alpha = src.extractAlpha();

		Canvas c = new Canvas();
		c.setBitmap(result);
		Paint p = new Paint();
		p.setAntiAlias(true);

		p.setMaskFilter(new BlurMaskFilter(featherAmount, BlurMaskFilter.Blur.NORMAL));

		c.drawBitmap(alpha, 0, 0, p);

		return createInsetBitmap(result, featherAmount);
	}

	// Shrinks the bitmap by the inset on every side and draws it centred on a canvas of the original size.
	public Bitmap createInsetBitmap(Bitmap bitmap, int inset) {
		// Width and height must both exceed 2 × inset, or createScaledBitmap throws
		// IllegalArgumentException. Example: 500×400 with inset 10 is scaled to 480×380 and drawn
		// at (10,10), leaving a 10-pixel transparent border.
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), bitmap.getConfig());
		Bitmap src = Bitmap.createScaledBitmap(bitmap,
				bitmap.getWidth() - inset * 2, bitmap.getHeight()
						- inset * 2, true);

		Canvas c = new Canvas();
		c.setBitmap(result);
		c.drawBitmap(src, inset, inset, null);

		return result;
	}

	@Override
	public void onBackPressed() {
		// Returns to ImageEditorActivity with the stored image URI and isFromMain true, then
		// finishes so this screen is not left underneath.
		Intent mainIntent = new Intent(FeatherActivity.this,
				ImageEditorActivity.class);
		mainIntent.setData(ImageStore.imageUri);
		mainIntent.putExtra("isFromMain", true);
		startActivity(mainIntent);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imgbgtransparent:
				cycleBackground();
				break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before bindViews, since findViewById searches the inflated
		// layout.
		setContentView(R.layout.activity_feather);
        setupAds();
		bindViews();
		setupScreen();
		setupListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// doneItem stays null until the menu is created; it is read only in the smoothing branch
		// of the home case.
		doneItem = menu.findItem(R.id.menu_done);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home){
			// Home first leaves smoothing mode if it is on; only otherwise does it act as back.
			if (isSmoothing) {
				doneItem.setVisible(true);
				rootLayout.setVisibility(View.VISIBLE);
				toolbar.setTitle("Smooth");
				isSmoothing = false;
			} else {
				onBackPressed();
			}
		}
		if (item.getItemId() == R.id.menu_done) {
			// 101 is recorded first; with a loaded interstitial the ad is shown, otherwise
			// resultBitmap is processed at once.
			pendingAction = 101;
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				processImage(resultBitmap);
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
