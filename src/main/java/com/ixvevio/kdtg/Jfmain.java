/*
 * Opens a bare PlainScreen page whose title bar reads "Jfmain".
 */
package com.ixvevio.kdtg;

public class Jfmain extends PlainScreen {}
