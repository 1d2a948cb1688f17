/*
 * A long press on a grid item enters selection mode and toggles that item, the same way a tap does
 * in selection mode. It updates selectedItems and the selection bar.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final MyCreationActivity activity;

  ItemLongClickListener(MyCreationActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    this.activity.isLongClick = true;
    if (MyCreationActivity.imageList.get(position).isSelected()) {
      MyCreationActivity.imageList.get(position).setSelected(false);

      this.activity.gridAdapter.notifyDataSetChanged();

      MyCreationActivity.selectedItems.remove(MyCreationActivity.imageList.get(position));
      // Long-pressing the only selected item clears it and drops back out of selection mode.
      if (MyCreationActivity.selectedItems.isEmpty()) {
        this.activity.hideSelectionBar();
        this.activity.isLongClick = false;
      } else
        this.activity.showSelectionBar();
    } else {

      MyCreationActivity.imageList.get(position).setSelected(true);

      this.activity.gridAdapter.notifyDataSetChanged();

      MyCreationActivity.selectedItems.add(MyCreationActivity.imageList.get(position));
      this.activity.showSelectionBar();
    }
    // Returning true consumes the event, so the ordinary item click does not also fire.
    return true;
  }
}
