/*
 * A button in MyCreationActivity with two roles. While the selection bar is shown it hides the
 * bar; otherwise it opens MainActivity and finishes this screen.
 */
package com.example.myultimatebackgrounderaser;

import android.content.Intent;
import android.view.View;

class SelectionClickListener implements View.OnClickListener {
  final MyCreationActivity activity;

  SelectionClickListener(MyCreationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (this.activity.selectionShown) {
      this.activity.hideSelectionBar();
    } else {
      Intent main_intent = new Intent(this.activity, MainActivity.class);
      this.activity.startActivity(main_intent);
      this.activity.finish();
    }
  }
}
