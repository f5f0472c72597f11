/*
 * Callback that receives one untyped object through updateItem.
 */
package com.ixrolix.MU.interf;

public interface UpdateListItemListener {
    void updateItem(Object data);
}
