/*
 * Shows a full-screen splash where four images animate one after another, each animation's end
 * listener starting the next. It then leaves for MainActivity, going through an interstitial when
 * one has loaded. onCreate starts loading the ad before binding views and starting the chain, so
 * the ad has the whole sequence to load.
 */
package com.example.myultimatebackgrounderaser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.limbartsoftsolution.cutpastephoto.R;

public class SplashScreenActivity extends Activity {

	private static int splashDelay = 4000;
	RelativeLayout mainLayout;
	/**
	 * Package-visible so the chained listeners can start them.
	 */
	Animation secondAnimation, thirdAnimation, fourthAnimation;
	ImageView imageView2, imageView3, imageView4;

	private Animation firstAnimation;
	private ImageView imageView1;
	InterstitialAd interstitialAd;
	/**
	 * Set to 101 by FourthAnimationListener; SplashAdListener opens MainActivity only for that
	 * value.
	 */
	int adState;

	private void startAnimations() {
		loadAnimations();
	}

	private void bindViews() {
		mainLayout = (RelativeLayout) findViewById(R.id.ll_main);
		imageView1 = (ImageView) findViewById(R.id.ivImg1);
		imageView2 = (ImageView) findViewById(R.id.ivImg2);
		imageView3 = (ImageView) findViewById(R.id.ivImg3);
		imageView4 = (ImageView) findViewById(R.id.ivImg4);
	}

	private void loadAnimations() {
		firstAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_1);
		secondAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_2);
		thirdAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_3);
		fourthAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_4);

		imageView1.setVisibility(View.VISIBLE);
		imageView1.startAnimation(firstAnimation);

		firstAnimation.setAnimationListener(new FirstImageAnimationListener(
				this));

		secondAnimation.setAnimationListener(new SecondImageAnimationListener(
				this));

		thirdAnimation.setAnimationListener(new ThirdImageAnimationListener(
				this));

		fourthAnimation.setAnimationListener(new FourthAnimationListener(this));

	}

	/**
	 * Called both directly and after the ad closes. Finishing removes the splash from the back
	 * stack, so Back in MainActivity does not return here.
	 */
	final void goToMain() {
		finish();
		startActivity(new Intent(this, MainActivity.class));

	}

	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(SplashScreenActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.admob_inter));

		// The listener is attached after loadAd. It only acts on onAdClosed, which cannot fire
		// before the ad is shown.
		interstitialAd.loadAd(new AdRequest.Builder().build());

		interstitialAd.setAdListener(new SplashAdListener(this));
	}

	final void requestAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects feature
		// requests once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_splash);

		loadInterstitialAd();

		bindViews();

		startAnimations();

	}
}
