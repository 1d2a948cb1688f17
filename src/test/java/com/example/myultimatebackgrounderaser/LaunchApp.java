package com.example.myultimatebackgrounderaser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as Android does: the manifest's launcher activity,
 * then whatever an activity starts as it finishes, until one stays open; prints that screen.
 * The README's start command runs it; the test run leaves it out (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
  @Test
  public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    ActivityInfo launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
    intent.setClassName(launcher.packageName, launcher.name);
    Activity open = null;
    while (intent != null) {
      System.out.println("Starting " + intent.getComponent().getShortClassName());
      open = Robolectric.buildActivity(
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
          .setup().get();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
      Intent next = shadowOf(open).getNextStartedActivity();
      intent = open.isFinishing() ? next : null;
    }
    System.out.println("Open screen: " + open.getClass().getSimpleName());
  }
}
