package com.kepler.jd.Listener;

/** Working replacement for JD's Kepler SDK (its server can't be had here): the status of an opened page. */
public interface OpenAppAction {
    void onStatus(int status, String s);
}
