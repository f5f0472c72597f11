// Stand-in for MobSDK (share/sign-in SDK init): there is no such service here.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
