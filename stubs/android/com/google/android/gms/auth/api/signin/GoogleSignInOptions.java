// Stand-in for GoogleSignInOptions (com.google.android.gms:play-services-auth), a sign-in service
// not rebuilt here: only the members the app calls. It holds what is asked of the sign-in.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestId().build();

    final boolean idRequested;
    final boolean emailRequested;
    final boolean profileRequested;
    final String serverClientId;
    final List<Scope> scopes;

    private GoogleSignInOptions(Builder builder) {
        idRequested = builder.idRequested;
        emailRequested = builder.emailRequested;
        profileRequested = builder.profileRequested;
        serverClientId = builder.serverClientId;
        scopes = new ArrayList<>(builder.scopes);
    }

    public static final class Builder {
        private boolean idRequested;
        private boolean emailRequested;
        private boolean profileRequested;
        private String serverClientId;
        private final List<Scope> scopes = new ArrayList<>();

        public Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            idRequested = options.idRequested;
            emailRequested = options.emailRequested;
            profileRequested = options.profileRequested;
            serverClientId = options.serverClientId;
            scopes.addAll(options.scopes);
        }

        public Builder requestId() {
            idRequested = true;
            return this;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public Builder requestProfile() {
            profileRequested = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(this);
        }
    }
}
