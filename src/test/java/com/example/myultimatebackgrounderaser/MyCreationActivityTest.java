/*
 * Checks the creations grid and the preview it opens against real PNG files written into
 * StorageUtils.savePath. Robolectric's main looper is paused, so helpers call idle() after each
 * step that posts work. MyCreationActivity.imageList and selectedItems are statics, which ties the
 * grid and the preview together. The controller in grid lets tap() stop the grid while a preview
 * runs, and later tests restart it to see the images reload.
 */
package com.example.myultimatebackgrounderaser;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.myultimatebackgrounderaser.imageutil.ImageItem;
import com.example.myultimatebackgrounderaser.imageutil.StorageUtils;
import com.limbartsoftsolution.cutpastephoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
  /**
   * Kept across helpers so tap() can pause and stop the grid, and tests can restart it after a
   * preview closes.
   */
  ActivityController<MyCreationActivity> grid;

  @Before
  public void setUp() throws Exception {
    TestStorage.reset();
    // The flag is static and would otherwise carry over from an earlier test.
    StorageUtils.imageDeleted = false;
    // PrepareImagesTask's background work then runs at execute; onPostExecute waits for idle().
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  /**
   * Writes a 4 by 4 PNG under the given name; the content is the same for every name, so only the
   * name tells files apart.
   */
  static File png(String name) throws Exception {
    File f = new File(StorageUtils.savePath, name);
    try (FileOutputStream out = new FileOutputStream(f)) {
      Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return f;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * setup() runs the activity up to visible; idle() then delivers the image task's onPostExecute,
   * which fills the grid.
   */
  MyCreationActivity start() {
    grid = Robolectric.buildActivity(MyCreationActivity.class).setup();
    idle();
    return grid.get();
  }

  static void press(int button) {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    idle();
  }

  /**
   * Clicks each ImageButton child of the toolbar, which is where its navigation button sits.
   */
  static void back(Activity a) {
    ViewGroup toolbar = a.findViewById(R.id.toolbar);
    for (int i = 0; i < toolbar.getChildCount(); i++)
      if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    idle();
  }

  /**
   * Mirrors Android's order: the grid pauses and stops before the preview is built from the very
   * intent the grid sent.
   */
  ImagePreviewActivity tap(int position) {
    grid.get().gridView.performItemClick(null, position, position);
    Intent open = shadowOf(grid.get()).getNextStartedActivity();
    assertEquals(ImagePreviewActivity.class.getName(), open.getComponent().getClassName());
    grid.pause().stop();
    ImagePreviewActivity p = Robolectric.buildActivity(ImagePreviewActivity.class, open).setup().get();
    idle();
    return p;
  }

  @Test
  public void gridShowsImagesInNameOrderOrTheEmptyView() throws Exception {
    MyCreationActivity a = start();
    assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    assertEquals(View.GONE, a.contentView.getVisibility());
    // Neither creation order nor its reverse is name order.
    for (String name : new String[] {"b.png", "c.png", "a.png", "notes.txt"}) png(name);
    a = start();
    assertEquals(View.GONE, a.emptyView.getVisibility());
    assertEquals(View.VISIBLE, a.contentView.getVisibility());
    // notes.txt holds PNG bytes too, so three children show the grid picks files by name and not
    // by content.
    assertEquals(3, a.gridView.getChildCount());
    assertNotNull(((ImageView) a.gridView.getChildAt(2)).getDrawable());
    String names = "";
    // Keeps only the last path part, so the check does not depend on whether an item's name
    // carries the folder.
    for (ImageItem item : MyCreationActivity.imageList) names += new File(item.getName()).getName();
    assertEquals("a.pngb.pngc.png", names);
  }

  @Test
  public void longPressSelectsTapTogglesAndBackClears() throws Exception {
    png("a.png");
    png("b.png");
    MyCreationActivity a = start();
    GridView g = a.gridView;
    // A long press on item 0 starts selection with it; the taps that follow toggle item 1 on and
    // then off.
    g.getOnItemLongClickListener().onItemLongClick(g, null, 0, 0);
    g.performItemClick(null, 1, 1);
    idle();
    assertTrue(g.getChildAt(0).isActivated() && g.getChildAt(1).isActivated());
    assertEquals(View.VISIBLE, a.deleteButton.getVisibility());
    g.performItemClick(null, 1, 1);
    idle();
    assertFalse(g.getChildAt(1).isActivated());
    assertEquals(1, MyCreationActivity.selectedItems.size());
    back(a);
    // A single back leaves selection mode without finishing the activity.
    assertFalse(a.selectionShown || a.isFinishing() || g.getChildAt(0).isActivated());
    assertTrue(MyCreationActivity.selectedItems.isEmpty());
    assertEquals(View.GONE, a.deleteButton.getVisibility());
  }

  @Test
  public void deleteAsksThenNoKeepsAndYesDeletesTheSelection() throws Exception {
    File f1 = png("a.png"), f2 = png("b.png"), f3 = png("c.png");
    MyCreationActivity a = start();
    GridView g = a.gridView;
    // Items 0 and 2 are selected, so only b.png should survive.
    g.getOnItemLongClickListener().onItemLongClick(g, null, 0, 0);
    g.performItemClick(null, 2, 2);
    a.deleteButton.performClick();
    press(BUTTON_NEGATIVE);
    assertTrue(f1.exists() && f3.exists());
    a.deleteButton.performClick();
    press(BUTTON_POSITIVE);
    // DeleteRunnable deletes on its own thread and then posts to the main looper.
    long end = System.currentTimeMillis() + 10000;
    while (a.progressDialog.isShowing() && System.currentTimeMillis() < end) idle();
    assertFalse(f1.exists() || f3.exists());
    assertTrue(f2.exists());
    assertEquals(1, g.getChildCount());
    assertEquals(View.GONE, a.deleteButton.getVisibility());
  }

  @Test
  public void tapOpensThePreviewAtThatImageAfterTheAd() throws Exception {
    png("a.png");
    png("b.png");
    // The ad must already be loaded, since the tap takes the ad's path before the preview opens.
    assertTrue(start().interstitialAd.isLoaded());
    ImagePreviewActivity p = tap(1);
    assertEquals(101, grid.get().adAction);
    // The pager starts at the tapped position, 1.
    assertEquals(1, p.viewPager.getCurrentItem());
  }

  @Test
  public void previewSwipesDeletesAndClosesThenTheGridDropsTheImages() throws Exception {
    File f1 = png("a.png"), f2 = png("b.png");
    start();
    ImagePreviewActivity p = tap(0);
    View pager = p.viewPager;
    long t = 0;
    // DOWN (0) at 90% of the width, MOVEs (2), UP (1) at 10%: a swipe to the next page.
    for (int x = 9; x > 0; x -= 2)
      pager.dispatchTouchEvent(MotionEvent.obtain(0, t += 20, x == 9 ? 0 : x == 1 ? 1 : 2,
          pager.getWidth() * x / 10f, 50, 0));
    assertEquals(1, p.position);
    shadowOf(p).clickMenuItem(R.id.action_delete);
    press(BUTTON_POSITIVE);
    assertFalse(f2.exists());
    // One page is left once b.png is deleted.
    assertEquals(1, p.pagerAdapter.getCount());
    back(p);
    assertTrue(p.isFinishing());
    // Restarting the grid and idling reloads the list without the deleted file.
    grid.restart().start().resume();
    idle();
    assertEquals(1, grid.get().gridView.getChildCount());
    p = tap(0);
    shadowOf(p).clickMenuItem(R.id.action_delete);
    press(BUTTON_POSITIVE);
    // Deleting the last image finishes the preview without a back press.
    assertTrue(p.isFinishing());
    assertFalse(f1.exists());
    grid.restart().start().resume();
    assertEquals(View.VISIBLE, grid.get().emptyView.getVisibility());
  }

  @Test
  public void shareSendsTheFileUriAndAppButtonsNeedTheApp() throws Exception {
    png("a.png");
    // Fills the static list directly, so a preview built with no intent still has an image to
    // show.
    MyCreationActivity.loadImages();
    ImagePreviewActivity p = Robolectric.buildActivity(ImagePreviewActivity.class).setup().get();
    // The expected Uri names the file under the creations root of the app's provider.
    String uri = "content://com.limbartsoftsolution.cutpastephoto.provider/creations/a.png";
    p.findViewById(R.id.imgshare).performClick();
    Intent chooser = shadowOf(p).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    PackageInfo app = new PackageInfo();
    app.packageName = "com.whatsapp";
    // Installs a package with that name, so the matching button finds it and sends to it.
    shadowOf(p.getPackageManager()).installPackage(app);
    p.findViewById(R.id.imgwp).performClick();
    send = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("com.whatsapp", send.getPackage());
    assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    p.findViewById(R.id.imgfb).performClick();
    assertEquals("Please Install Facebook", ShadowToast.getTextOfLatestToast());
    p.findViewById(R.id.imginsta).performClick();
    assertEquals("Please Install Instagram", ShadowToast.getTextOfLatestToast());
    // The two buttons whose apps are missing only show a toast and start nothing.
    assertNull(shadowOf(p).getNextStartedActivity());
  }
}
