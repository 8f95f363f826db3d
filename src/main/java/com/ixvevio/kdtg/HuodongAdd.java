/*
 * Opens a bare PlainScreen page whose title bar reads "HuodongAdd".
 */
package com.ixvevio.kdtg;

public class HuodongAdd extends PlainScreen {}
