/*
 * Checks ImageEditorActivity on a 40x40 PNG written to a temporary file. It covers opening and
 * fitting, the erase, restore, lasso, auto and colour tools, undo and redo, panning and zooming,
 * reset, back and done. Touches are given in bitmap coordinates and mapped to the view through the
 * current image matrix. Results are read from workingBitmap and compared with a frozen copy of its
 * starting pixels.
 */
package com.example.myultimatebackgrounderaser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.example.myultimatebackgrounderaser.imageutil.ImageStore;
import com.example.myultimatebackgrounderaser.view.TouchImageView;
import com.limbartsoftsolution.cutpastephoto.R;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  Uri uri;
  ImageEditorActivity a;
  Bitmap w, start;
  /**
   * The activity must set this window flag while auto erase runs and clear it afterwards.
   */
  static final int NO_TOUCH = android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

  // 40x40: red A (200,0,0) top left and bottom right, red B (240,0,0) top right, blue C bottom left.
  @Before
  public void open() throws Exception {
    int a1 = Color.rgb(200, 0, 0), b = Color.rgb(240, 0, 0), c = Color.rgb(0, 0, 200);
    Bitmap p = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    for (int x = 0; x < 40; x++)
      for (int y = 0; y < 40; y++) p.setPixel(x, y, x < 20 ? (y < 20 ? a1 : c) : (y < 20 ? b : a1));
    File f = tmp.newFile("p.png");
    try (FileOutputStream o = new FileOutputStream(f)) {
      p.compress(Bitmap.CompressFormat.PNG, 100, o);
    }
    uri = Uri.fromFile(f);
    a = Robolectric.buildActivity(ImageEditorActivity.class, new Intent().setData(uri)).setup().get();
    // workingBitmap is kept by reference so assertions see each edit; start is an immutable copy
    // of the pixels before any edit.
    w = a.workingBitmap;
    start = w.copy(w.getConfig(), false);
  }

  void ev(int action, float x, float y) {
    // Actions 0, 1 and 2 are down, up and move, and x, y here are view pixels.
    a.touchImageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  // A touch at bitmap point (x, y).
  void touch(int action, float x, float y) {
    float[] p = {x, y};
    // Mapping through the matrix keeps the tests valid whatever size and zoom the view ends up
    // with.
    a.touchImageView.getImageMatrix().mapPoints(p);
    ev(action, p[0], p[1]);
  }

  void stroke(float... xy) {
    touch(0, xy[0], xy[1]);
    // Goes down at the first point, moves through every point including the first, then lifts at
    // the last.
    for (int i = 0; i < xy.length; i += 2) touch(2, xy[i], xy[i + 1]);
    touch(1, xy[xy.length - 2], xy[xy.length - 1]);
  }

  void tap(float x, float y) {
    touch(0, x, y);
    touch(1, x, y);
  }

  void click(int id) {
    a.findViewById(id).performClick();
  }

  void seek(int id, int progress) {
    ((SeekBar) a.findViewById(id)).setProgress(progress);
  }

  // Releases the threshold seek bar at t.
  void threshold(int t) {
    a.thresholdSeekBar.setProgress(t);
    shadowOf(a.thresholdSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(a.thresholdSeekBar);
    // Runs the work that the release posts, so the rerun has finished before the assertions.
    ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
  }

  void clear(int... xy) {
    // Zero means fully transparent, with the colour channels cleared too.
    for (int i = 0; i < xy.length; i += 2) assertEquals(0, w.getPixel(xy[i], xy[i + 1]));
  }

  void same(int... xy) {
    for (int i = 0; i < xy.length; i += 2) assertEquals(start.getPixel(xy[i], xy[i + 1]), w.getPixel(xy[i], xy[i + 1]));
  }

  float scale() {
    float[] v = new float[9];
    a.touchImageView.getImageMatrix().getValues(v);
    // Index 0 is the x scale, which equals the zoom while the matrix has no rotation.
    return v[0];
  }

  @Test
  public void opensThePictureFittedOrGoesBackWhenUnreadable() {
    TouchImageView v = a.touchImageView;
    RectF r = new RectF(0, 0, 40, 40);
    v.getImageMatrix().mapRect(r);
    assertEquals(v.getWidth() / 2f, r.centerX(), 0.5);
    assertEquals(v.getHeight() / 2f, r.centerY(), 0.5);
    // Fitted means centred, with the 40 pixel side filling the shorter view dimension.
    assertEquals(Math.min(v.getWidth(), v.getHeight()), r.width(), 0.5);
    assertTrue(w.sameAs(((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap()));
    // Pixel (5, 30) lies in the blue bottom-left block, so rows and columns kept their places when
    // decoded.
    assertEquals(Color.rgb(0, 0, 200), w.getPixel(5, 30));
    ImageEditorActivity bad = Robolectric.buildActivity(ImageEditorActivity.class,
        new Intent().setData(Uri.fromFile(new File(tmp.getRoot(), "none.png")))).setup().get();
    // A file that does not exist must raise a toast and close the editor.
    assertNotNull(ShadowToast.getTextOfLatestToast());
    assertTrue(bad.isFinishing());
  }

  // A picked image whose provider has no file path column, as a FileProvider's, is read through it.
  @Test
  public void opensAPickedImageThatHasNoFilePath() throws Exception {
    TestStorage.reset();
    File f = new File(a.getCacheDir(), "picked.png");
    // The same PNG is copied under the cache dir so that a FileProvider uri can be made for it.
    java.nio.file.Files.copy(new File(uri.getPath()).toPath(), f.toPath());
    Uri picked = FileProvider.getUriForFile(a, a.getPackageName() + ".provider", f);
    ImageEditorActivity b = Robolectric.buildActivity(ImageEditorActivity.class,
        new Intent().setData(picked)).setup().get();
    assertFalse(b.isFinishing());
    assertEquals(Color.rgb(0, 0, 200), b.workingBitmap.getPixel(5, 30));
  }

  @Test
  public void eraseBrushClearsItsLineAtTheSizeAndOffsetOfTheSeekBars() {
    // s is view pixels per bitmap pixel, and o converts the 40 view pixel offset into bitmap
    // pixels.
    float s = scale(), o = 40 / s;
    seek(R.id.seek_offset, 40);
    // The finger runs o below row 30, so with the offset the erased line is row 30 itself.
    stroke(2, 30 + o, 38, 30 + o); // the brush is 40 view pixels above the finger
    clear(10, 30, 30, 30);
    // The row under the finger must stay intact.
    same(10, (int) (30 + o), 10, 10);
    seek(R.id.seek_offset, 0);
    seek(R.id.seek_size, 40); // 60 view pixels
    float h = 30 / s;
    stroke(2, 10, 38, 10);
    // Half the 60 pixel brush is h bitmap pixels; probing 2 pixels inside and outside that edge
    // leaves room for antialiasing.
    clear(10, 10, 30, (int) (10 + h - 2));
    same(30, (int) (10 + h + 2), 10, 25);
  }

  @Test
  public void restoreShowsTheHighlightAndPaintsTheOriginalBack() {
    stroke(2, 10, 38, 10);
    click(R.id.btn_restore);
    // In restore mode the erased area shows as an opaque green highlight instead of transparency.
    int green = w.getPixel(30, 10);
    assertTrue(Color.alpha(green) == 255 && Color.green(green) > 100);
    stroke(2, 10, 20, 10);
    // Restoring paints the original pixels back, while the unrestored part of the line keeps its
    // highlight.
    same(10, 10);
    assertEquals(green, w.getPixel(30, 10));
    click(R.id.btn_erase);
    same(10, 10);
    // Leaving restore mode drops the highlight and shows the unrestored part as transparent again.
    clear(30, 10);
  }

  @Test
  public void lassoKeepsOnlyTheInside() {
    click(R.id.btn_lasso);
    touch(0, 10, 10);
    touch(2, 30, 10);
    touch(2, 30, 30);
    touch(2, 10, 30);
    // The path is traced while the finger is down; the cut happens only on lift.
    assertFalse(a.brushView.lassoPath.isEmpty());
    touch(1, 10, 30);
    same(15, 15, 25, 25);
    // The square from 10 to 30 survives, and all four corners outside it are cleared.
    clear(5, 5, 35, 35, 5, 35, 35, 5);
  }

  @Test
  public void autoEraseClearsTheTappedRegionAndARerunReplacesIt() {
    click(R.id.btn_auto);
    tap(5, 5);
    // While the fill runs, a loading view shows and touches are blocked.
    assertEquals(View.VISIBLE, a.loadingView.getVisibility());
    assertNotEquals(0, a.getWindow().getAttributes().flags & NO_TOUCH);
    ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    assertEquals(View.GONE, a.loadingView.getVisibility());
    assertEquals(0, a.getWindow().getAttributes().flags & NO_TOUCH);
    // Only the tapped top-left block goes: the bottom-right block has the same colour but is not
    // connected, and neither neighbour is close enough at the default threshold.
    clear(5, 5, 19, 19);
    same(25, 5, 25, 25, 5, 25);
    threshold(50); // B is 40 from A, so the region runs through B to the lower right
    clear(5, 5, 25, 5, 25, 25);
    same(5, 25);
    // Lowering the threshold shrinks the region back to the tapped block.
    threshold(10);
    clear(5, 5);
    same(25, 5, 25, 25);
    // Reruns replace the first auto step, so only one undo entry remains.
    assertEquals(Arrays.asList(6), a.undoModes);
  }

  @Test
  public void colourEraseClearsTheTappedColourEverywhere() {
    click(R.id.btn_color);
    // A tap left of the bitmap hits no pixel and records no step.
    tap(-2, 20);
    assertTrue(a.undoModes.isEmpty());
    tap(5, 5);
    // Both same-coloured blocks go, connected or not, while the other two stay.
    clear(5, 5, 30, 30);
    same(30, 5, 5, 30);
    // At 50 the top-right block joins, while the blue one stays.
    threshold(50);
    clear(30, 5);
    same(5, 30);
    // Unlike auto erase, each colour rerun adds its own step.
    assertEquals(Arrays.asList(3, 3), a.undoModes);
  }

  @Test
  public void undoAndRedoReplayEveryKindOfStep() {
    stroke(2, 5, 38, 5);
    click(R.id.btn_color);
    tap(5, 30);
    click(R.id.btn_auto);
    tap(5, 15);
    // Lets the auto erase finish before the lasso step starts.
    ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    click(R.id.btn_lasso);
    stroke(2, 2, 38, 2, 38, 38, 2, 38);
    assertEquals(Arrays.asList(1, 3, 6, 7), a.undoModes);
    Bitmap done = w.copy(w.getConfig(), false);
    for (int i = 0; i < 4; i++) click(R.id.btn_undo);
    assertTrue(w.sameAs(start));
    // Four undos reach the start and empty the history, which disables undo; the four redos must
    // then rebuild the same pixels.
    assertFalse(a.undoButton.isEnabled());
    for (int i = 0; i < 4; i++) click(R.id.btn_redo);
    assertTrue(w.sameAs(done));
    assertFalse(a.redoButton.isEnabled());
  }

  /**
   * Builds a two-pointer event at y 100 with pointers at x0 and x1 and ids 0 and 1.
   */
  MotionEvent two(int action, float x0, float x1) {
    MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
    pp[1].id = 1;
    MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
    pc[0].x = x0;
    pc[1].x = x1;
    pc[0].y = pc[1].y = 100;
    return MotionEvent.obtain(0, 0, action, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  @Test
  public void panAndTwoFingerZoomMoveThePictureAndFitRestoresIt() {
    TouchImageView v = a.touchImageView;
    Matrix fit = new Matrix(v.getImageMatrix()), moved = new Matrix(fit);
    float s = scale();
    click(R.id.btn_pan);
    ev(0, 100, 100);
    ev(2, 130, 110);
    ev(1, 130, 110);
    moved.postTranslate(30, 10);
    // In pan mode a one-finger drag only translates the matrix, by exactly the drag.
    assertEquals(moved, v.getImageMatrix());
    click(R.id.btn_erase);
    ev(0, 100, 100);
    v.dispatchTouchEvent(two(261, 100, 120));
    // The spread grows from 20 to 40 pixels about the same midpoint, 110, which doubles the scale
    // without shifting the picture.
    v.dispatchTouchEvent(two(2, 90, 130));
    v.dispatchTouchEvent(two(262, 90, 130));
    ev(1, 90, 100);
    assertEquals(2 * s, scale(), 1e-3);
    // Two fingers in erase mode zoom but erase nothing.
    assertTrue(w.sameAs(start));
    click(R.id.btn_fit);
    // Fit must return exactly the matrix the picture opened with.
    assertEquals(fit, v.getImageMatrix());
  }

  void dialogButton(int which) {
    ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
    // Runs what the click posts before the test reads the result.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void resetAsksThenBringsBackTheOriginal() {
    stroke(2, 10, 38, 10);
    click(R.id.btn_reset);
    dialogButton(AlertDialog.BUTTON_NEUTRAL); // No
    // Declining keeps the erased line.
    clear(10, 10);
    click(R.id.btn_reset);
    dialogButton(AlertDialog.BUTTON_NEGATIVE); // Yes
    assertTrue(w.sameAs(start));
    // Reset also clears the history.
    assertTrue(a.undoModes.isEmpty());
    assertFalse(a.undoButton.isEnabled());
  }

  @Test
  public void backGoesHome() {
    click(R.id.btn_back);
    assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertTrue(a.isFinishing());
  }

  @Test
  public void doneAfterTheAdGivesFeatherThePictureWithoutHighlight() {
    // Cleared first, so any bitmap found there afterwards can only have come from done.
    ImageStore.currentBitmap = null;
    stroke(2, 10, 38, 10);
    click(R.id.btn_restore);
    click(R.id.btn_done);
    // Done goes through the ad step, which is expected to record action 101.
    assertEquals(101, a.adAction);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(FeatherActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(uri, next.getData());
    // The restore highlight is not handed on: the erased pixel is transparent and an untouched one
    // keeps its original colour.
    assertEquals(0, ImageStore.currentBitmap.getPixel(30, 10));
    assertEquals(start.getPixel(30, 30), ImageStore.currentBitmap.getPixel(30, 30));
  }
}
