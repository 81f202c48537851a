package com.linecorp.linesdk;

/** Plain stand-in for the LINE SDK (a sign-in service, not served here): a permission asked for at login. */
public enum Scope {
    PROFILE
}
