/*
 * Deletion work started by DeleteClickListener. For each selected item it deletes the path from
 * getName() through StorageUtils.deleteRecursively and removes the item from imageList. It then
 * posts message 0 to DeleteHandler.
 */
package com.example.myultimatebackgrounderaser;

import android.os.Message;

import com.example.myultimatebackgrounderaser.imageutil.StorageUtils;

import java.io.File;

class DeleteRunnable implements Runnable {
  final DeleteClickListener owner;

  DeleteRunnable(DeleteClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    for (int i = 0; i < MyCreationActivity.selectedItems.size(); i++) {


      StorageUtils.deleteRecursively(new File(MyCreationActivity.selectedItems.get(i).getName()));
      MyCreationActivity.imageList.remove(MyCreationActivity.selectedItems.get(i));


    }
    Message msg = new Message();
    msg.what = 0;

    this.owner.activity.deleteHandler.sendMessage(msg);
  }
}
