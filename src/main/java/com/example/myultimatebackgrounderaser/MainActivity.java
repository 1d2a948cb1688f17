// SKELETON: to be written for real (issue 3).
package com.example.myultimatebackgrounderaser;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
	int adAction;
	void requestAd() {}
	void openCamera() {}
	void openGallery() {}
}
