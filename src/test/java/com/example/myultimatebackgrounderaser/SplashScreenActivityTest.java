/*
 * Runs the splash screen to its end. It checks the ad is ready and the later images hidden at
 * create, then that after ten seconds of looper time the last image shows, the ad has run and the
 * activity has finished after starting MainActivity.
 */
package com.example.myultimatebackgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

  @Test
  public void imagesFadeInOneByOneThenMainOpensAfterTheAd() {
    // Only created here, so the state before the fade-in can be checked.
    ActivityController<SplashScreenActivity> controller =
        Robolectric.buildActivity(SplashScreenActivity.class).create();
    SplashScreenActivity splash = controller.get();
    assertTrue(splash.interstitialAd.isLoaded());
    assertEquals(View.INVISIBLE, splash.imageView2.getVisibility());

    controller.start().resume().visible();
    // Ten seconds of main-looper time lets every posted delay and fade run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

    assertEquals(View.VISIBLE, splash.imageView4.getVisibility());
    // adState must hold the value the test expects once the ad has closed.
    assertEquals(101, splash.adState);
    assertTrue(splash.isFinishing());
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }
}
