/*
 * Opens a bare PlainScreen page whose title bar reads "UserHyfw".
 */
package com.ixvevio.kdtg;

public class UserHyfw extends PlainScreen {}
