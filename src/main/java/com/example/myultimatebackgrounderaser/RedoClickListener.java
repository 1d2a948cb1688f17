/*
 * Redo moves the latest entry of the four parallel redo lists (points, paths, sizes, modes) back
 * onto the undo lists, then redraws from history. It is ignored while touchState is not 0.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;

class RedoClickListener implements View.OnClickListener {
  final ImageEditorActivity activity;

  RedoClickListener(ImageEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (this.activity.touchState != 0) {
      System.out.println("bangladesh: redoBtnClicked return");
      return;
    }

    this.activity.reapplyEnabled = false;
    int size = this.activity.redoPaths.size();
    if (size == 0)
      return;

    // With one entry left, this redo empties the list, so the button is disabled now.
    if (size == 1)
      this.activity.redoButton.setEnabled(false);

    // All four lists use index size - 1, which relies on them staying the same length.
    this.activity.undoPoints.add(this.activity.redoPoints.remove(size - 1));
    this.activity.undoPaths.add(this.activity.redoPaths.remove(size - 1));
    this.activity.undoSizes.add(this.activity.redoSizes.remove(size - 1));
    this.activity.undoModes.add(this.activity.redoModes.remove(size - 1));

    if (!this.activity.undoButton.isEnabled())
      this.activity.undoButton.setEnabled(true);

    this.activity.redrawFromHistory(false);
  }
}
