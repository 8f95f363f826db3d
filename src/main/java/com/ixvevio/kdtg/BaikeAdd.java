/*
 * Opens a bare PlainScreen page whose title bar reads "BaikeAdd".
 */
package com.ixvevio.kdtg;

public class BaikeAdd extends PlainScreen {}
