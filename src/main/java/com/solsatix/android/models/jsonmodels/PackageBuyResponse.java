/*
 * Carries a Boolean status and a Subscriptions object read from JSON. status is boxed and may be
 * null, so testing it directly in an if statement would throw.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageBuyResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("subscriptions")
    @Expose
    private Subscriptions subscriptions;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Subscriptions getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(Subscriptions subscriptions) {
        this.subscriptions = subscriptions;
    }

}
