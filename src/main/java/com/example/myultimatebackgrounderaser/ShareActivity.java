/*
 * Shows the creation that FeatherActivity has just saved, whose path comes as the "path" extra,
 * and shares its file through the chooser.
 */
package com.example.myultimatebackgrounderaser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.limbartsoftsolution.cutpastephoto.R;

import java.io.File;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

	String imagePath;
	Bitmap sharedBitmap;
	ImageView imageView;

	private void bindViews() {
		imageView = (ImageView) findViewById(R.id.share_img);
		findViewById(R.id.btn_share).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The same send as ImagePreviewActivity's share button, through the FileProvider.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		Uri imageUri = FileProvider.getUriForFile(ShareActivity.this,
				getApplicationContext().getPackageName() + ".provider", new File(imagePath));
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(share, "Share Image using"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		imagePath = getIntent().getStringExtra("path");
		bindViews();
		// The image is decoded once the view is laid out.
		imageView.post(new ShareLoadRunnable(this));
	}
}
