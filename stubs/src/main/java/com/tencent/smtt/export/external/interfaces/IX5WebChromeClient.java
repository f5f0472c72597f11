// Stand-in for Tencent X5 (IX5WebChromeClient): only the nested callback the app uses.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    /** Tells the page that the full-screen view it asked for has been hidden. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
