/*
 * Empty subclass of the support FileProvider, so all of its behaviour comes from FileProvider.
 */
package com.ixrolix.MU.provider;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
