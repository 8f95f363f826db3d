/*
 * Opens a bare PlainScreen page whose title bar reads "ItemAdd".
 */
package com.ixvevio.kdtg;

public class ItemAdd extends PlainScreen {}
