package com.kepler.jd.Listener;

/** Working replacement for JD's Kepler SDK (its server can't be had here): the answer to an init. */
public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
