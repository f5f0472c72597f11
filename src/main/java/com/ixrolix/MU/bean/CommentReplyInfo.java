/*
 * Declares an empty class with no fields or methods, so instances hold no data.
 */
package com.ixrolix.MU.bean;

public class CommentReplyInfo {
}
