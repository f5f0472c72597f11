// Stand-in for kjframe: where the image cache lives, relative to external storage.
package org.kymjs.kjframe.http;

public class HttpConfig {
    public static String CACHEPATH = "KJLibrary/cache";
}
