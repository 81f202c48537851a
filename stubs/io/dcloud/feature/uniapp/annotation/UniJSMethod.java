package io.dcloud.feature.uniapp.annotation;

/** Plain stand-in for the uni-app runtime (the host, not rebuilt here): marks a method JS may call. */
public @interface UniJSMethod {
    boolean uiThread() default true;
}
