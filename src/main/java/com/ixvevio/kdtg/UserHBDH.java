/*
 * Opens a bare PlainScreen page whose title bar reads "UserHBDH".
 */
package com.ixvevio.kdtg;

public class UserHBDH extends PlainScreen {}
