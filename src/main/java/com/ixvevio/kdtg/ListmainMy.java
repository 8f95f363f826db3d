package com.ixvevio.kdtg;

public class ListmainMy extends PlainScreen {}
