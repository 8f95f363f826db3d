/*
 * Opens a bare PlainScreen page whose title bar reads "UserCardInfo".
 */
package com.ixvevio.kdtg;

public class UserCardInfo extends PlainScreen {}
