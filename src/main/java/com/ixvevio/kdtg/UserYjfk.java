/*
 * Opens a bare PlainScreen page whose title bar reads "UserYjfk".
 */
package com.ixvevio.kdtg;

public class UserYjfk extends PlainScreen {}
