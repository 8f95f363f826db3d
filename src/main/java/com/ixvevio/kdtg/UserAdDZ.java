/*
 * Opens a bare PlainScreen page whose title bar reads "UserAdDZ".
 */
package com.ixvevio.kdtg;

public class UserAdDZ extends PlainScreen {}
