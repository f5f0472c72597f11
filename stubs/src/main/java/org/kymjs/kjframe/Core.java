// Stand-in for kjframe: gives the image loader whose disk cache the app clears.
package org.kymjs.kjframe;

import java.io.File;

import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.utils.FileUtils;

/**
 * Clears the image cache by recursively deleting everything inside the external-storage cache
 * folder, but not the folder.
 */
public class Core {
    public static KJBitmap getKJBitmap() {
        return new KJBitmap();
    }

    public static class KJBitmap {
        public void cleanCache() {
            delete(new File(FileUtils.getSDCardPath(), HttpConfig.CACHEPATH));
        }

        private static void delete(File file) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                    child.delete();
                }
            }
        }
    }
}
