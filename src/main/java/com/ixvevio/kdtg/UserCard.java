/*
 * Opens a bare PlainScreen page whose title bar reads "UserCard".
 */
package com.ixvevio.kdtg;

public class UserCard extends PlainScreen {}
