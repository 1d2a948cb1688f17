// SKELETON: to be written for real (issue 4).
package com.example.myultimatebackgrounderaser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.SeekBar;

import com.example.myultimatebackgrounderaser.view.BrushView;
import com.example.myultimatebackgrounderaser.view.TouchImageView;

import java.util.ArrayList;
import java.util.Vector;

public class ImageEditorActivity extends AppCompatActivity {
	Bitmap originalBitmap, workingBitmap, savedBitmap;
	Canvas drawingCanvas;
	TouchImageView touchImageView;
	BrushView brushView;
	View brushPanel, autoPanel, thresholdLayout, loadingView, undoButton, redoButton;
	SeekBar thresholdSeekBar;
	float touchX, touchY, brushSize;
	int targetX, targetY, threshold, brushOffset, currentMode, drawCount, touchState, adAction;
	boolean pathDrawn, ignorePointerCount, replaceLastAutoErase, reapplyEnabled, isPanMode;
	Path currentPath = new Path();
	ArrayList<Path> undoPaths = new ArrayList<>(), redoPaths = new ArrayList<>();
	ArrayList<Vector<Point>> undoPoints = new ArrayList<>(), redoPoints = new ArrayList<>();
	ArrayList<Integer> undoModes = new ArrayList<>(), redoModes = new ArrayList<>();
	ArrayList<Integer> undoSizes = new ArrayList<>(), redoSizes = new ArrayList<>();

	void redrawFromHistory(boolean keep) {}
	void selectTool(int tool) {}
	void updateBrushSize() {}
	void updateBrushPosition(float x, float y) {}
	void startErasing(TouchImageView view, Bitmap bitmap, float x, float y) {}
	void continueErasing(TouchImageView view, Bitmap bitmap, float x, float y) {}
	void updateErasePreview() {}
	void saveUndoStep() {}
	void clearHistory() {}
	void clearRedoHistory() {}
	void floodFill(Bitmap bitmap, Point start, int targetColor, int replacementColor) {}
	void eraseByColor(Bitmap bitmap, int color, int replacementColor) {}
	void startAutoErase(float x, float y) {}
	void runAutoErase() {}
	void startColorErase(float x, float y) {}
	void saveResult() {}
	void requestAd() {}
}
