/*
 * Opens a bare PlainScreen page whose title bar reads "UserAdSet".
 */
package com.ixvevio.kdtg;

public class UserAdSet extends PlainScreen {}
