/*
 * Drives MainActivity in Robolectric and checks where each home button leads. Each test clicks a
 * view and reads the intent the shadow recorded. Where a result is needed, it feeds one back with
 * receiveResult and then reads the next recorded start; editorIntent and clickExitButton hold the
 * steps used more than once.
 */
package com.example.myultimatebackgrounderaser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.limbartsoftsolution.cutpastephoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * JUnit makes a new instance for each test, so every test gets its own created, started and
   * resumed activity and shadow.
   */
  MainActivity main = Robolectric.setupActivity(MainActivity.class);
  ShadowActivity shadow = shadowOf(main);

  /**
   * Takes the next recorded start and requires the editor with the given Uri as data; the false
   * default makes a missing isFromMain extra fail.
   */
  Intent editorIntent(Uri uri) {
    Intent editor = shadow.getNextStartedActivity();
    assertEquals(ImageEditorActivity.class.getName(), editor.getComponent().getClassName());
    assertEquals(uri, editor.getData());
    assertTrue(editor.getBooleanExtra("isFromMain", false));
    return editor;
  }

  @Test
  public void galleryResultOpensTheEditorWithItsUri() {
    main.findViewById(R.id.btn_gallery).performClick();
    Intent pick = shadow.getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    assertEquals("image/*", pick.getType());
    Uri uri = Uri.parse("content://media/external/images/media/7");
    shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    editorIntent(uri);
  }

  @Test
  public void cameraWritesThroughTheProviderAndTheEditorGetsTheFileUri() throws Exception {
    // The camera file and its provider Uri must come from this test's folders, so storage is reset
    // before the click.
    TestStorage.reset();
    main.findViewById(R.id.btn_camera).performClick();
    Intent shot = shadow.getNextStartedActivityForResult().intent;
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
    Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    assertEquals(main.getPackageName() + ".provider", out.getAuthority());
    assertTrue(out.getPath().endsWith("/" + main.cameraFile.getName()));
    assertEquals(main.getCacheDir(), main.cameraFile.getParentFile());
    // The write grant lets the capturing app write through the provider Uri.
    assertTrue((shot.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
    // The result carries no data, so the Uri the editor gets can only come from cameraFile.
    shadow.receiveResult(shot, Activity.RESULT_OK, null);
    editorIntent(Uri.fromFile(main.cameraFile));
  }

  @Test
  public void cancelledPickStaysHome() {
    main.findViewById(R.id.btn_gallery).performClick();
    Intent pick = shadow.getNextStartedActivity();
    shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
    // pick was already taken from the queue, so null means the cancel started nothing.
    assertNull(shadow.getNextStartedActivity());
    assertFalse(main.isFinishing());
  }

  @Test
  public void myCreationsOpens() {
    main.findViewById(R.id.btn_creation).performClick();
    assertEquals(MyCreationActivity.class.getName(),
        shadow.getNextStartedActivity().getComponent().getClassName());
  }

  AlertDialog clickExitButton(int which) {
    main.onBackPressed();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(which).performClick();
    // Runs the work the click posted to the main looper before the caller checks the dialog or the
    // activity.
    shadowOf(Looper.getMainLooper()).idle();
    return dialog;
  }

  @Test
  public void exitDialogNoStaysAndYesFinishes() {
    assertFalse(clickExitButton(DialogInterface.BUTTON_NEGATIVE).isShowing());
    assertFalse(main.isFinishing());
    clickExitButton(DialogInterface.BUTTON_POSITIVE);
    assertTrue(main.isFinishing());
  }
}
