/*
 * Declares a nested Operator interface with no methods, usable only as a marker type.
 */
package com.ixrolix.MU.contract;

public interface MyClassContract {
    interface Operator {
    }
}
