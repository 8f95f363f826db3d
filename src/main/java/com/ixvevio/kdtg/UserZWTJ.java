/*
 * Opens a bare PlainScreen page whose title bar reads "UserZWTJ".
 */
package com.ixvevio.kdtg;

public class UserZWTJ extends PlainScreen {}
