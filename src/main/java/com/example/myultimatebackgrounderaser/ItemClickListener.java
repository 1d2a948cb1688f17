/*
 * Handles taps on MyCreationActivity's grid. Outside selection mode a tap opens the image. Inside
 * it, a tap toggles the item's selected flag and keeps selectedItems and the selection bar in
 * step.
 */
package com.example.myultimatebackgrounderaser;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
  final MyCreationActivity activity;

  ItemClickListener(MyCreationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The tapped index is kept on the activity for use after this call.
    this.activity.selectedPosition = position;
    Log.i("TAG", "islongclick " + this.activity.isLongClick);
    // isLongClick is set by ItemLongClickListener and marks selection mode.
    if (this.activity.isLongClick) {

      Log.i("TAG", "on item" + " : islongclick " + MyCreationActivity.imageList.get(position).isSelected());
      if (MyCreationActivity.imageList.get(position).isSelected()) {
        MyCreationActivity.imageList.get(position).setSelected(false);
        this.activity.gridAdapter.notifyDataSetChanged();
        MyCreationActivity.selectedItems.remove(MyCreationActivity.imageList.get(position));
        // Unselecting the last item leaves selection mode, so the next tap opens an image again.
        if (MyCreationActivity.selectedItems.isEmpty()) {
          this.activity.hideSelectionBar();
          this.activity.isLongClick = false;
        } else
          this.activity.showSelectionBar();
      } else {
        MyCreationActivity.imageList.get(position).setSelected(true);
        this.activity.gridAdapter.notifyDataSetChanged();
        // selectedItems holds the same objects as imageList, which lets DeleteRunnable remove them
        // from imageList later.
        MyCreationActivity.selectedItems.add(MyCreationActivity.imageList.get(position));
        this.activity.showSelectionBar();
      }

    } else {
      this.activity.onImageClicked();
    }
  }
}
