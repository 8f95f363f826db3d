/*
 * Opens a bare PlainScreen page whose title bar reads "UserSet".
 */
package com.ixvevio.kdtg;

public class UserSet extends PlainScreen {}
