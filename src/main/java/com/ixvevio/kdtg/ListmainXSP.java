/*
 * Opens a bare PlainScreen page whose title bar reads "ListmainXSP".
 */
package com.ixvevio.kdtg;

public class ListmainXSP extends PlainScreen {}
