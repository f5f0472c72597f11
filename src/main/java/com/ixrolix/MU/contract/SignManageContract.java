/*
 * Declares an operator callback that swaps in a given fragment together with a Bundle of
 * arguments.
 */
package com.ixrolix.MU.contract;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface SignManageContract {
    interface Operator {
        void replace(Fragment fragment, Bundle bundle);//替换fragment
    }
}
