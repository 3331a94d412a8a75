// Part of the backend stand-in: a user's subscriptions and trials. Each has a start and an end;
// what is active, and so what the app may open, follows from them and today's date.
package com.solsatix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class Subscriptions {
    private Subscriptions() {
    }

    /** Records a subscription or trial of one kind ("workout", "nutrition" or "both"). */
    static JsonObject add(BackendStandIn.User u, String kind, int days, boolean trial, int packageId) {
        if (!u.data.has("subscriptions")) u.data.add("subscriptions", new JsonArray());
        JsonObject s = new JsonObject();
        s.addProperty("id", "sub_" + u.id + "_" + (u.data.getAsJsonArray("subscriptions").size() + 1));
        s.addProperty("kind", kind);
        s.addProperty("start", LocalDate.now().toString());
        s.addProperty("end", LocalDate.now().plusDays(days).toString());
        s.addProperty("trial", trial);
        s.addProperty("packageId", packageId);
        u.data.getAsJsonArray("subscriptions").add(s);
        return s;
    }

    /** The user's record with this id, or null. */
    static JsonObject find(BackendStandIn.User u, String id) {
        if (!u.data.has("subscriptions")) return null;
        for (JsonElement e : u.data.getAsJsonArray("subscriptions")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean active(JsonObject s) {
        LocalDate today = LocalDate.now();
        return !today.isBefore(LocalDate.parse(s.get("start").getAsString()))
                && today.isBefore(LocalDate.parse(s.get("end").getAsString()));
    }

    private static boolean covers(BackendStandIn.User u, String kind, boolean trialOnly) {
        if (!u.data.has("subscriptions")) return false;
        for (JsonElement e : u.data.getAsJsonArray("subscriptions")) {
            JsonObject s = e.getAsJsonObject();
            String k = s.get("kind").getAsString();
            if (active(s) && (k.equals(kind) || k.equals("both")) && (!trialOnly || s.get("trial").getAsBoolean())) {
                return true;
            }
        }
        return false;
    }

    static boolean tookTrial(BackendStandIn.User u) {
        if (!u.data.has("subscriptions")) return false;
        for (JsonElement e : u.data.getAsJsonArray("subscriptions")) {
            if (e.getAsJsonObject().get("trial").getAsBoolean()) return true;
        }
        return false;
    }

    /** The "subscriptions" object of the profile. */
    static JsonObject of(BackendStandIn b, BackendStandIn.User u) {
        JsonObject o = new JsonObject();
        boolean workout = covers(u, "workout", false), nutrition = covers(u, "nutrition", false);
        o.addProperty("has_card", false);
        o.addProperty("invitation", u.data.has("invitationPending") && u.data.get("invitationPending").getAsBoolean());
        o.addProperty("workout", workout);
        o.addProperty("nutrition", nutrition);
        o.addProperty("workout_trial", covers(u, "workout", true));
        o.addProperty("nutrition_trial", covers(u, "nutrition", true));
        o.addProperty("trial", !tookTrial(u));
        o.addProperty("nutritionPlanSelected", u.data.has("nutritionPlanId"));
        o.addProperty("showOffers", !workout && !nutrition);
        return o;
    }
}
