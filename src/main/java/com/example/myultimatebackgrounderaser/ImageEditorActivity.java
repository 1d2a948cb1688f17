/*
 * The eraser. The picture from the intent's data URI stays untouched in originalBitmap and is
 * edited in workingBitmap through drawingCanvas. Every finished step goes onto four parallel undo
 * lists (path, erased points, mode, stroke size), and redrawFromHistory rebuilds workingBitmap by
 * replaying them over the original. Touches on touchImageView go to CanvasTouchListener, which
 * calls the stroke and tap methods here by currentMode: 1 erase brush, 2 restore brush, 3 colour
 * erase, 4 auto erase (kept in history as 6), 7 lasso.
 */
package com.example.myultimatebackgrounderaser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.example.myultimatebackgrounderaser.imageutil.BitmapUtils;
import com.example.myultimatebackgrounderaser.imageutil.ImageStore;
import com.example.myultimatebackgrounderaser.view.BrushView;
import com.example.myultimatebackgrounderaser.view.TouchImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.limbartsoftsolution.cutpastephoto.R;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Vector;

public class ImageEditorActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * savedBitmap is the picture before the stroke in progress, which each preview redraws from.
	 */
	Bitmap originalBitmap, workingBitmap, savedBitmap;
	Canvas drawingCanvas;
	TouchImageView touchImageView;
	BrushView brushView;
	View brushPanel, autoPanel, thresholdLayout, loadingView, undoButton, redoButton;
	SeekBar thresholdSeekBar;
	private ViewGroup toolBar;
	private InterstitialAd interstitialAd;
	/**
	 * brushSize is the brush's diameter in view pixels; 20 is what the size seek bar's 0 gives.
	 */
	float touchX, touchY, brushSize = 20;
	/**
	 * threshold starts at the threshold seek bar's start; currentMode starts as the erase brush.
	 */
	int targetX, targetY, threshold = 25, brushOffset, currentMode = 1, drawCount, touchState, adAction;
	boolean pathDrawn, ignorePointerCount, replaceLastAutoErase, reapplyEnabled, isPanMode;
	/**
	 * The stroke or lasso in progress, in bitmap coordinates, and its width in bitmap pixels.
	 */
	Path currentPath = new Path();
	private int strokeSize;
	/**
	 * The pixels the last floodFill or eraseByColor cleared, stored by saveUndoStep.
	 */
	private Vector<Point> erasedPoints = new Vector<>();
	ArrayList<Path> undoPaths = new ArrayList<>(), redoPaths = new ArrayList<>();
	ArrayList<Vector<Point>> undoPoints = new ArrayList<>(), redoPoints = new ArrayList<>();
	ArrayList<Integer> undoModes = new ArrayList<>(), redoModes = new ArrayList<>();
	ArrayList<Integer> undoSizes = new ArrayList<>(), redoSizes = new ArrayList<>();

	private void bindViews() {
		touchImageView = (TouchImageView) findViewById(R.id.touch_image);
		brushView = (BrushView) findViewById(R.id.brush_view);
		loadingView = findViewById(R.id.loading);
		brushPanel = findViewById(R.id.brush_panel);
		autoPanel = findViewById(R.id.auto_panel);
		thresholdLayout = findViewById(R.id.threshold_layout);
		thresholdSeekBar = (SeekBar) findViewById(R.id.seek_threshold);
		undoButton = findViewById(R.id.btn_undo);
		redoButton = findViewById(R.id.btn_redo);
		toolBar = (ViewGroup) findViewById(R.id.tools);
	}

	/**
	 * Loads the picture; when it cannot be read, says so and goes back.
	 */
	private boolean loadImage() {
		try {
			originalBitmap = BitmapUtils.loadBitmapFromUri(getIntent().getData(), this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (originalBitmap == null) {
			Toast.makeText(this, "This image cannot be opened", Toast.LENGTH_SHORT).show();
			finish();
			return false;
		}
		return true;
	}

	private void setupScreen() {
		workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
		// A photo decodes as opaque, and erasing must still leave transparent pixels.
		workingBitmap.setHasAlpha(true);
		drawingCanvas = new Canvas(workingBitmap);
		// TouchImageView fits the picture once it is laid out.
		touchImageView.setImageBitmap(workingBitmap);
		updateBrushSize();
		selectTool(1);
	}

	private void setupListeners() {
		touchImageView.setOnTouchListener(new CanvasTouchListener(this));
		undoButton.setOnClickListener(new UndoClickListener(this));
		redoButton.setOnClickListener(new RedoClickListener(this));
		findViewById(R.id.btn_erase).setOnClickListener(new BrushModeClickListener(this));
		findViewById(R.id.btn_restore).setOnClickListener(new HighlightModeClickListener(this));
		findViewById(R.id.btn_color).setOnClickListener(new ColorModeClickListener(this));
		findViewById(R.id.btn_auto).setOnClickListener(new AutoModeClickListener(this));
		findViewById(R.id.btn_lasso).setOnClickListener(new LassoModeClickListener(this));
		findViewById(R.id.btn_pan).setOnClickListener(new PanModeClickListener(this));
		findViewById(R.id.btn_fit).setOnClickListener(new FitClickListener(this));
		findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.btn_reset).setOnClickListener(new ClearConfirmListener(this));
		findViewById(R.id.btn_done).setOnClickListener(this);
		((SeekBar) findViewById(R.id.seek_size)).setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
		((SeekBar) findViewById(R.id.seek_offset)).setOnSeekBarChangeListener(new BrushOffsetSeekListener(this));
		thresholdSeekBar.setOnSeekBarChangeListener(new ProgressCommitListener(this));
	}

	private void setupAds() {
		// Loading starts at creation so an ad may be ready by the time Done is pressed.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_inter));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new ImageEditorAdListener(this));
	}

	/**
	 * A shown ad is used up, so another load is needed before the next Done.
	 */
	void requestAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Marks the chosen tool's button; each tool button's tag is its mode number (5 for pan).
	 */
	void selectTool(int tool) {
		for (int i = 0; i < toolBar.getChildCount(); i++) {
			View button = toolBar.getChildAt(i);
			button.setSelected(String.valueOf(tool).equals(button.getTag()));
		}
	}

	void updateBrushSize() {
		brushView.radius = brushSize / 2;
		brushView.invalidate();
	}

	void updateBrushPosition(float x, float y) {
		brushView.centerX = x;
		brushView.centerY = y;
		brushView.invalidate();
	}

	/**
	 * The bitmap point under the view point (x, y). Brushes and taps act brushOffset pixels above
	 * the finger, where BrushView draws them; the lasso follows the finger itself.
	 */
	private float[] toBitmap(TouchImageView view, float x, float y) {
		float[] point = {x, y - (currentMode == 7 ? 0 : brushOffset)};
		Matrix inverse = new Matrix();
		view.getImageMatrix().invert(inverse);
		inverse.mapPoints(point);
		return point;
	}

	void startErasing(TouchImageView view, Bitmap bitmap, float x, float y) {
		savedBitmap = bitmap.copy(bitmap.getConfig(), true);
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		// brushSize is in view pixels, so a zoomed-in brush covers fewer bitmap pixels.
		strokeSize = Math.round(brushSize / values[Matrix.MSCALE_X]);
		float[] point = toBitmap(view, x, y);
		currentPath.reset();
		currentPath.moveTo(point[0], point[1]);
	}

	void continueErasing(TouchImageView view, Bitmap bitmap, float x, float y) {
		float[] point = toBitmap(view, x, y);
		currentPath.lineTo(point[0], point[1]);
		drawCount++;
		pathDrawn = true;
	}

	/**
	 * Redraws the whole stroke in progress over the picture from before it.
	 */
	void updateErasePreview() {
		drawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		drawingCanvas.drawBitmap(savedBitmap, 0, 0, null);
		drawingCanvas.drawPath(currentPath, strokePaint(currentMode, strokeSize));
		touchImageView.invalidate();
	}

	/**
	 * An erase stroke (mode 1) clears; a restore stroke (mode 2) paints the original back.
	 */
	private Paint strokePaint(int mode, int size) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(size);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		if (mode == 1) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		} else {
			paint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
		return paint;
	}

	/**
	 * Records the finished step; an auto erase is kept as mode 6 so that a threshold change can
	 * find and replace it. A new step ends what could be redone.
	 */
	void saveUndoStep() {
		undoPaths.add(new Path(currentPath));
		undoPoints.add(erasedPoints);
		undoModes.add(currentMode == 4 ? 6 : currentMode);
		undoSizes.add(strokeSize);
		erasedPoints = new Vector<>();
		clearRedoHistory();
		undoButton.setEnabled(true);
		redoButton.setEnabled(false);
	}

	void clearHistory() {
		undoPaths.clear();
		undoPoints.clear();
		undoModes.clear();
		undoSizes.clear();
		clearRedoHistory();
	}

	void clearRedoHistory() {
		redoPaths.clear();
		redoPoints.clear();
		redoModes.clear();
		redoSizes.clear();
	}

	/**
	 * Rebuilds workingBitmap from originalBitmap and the undo lists. In restore mode (2) the green
	 * highlight goes back on, unless forSave asks for the plain result.
	 */
	void redrawFromHistory(boolean forSave) {
		drawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		drawingCanvas.drawBitmap(originalBitmap, 0, 0, null);
		for (int i = 0; i < undoModes.size(); i++) {
			int mode = undoModes.get(i);
			if (mode == 1 || mode == 2) {
				drawingCanvas.drawPath(undoPaths.get(i), strokePaint(mode, undoSizes.get(i)));
			} else if (mode == 7) {
				// The same mask as CanvasTouchListener's: only what lies inside the lasso stays.
				Bitmap copy = workingBitmap.copy(workingBitmap.getConfig(), true);
				drawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				drawingCanvas.drawPath(undoPaths.get(i), paint);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				drawingCanvas.drawBitmap(copy, 0, 0, paint);
			} else {
				for (Point point : undoPoints.get(i)) {
					workingBitmap.setPixel(point.x, point.y, Color.TRANSPARENT);
				}
			}
		}
		if (currentMode == 2 && !forSave) {
			// As HighlightModeClickListener lays it: the green-tinted original under the edit.
			Bitmap tmp = workingBitmap.copy(workingBitmap.getConfig(), false);
			drawingCanvas.drawBitmap(originalBitmap, 0, 0, null);
			drawingCanvas.drawColor(Color.argb(150, 0, 255, 20));
			drawingCanvas.drawBitmap(tmp, 0, 0, null);
		}
		touchImageView.invalidate();
	}

	/**
	 * Whether each channel of colour a, alpha included, is within threshold of colour b.
	 */
	private boolean isNear(int a, int b) {
		return Math.abs(Color.alpha(a) - Color.alpha(b)) <= threshold
				&& Math.abs(Color.red(a) - Color.red(b)) <= threshold
				&& Math.abs(Color.green(a) - Color.green(b)) <= threshold
				&& Math.abs(Color.blue(a) - Color.blue(b)) <= threshold;
	}

	/**
	 * Clears the region joined to start (left, right, up, down) whose colours are within threshold
	 * of targetColor, and keeps its points in erasedPoints.
	 */
	void floodFill(Bitmap bitmap, Point start, int targetColor, int replacementColor) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		boolean[] seen = new boolean[w * h];
		seen[start.y * w + start.x] = true;
		ArrayDeque<Point> queue = new ArrayDeque<>();
		queue.add(start);
		erasedPoints = new Vector<>();
		while (!queue.isEmpty()) {
			Point p = queue.poll();
			if (!isNear(pixels[p.y * w + p.x], targetColor)) {
				continue;
			}
			// Pixel by pixel, so the pixels around the region are not rewritten.
			bitmap.setPixel(p.x, p.y, replacementColor);
			erasedPoints.add(p);
			Point[] next = {new Point(p.x + 1, p.y), new Point(p.x - 1, p.y), new Point(p.x, p.y + 1), new Point(p.x, p.y - 1)};
			for (Point n : next) {
				if (n.x >= 0 && n.y >= 0 && n.x < w && n.y < h && !seen[n.y * w + n.x]) {
					seen[n.y * w + n.x] = true;
					queue.add(n);
				}
			}
		}
		touchImageView.invalidate();
	}

	/**
	 * Clears every pixel whose colour is within threshold of color, wherever it is, as one step.
	 */
	void eraseByColor(Bitmap bitmap, int color, int replacementColor) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		erasedPoints = new Vector<>();
		for (int i = 0; i < pixels.length; i++) {
			if (isNear(pixels[i], color)) {
				bitmap.setPixel(i % w, i / w, replacementColor);
				erasedPoints.add(new Point(i % w, i / w));
			}
		}
		saveUndoStep();
		touchImageView.invalidate();
	}

	/**
	 * Sets targetX and targetY to the pixel under the tap; false when the tap is off the picture.
	 */
	private boolean setTarget(float x, float y) {
		float[] point = toBitmap(touchImageView, x, y);
		if (point[0] < 0 || point[1] < 0 || point[0] >= workingBitmap.getWidth() || point[1] >= workingBitmap.getHeight()) {
			return false;
		}
		targetX = (int) point[0];
		targetY = (int) point[1];
		return true;
	}

	/**
	 * A tap is a new auto erase step, which the threshold seek bar may then replace.
	 */
	void startAutoErase(float x, float y) {
		if (setTarget(x, y)) {
			reapplyEnabled = true;
			replaceLastAutoErase = false;
			runAutoErase();
		}
	}

	/**
	 * Shows loadingView and takes no touches until HideLoadingRunnable; the fill itself is posted so
	 * that loadingView is drawn first.
	 */
	void runAutoErase() {
		loadingView.setVisibility(View.VISIBLE);
		thresholdSeekBar.setEnabled(false);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		new Handler().post(new AutoEraseRunnable(this));
	}

	void startColorErase(float x, float y) {
		if (setTarget(x, y)) {
			reapplyEnabled = true;
			eraseByColor(workingBitmap, workingBitmap.getPixel(targetX, targetY), Color.TRANSPARENT);
		}
	}

	/**
	 * Hands the edited picture, without the restore highlight, to FeatherActivity with the image
	 * URI, which it keeps to reopen the editor on back.
	 */
	void saveResult() {
		redrawFromHistory(true);
		ImageStore.currentBitmap = workingBitmap;
		Intent intent = new Intent(this, FeatherActivity.class);
		intent.setData(getIntent().getData());
		startActivity(intent);
		finish();
	}

	/**
	 * Done: 101 tells ImageEditorAdListener to save once a loaded ad closes; without one, saves now.
	 */
	@Override
	public void onClick(View view) {
		adAction = 101;
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			saveResult();
		}
	}

	/**
	 * Back leads to the home screen, also when FeatherActivity reopened the editor.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_editor);
		setupAds();
		bindViews();
		if (loadImage()) {
			setupScreen();
			setupListeners();
		}
	}
}
