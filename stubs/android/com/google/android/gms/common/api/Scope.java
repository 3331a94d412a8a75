// Stand-in for Scope (com.google.android.gms:play-services-base), part of the sign-in service not
// rebuilt here: the stand-in sign-in grants no scopes, so it keeps nothing of the one named.
package com.google.android.gms.common.api;

public class Scope {
    public Scope(String scopeUri) {
    }
}
