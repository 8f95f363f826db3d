package com.ixvevio.kdtg;

public class ListmainDZ extends PlainScreen {}
