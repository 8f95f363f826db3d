package com.ixvevio.kdtg;

public class ListmainHDBM extends PlainScreen {}
