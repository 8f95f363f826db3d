/*
 * Opens a bare PlainScreen page whose title bar reads "ListmainHD".
 */
package com.ixvevio.kdtg;

public class ListmainHD extends PlainScreen {}
