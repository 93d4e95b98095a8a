/*
 * Defines the picture folder 96333Pic under the external storage root, fixed when the class loads.
 */
package com.torsaro.eisp96333;

import android.os.Environment;

import java.io.File;

public interface PicPaths {

  String PIC_DIR = Environment.getExternalStorageDirectory() + File.separator + "96333Pic";
}
