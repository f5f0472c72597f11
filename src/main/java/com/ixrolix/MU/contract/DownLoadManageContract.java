/*
 * Declares an operator callback whose one method toggles a button's visibility.
 */
package com.ixrolix.MU.contract;

public interface DownLoadManageContract {
    interface Operator {
        void showHideButton();
    }
}
