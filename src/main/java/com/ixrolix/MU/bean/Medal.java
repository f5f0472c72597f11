/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.ixrolix.MU.bean;

public class Medal {

}
