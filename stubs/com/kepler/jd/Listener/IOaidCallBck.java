package com.kepler.jd.Listener;

/** Working replacement for JD's Kepler SDK (its server can't be had here): gives the device's OAID. */
public interface IOaidCallBck {
    String getOaid();
}
