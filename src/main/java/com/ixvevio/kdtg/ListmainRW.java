package com.ixvevio.kdtg;

public class ListmainRW extends PlainScreen {}
