package io.dcloud.feature.uniapp.bridge;

/** Plain stand-in for the uni-app runtime (the host, not rebuilt here): a JS callback. */
public interface UniJSCallback {
    void invoke(Object data);
}
