package com.example.myultimatebackgrounderaser;

import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.example.myultimatebackgrounderaser.imageutil.StorageUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric gives each test new storage folders, but StorageUtils.savePath and FileProvider's
 * roots are statics made once: point both at this test's folders.
 */
final class TestStorage {
  static File reset() throws Exception {
    StorageUtils.savePath = Environment.getExternalStorageDirectory() + "/"
        + Environment.DIRECTORY_PICTURES + "/MyUltimateBackgroundEraser/";
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
    File folder = new File(StorageUtils.savePath);
    folder.mkdirs();
    return folder;
  }
}
