/*
 * Opens a bare PlainScreen page whose title bar reads "RenWuAdd".
 */
package com.ixvevio.kdtg;

public class RenWuAdd extends PlainScreen {}
