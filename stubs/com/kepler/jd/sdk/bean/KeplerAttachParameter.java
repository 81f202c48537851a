package com.kepler.jd.sdk.bean;

/** Working replacement for JD's Kepler SDK (its server can't be had here): extra page parameters; none used. */
public class KeplerAttachParameter {
}
