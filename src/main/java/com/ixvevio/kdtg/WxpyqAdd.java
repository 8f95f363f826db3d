/*
 * Opens a bare PlainScreen page whose title bar reads "WxpyqAdd".
 */
package com.ixvevio.kdtg;

public class WxpyqAdd extends PlainScreen {}
