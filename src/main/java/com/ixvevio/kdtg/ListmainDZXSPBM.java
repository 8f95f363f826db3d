package com.ixvevio.kdtg;

public class ListmainDZXSPBM extends PlainScreen {}
