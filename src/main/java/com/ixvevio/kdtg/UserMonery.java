package com.ixvevio.kdtg;

public class UserMonery extends PlainScreen {}
