// Stand-in for Scope (com.google.android.gms:play-services-base), part of the sign-in service not
// rebuilt here: it holds the scope it names.
package com.google.android.gms.common.api;

public class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
