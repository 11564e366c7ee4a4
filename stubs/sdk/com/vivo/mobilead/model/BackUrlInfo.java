package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's back-link info (an ad service, not rebuilt). */
public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
