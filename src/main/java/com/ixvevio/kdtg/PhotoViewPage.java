/*
 * Opens a bare PlainScreen page whose title bar reads "PhotoViewPage".
 */
package com.ixvevio.kdtg;

public class PhotoViewPage extends PlainScreen {}
