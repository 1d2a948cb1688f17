/*
 * Checks FeatherActivity, opened each time on a file uri with a 60x60 opaque red bitmap in
 * ImageStore.currentBitmap. The feather seek bar must soften only the edges, and the background
 * button must cycle five tiles. One and two fingers must move, zoom and rotate the cut-out. Done
 * must save a PNG and hand it to ShareActivity, and home must reopen the editor with the same uri.
 */
package com.example.myultimatebackgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.example.myultimatebackgrounderaser.imageutil.ImageStore;
import com.example.myultimatebackgrounderaser.imageutil.StorageUtils;
import com.limbartsoftsolution.cutpastephoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FeatherActivityTest {
  private final Uri imageUri = Uri.parse("file:///photo.png");
  private FeatherActivity activity;

  @Before
  public void openWithCutOut() throws Exception {
    TestStorage.reset();
    // A solid square means any partial alpha comes from feathering alone, and its centre stays a
    // fixed opaque reference.
    ImageStore.currentBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
    ImageStore.currentBitmap.eraseColor(Color.RED);
    activity = Robolectric.buildActivity(FeatherActivity.class,
        new Intent().setData(imageUri)).setup().get();
  }

  private static Bitmap shown(ImageView view) {
    return ((BitmapDrawable) view.getDrawable()).getBitmap();
  }

  /**
   * setProgress alone reports only a progress change, so the stop-tracking callback is called by
   * hand to apply the value as a release would.
   */
  private void smooth(int progress) {
    SeekBar seekBar = activity.findViewById(R.id.seekbar);
    seekBar.setProgress(progress);
    shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
  }

  @Test
  public void featherSoftensTheEdgesOnlyAndZeroShowsTheCutOut() {
    smooth(5);
    Bitmap feathered = shown(activity.mainImage);
    // Column 6 is near the left edge and column 30 is the centre; at progress 5 the edge must be
    // partly transparent while the centre stays exactly red.
    int edge = Color.alpha(feathered.getPixel(6, 30));
    assertTrue("edge alpha " + edge, edge > 0 && edge < 255);
    assertEquals(Color.RED, feathered.getPixel(30, 30));

    smooth(0);
    // Progress 0 must show and keep the very same bitmap object, not a feathered copy.
    assertSame(ImageStore.currentBitmap, shown(activity.mainImage));
    assertSame(ImageStore.currentBitmap, activity.resultBitmap);
  }

  @Test
  public void backgroundButtonCyclesTheFiveTiles() {
    int[] tiles = {R.drawable.tbg3, R.drawable.tbg, R.drawable.tbg5, R.drawable.tbg4, R.drawable.tbg1};
    int[] colours = {Color.BLACK, 0xFF4CAF50, 0xFF9E9E9E, Color.WHITE, 0xFFCFE8FF};
    int[] icons = {R.drawable.icon_bg_black, R.drawable.icon_bg_green, R.drawable.icon_gray_bg,
        R.drawable.icon_bg_white, R.drawable.icon_bg_transparent};
    ImageView button = activity.findViewById(R.id.imgbgtransparent);
    for (int i = 0; i < tiles.length; i++) {
      button.performClick();
      // The index counts 2, 3, 4, 5 and then wraps to 1 on the fifth click, while the tile,
      // sampled colour and icon follow the arrays' order.
      assertEquals(i == 4 ? 1 : i + 2, activity.backgroundIndex);
      assertEquals(tiles[i], activity.backgroundRes);
      assertEquals(colours[i], shown(activity.backgroundImage).getPixel(3, 3));
      assertEquals(icons[i], shadowOf(button.getDrawable()).getCreatedFromResId());
    }
  }

  /**
   * Builds one event with a pointer per x, y pair, with ids from 0, and sends it straight to the
   * cut-out view.
   */
  private void touch(int action, float... xy) {
    int count = xy.length / 2;
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++) {
      properties[i] = new MotionEvent.PointerProperties();
      properties[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xy[2 * i];
      coords[i].y = xy[2 * i + 1];
    }
    long now = SystemClock.uptimeMillis();
    activity.mainImage.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count,
        properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
  }

  @Test
  public void oneFingerMovesAndTwoFingersZoomAndRotateTheCutOut() {
    // A one-finger drag of 30, 10 must move the view by exactly that much.
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    touch(MotionEvent.ACTION_MOVE, 130, 110);
    touch(MotionEvent.ACTION_UP, 130, 110);
    assertEquals(30f, activity.mainImage.getTranslationX(), 0.01f);
    assertEquals(10f, activity.mainImage.getTranslationY(), 0.01f);

    touch(MotionEvent.ACTION_DOWN, 100, 100);
    // The second finger lands 100 pixels to the right of the first.
    touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
    // The second finger moves to 200 pixels below the first, so the span goes from 100 to 200 for
    // scale 2. The finger vector turns from pointing right to pointing down, which is 90 degrees.
    touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
    assertEquals(2f, activity.mainImage.getScaleX(), 0.01f);
    assertEquals(90f, activity.mainImage.getRotation(), 0.01f);
  }

  @Test
  public void doneSavesThePngAndSharesItFromTheShareScreen() throws Exception {
    smooth(5);
    shadowOf(activity).clickMenuItem(R.id.menu_done);
    Intent share = null;
    // The share screen starts only after the save, so the main looper is idled every 50 ms for up
    // to 200 rounds, about ten seconds, until a started activity appears.
    for (int i = 0; i < 200 && share == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      share = shadowOf(activity).getNextStartedActivity();
    }
    assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
    File saved = new File(share.getStringExtra("path"));
    // Canonical paths are compared so that different forms of the same folder path still match.
    assertEquals(new File(StorageUtils.savePath).getCanonicalPath(), saved.getParentFile().getCanonicalPath());
    Bitmap png = BitmapFactory.decodeFile(saved.getPath());
    // The saved PNG must keep the result bitmap's feathered edge alpha.
    assertEquals(Color.alpha(activity.resultBitmap.getPixel(6, 30)), Color.alpha(png.getPixel(6, 30)));
    assertTrue(activity.isFinishing());

    ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
    // Runs the image load that ShareActivity posts to its view.
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(shown(shareActivity.imageView));
    shareActivity.findViewById(R.id.btn_share).performClick();
    Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // The authority must be the package name plus ".provider", as the share click builds it.
    assertEquals("com.limbartsoftsolution.cutpastephoto.provider", stream.getAuthority());
  }

  @Test
  public void homeGoesBackToTheEditorWithTheSameImage() {
    shadowOf(activity).clickMenuItem(android.R.id.home);
    Intent editor = shadowOf(activity).getNextStartedActivity();
    assertEquals(ImageEditorActivity.class.getName(), editor.getComponent().getClassName());
    // The editor gets back the uri that this screen was opened with.
    assertEquals(imageUri, editor.getData());
    assertTrue(activity.isFinishing());
  }
}
