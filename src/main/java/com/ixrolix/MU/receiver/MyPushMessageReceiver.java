/*
 * Empty subclass of the JPush message receiver that keeps the inherited behaviour.
 */
package com.ixrolix.MU.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyPushMessageReceiver extends JPushMessageReceiver {
}
