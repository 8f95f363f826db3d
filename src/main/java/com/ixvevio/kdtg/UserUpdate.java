/*
 * Opens a bare PlainScreen page whose title bar reads "UserUpdate".
 */
package com.ixvevio.kdtg;

public class UserUpdate extends PlainScreen {}
