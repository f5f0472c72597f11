// Stand-in for kjframe: the external storage root.
package org.kymjs.kjframe.utils;

import android.os.Environment;

public class FileUtils {
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
