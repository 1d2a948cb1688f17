/*
 * Orders ImageItems by getName() using String.compareTo, which is case-sensitive; a null name on
 * the first item throws.
 */
package com.example.myultimatebackgrounderaser;

import com.example.myultimatebackgrounderaser.imageutil.ImageItem;

import java.util.Comparator;

class ItemNameComparator implements Comparator<ImageItem> {
  public int compareItems(ImageItem o1, ImageItem o2) {
    return o1.getName().compareTo(o2.getName());
  }

  @Override
  public int compare(ImageItem object1, ImageItem object2) {
    return compareItems(object1, object2);
  }
}
