// Part of the backend stand-in: the profile and its edits (units, language, password, bio,
// height/weight, goal), the data download, goal details, the packages and what the app submits
// about them (purchases, the free trial, card renewal, the partner invitation).
package com.solsatix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;

import static com.solsatix.backend.AccountApi.invalid;
import static com.solsatix.backend.BackendStandIn.message;
import static com.solsatix.backend.BackendStandIn.ok;

final class ProfileApi {
    private ProfileApi() {
    }

    static void register(BackendStandIn b) {
        b.route("GET", "v1/users/{id}", true, r -> {
            BackendStandIn.User u = b.users.get(r.getInt("id", -1));
            if (u == null) return message(404, "This user does not exist.");
            return ok(profile(b, u, r.user));
        });
        // saveHeightWeight, saveBioInfo and setGoal: each sends only its own fields.
        b.route("PUT", "v1/users/{id}", true, r -> {
            BackendStandIn.User u = r.user;
            if (r.getInt("id", -1) != u.id) return message(403, "You can only change your own profile.");
            JsonObject errors = new JsonObject();
            int height = r.getInt("height", u.height), weight = r.getInt("weight", u.weight);
            int goal = r.getInt("goal", u.goal), morphotype = r.getInt("morphotype", u.morphotype);
            int origin = r.getInt("origin", u.origin);
            if (height <= 0) AccountApi.error(errors, "height", "Height must be a positive number.");
            if (weight <= 0) AccountApi.error(errors, "weight", "Weight must be a positive number.");
            if (goal < 1 || goal > 3) AccountApi.error(errors, "goal", "Choose one of the goals.");
            if (morphotype < 1 || morphotype > 3) AccountApi.error(errors, "morphotype", "Choose one of the body types.");
            if (origin < 1) AccountApi.error(errors, "origin", "Choose where you come from.");
            if (errors.size() > 0) return invalid(errors);
            u.height = height;
            u.weight = weight;
            u.goal = goal;
            u.morphotype = morphotype;
            if (r.get("origin") != null) {
                u.origin = origin;
                u.data.addProperty("originChosen", true);
            }
            return ok(profile(b, u, u));
        });
        b.route("GET", "v1/lang", true, r -> ok(b.seedArray("languages")));
        b.route("POST", "auth/preferences", true, r -> {
            int weightUnit = r.getInt("weight_unit", 0), heightUnit = r.getInt("height_unit", 0), lang = r.getInt("lang", 0);
            JsonObject errors = new JsonObject();
            if (weightUnit < 1 || weightUnit > 2) AccountApi.error(errors, "weight_unit", "Choose kg or lb.");
            if (heightUnit < 1 || heightUnit > 2) AccountApi.error(errors, "height_unit", "Choose cm or in.");
            if (WorkoutApi.find(b.seed.getAsJsonArray("languages"), "idlanguage", lang) == null) AccountApi.error(errors, "lang", "This language is not offered.");
            if (errors.size() > 0) return invalid(errors);
            r.user.weightUnit = weightUnit;
            r.user.heightUnit = heightUnit;
            r.user.lang = lang;
            return message(200, "Your settings are saved.");
        });
        b.route("GET", "v1/data/request", true, r -> {
            JsonObject d = new JsonObject();
            d.addProperty("requested", LocalDate.now().toString());
            d.addProperty("email", r.user.email);
            WorkoutApi.list(r.user, "dataRequests").add(d);
            return message(200, "A copy of your data will be sent to " + r.user.email + ".");
        });
        b.route("POST", "auth/change-password", true, r -> {
            String current = r.get("current_password"), password = r.get("password");
            if (current == null || !current.equals(r.user.password)) {
                return invalid("current_password", "Your current password is incorrect.");
            }
            if (password == null || password.length() < 6) {
                return invalid("password", "Password should contain at least 6 characters.");
            }
            r.user.password = password;
            return message(200, "Your password has been changed.");
        });
        b.route("GET", "v2/workout/goal-detail", true, r -> goalDetail(b, r, "workoutGoalDetails", true));
        b.route("GET", "v2/nutrition/goal-detail", true, r -> goalDetail(b, r, "nutritionGoalDetails", false));
        b.route("GET", "v3/payments/{type}", true, r -> ok(packages(b, r.getInt("type", -1))));
        b.route("POST", "v1/payment/verify-subscription", true, r -> submitPayment(b, r));
        b.route("POST", "v1/payment/trial", true, r -> {
            int type = r.getInt("type", 0);
            if (type != 1 && type != 2) return invalid("type", "Choose a workout or a nutrition trial.");
            if (Subscriptions.tookTrial(r.user)) return message(403, "You have already used your free trial.");
            JsonObject s = Subscriptions.add(r.user, type == 2 ? "workout" : "nutrition",
                    Integer.parseInt(b.seed.get("trialDays").getAsString()), true, 0);
            s.addProperty("place", r.getInt("place", 1));
            return ok(Subscriptions.of(b, r.user));
        });
        // The renewal asks the card holder to confirm the payment: the client secret of the
        // payment of this period. Nothing is extended here.
        b.route("GET", "v1/payment/stripe/subscription/{id}/secret", true, r -> {
            JsonObject s = Subscriptions.find(r.user, r.get("id"));
            if (s == null || s.get("trial").getAsBoolean()) return message(404, "No payment is due for this subscription.");
            // Stripe gives the client secret of a payment intent that it has created. Here the
            // intent id and the secret are built from hash codes of the subscription id, its end
            // and the user id. Asking again for the same period gives the same secret, and the
            // status is always requires_action.
            String pi = "pi_" + Integer.toHexString((s.get("id").getAsString() + s.get("end").getAsString()).hashCode());
            s.addProperty("renewalRequested", LocalDate.now().toString());
            JsonObject o = new JsonObject();
            o.addProperty("subscription", s.get("id").getAsString());
            o.addProperty("secret", pi + "_secret_" + Integer.toHexString((pi + r.user.id).hashCode()));
            o.addProperty("status", "requires_action");
            return ok(o);
        });
        // A key for the card holder's payment sheet; the keys issued are kept on the user.
        b.route("GET", "v1/payment/stripe/ephemeral-key", true, r -> {
            String version = r.get("api_version");
            if (version == null || version.trim().isEmpty()) return message(400, "api_version is required.");
            long created = Instant.now().getEpochSecond();
            // Stripe creates a new ephemeral key on each request. Here the id and the secret come
            // only from the hash of the user id and api_version, so repeated calls give the same
            // key. livemode is always false, and the key expires one hour after it is created.
            String key = Integer.toHexString((r.user.id + ":" + version).hashCode());
            JsonObject customer = new JsonObject();
            customer.addProperty("id", "cus_" + r.user.id);
            customer.addProperty("type", "customer");
            JsonArray associated = new JsonArray();
            associated.add(customer);
            JsonObject o = new JsonObject();
            o.addProperty("id", "ephkey_" + key);
            o.addProperty("object", "ephemeral_key");
            o.add("associated_objects", associated);
            o.addProperty("created", created);
            o.addProperty("expires", created + 3600);
            o.addProperty("livemode", false);
            o.addProperty("secret", "ek_test_" + key);
            o.addProperty("api_version", version);
            WorkoutApi.list(r.user, "ephemeralKeys").add(o);
            return ok(o);
        });
        b.route("POST", "v1/payment/invite/partner", true, r -> {
            BackendStandIn.User u = r.user;
            String email = r.get("email") == null ? "" : r.get("email").trim();
            if (!u.data.has("invitationPending") || !u.data.get("invitationPending").getAsBoolean()) {
                return message(403, "You have no partner invitation to send.");
            }
            if (!email.matches(AccountApi.EMAIL)) return invalid("email", "E-mail is not a valid email address.");
            if (email.equalsIgnoreCase(u.email)) return invalid("email", "Invite someone other than yourself.");
            // Kept as SocialApi reads them (accepting one): ids unique among all users.
            int id = 0;
            for (BackendStandIn.User o : b.users.values()) id = Math.max(id, SocialApi.maxId(SocialApi.list(o, "partnerInvitations"), "id"));
            JsonObject i = new JsonObject();
            i.addProperty("id", id + 1);
            i.addProperty("email", email);
            i.addProperty("status", "sent");
            i.addProperty("sent", SocialApi.now());
            WorkoutApi.list(u, "partnerInvitations").add(i);
            u.data.addProperty("invitationPending", false);
            return message(200, "Your invitation was sent to " + email + ".");
        });
    }

    /** v1/users/{id}: the profile as AccountApi.self gives it; another user's private parts are left out. */
    static JsonObject profile(BackendStandIn b, BackendStandIn.User u, BackendStandIn.User viewer) {
        JsonObject o = AccountApi.self(b, u);
        if (u != viewer) {
            for (String k : new String[]{"email", "units", "subscriptions", "workouts", "nutritionPlanId"}) o.remove(k);
        }
        return o;
    }

    /** The catalogue's detail for the goal (the user's own when none is asked), place and gender (0 = any). */
    private static BackendStandIn.Reply goalDetail(BackendStandIn b, BackendStandIn.Request r, String key, boolean workout) {
        int goal = r.getInt("goal", 0);
        if (goal < 1 || goal > 3) goal = r.user.goal;
        int gender = r.getInt("gender", r.user.gender), place = r.getInt("location", 1);
        JsonObject found = null;
        for (JsonElement e : b.seed.getAsJsonArray(key)) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("goal").getAsInt() != goal || (workout && d.get("workout_place").getAsInt() != place)) continue;
            if (d.get("gender").getAsInt() == gender) found = d;
            else if (d.get("gender").getAsInt() == 0 && found == null) found = d;
        }
        if (found == null) return message(404, "There is no detail for this goal.");
        JsonObject o = found.deepCopy();
        o.addProperty("gender", gender);
        return ok(o);
    }

    /** v3/payments/{type}: the groups offered for the type (1 man, 2 woman, 3 nutrition; any other: all). */
    static JsonObject packages(BackendStandIn b, int type) {
        boolean known = false;
        for (JsonElement g : b.seed.getAsJsonArray("packages")) {
            known |= g.getAsJsonObject().getAsJsonArray("types").contains(new JsonPrimitive(type));
        }
        JsonArray groups = new JsonArray();
        for (JsonElement g : b.seedArray("packages")) {
            JsonObject group = g.getAsJsonObject();
            if (known && !group.getAsJsonArray("types").contains(new JsonPrimitive(type))) continue;
            group.remove("types");
            groups.add(group);
        }
        JsonObject screens = b.seedObject("paymentScreens");
        JsonObject o = new JsonObject();
        o.add("paymentScreenInfo", screens.has(String.valueOf(type)) ? screens.get(String.valueOf(type)) : screens.get("default"));
        o.add("packages", groups);
        return o;
    }

    static JsonObject packageById(BackendStandIn b, int id) {
        for (JsonElement g : b.seed.getAsJsonArray("packages")) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("packages")) {
                if (p.getAsJsonObject().get("id").getAsInt() == id) return p.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Records the purchase as the app submits it after a store purchase. A purchase of the package's
     * store product grants that package for its days; a token seen before grants nothing again.
     */
    private static BackendStandIn.Reply submitPayment(BackendStandIn b, BackendStandIn.Request r) {
        BackendStandIn.User u = r.user;
        JsonObject in = r.json == null ? new JsonObject() : r.json;
        String token = text(in, "token"), sku = text(in, "subscriptionId"), packageName = text(in, "packageName");
        int id = in.has("idpackage") && !in.get("idpackage").isJsonNull() ? in.get("idpackage").getAsInt() : -1;
        JsonObject pkg = packageById(b, id);
        if (pkg == null) return invalid("idpackage", "This package does not exist.");
        JsonObject reply = new JsonObject();
        String owner = null;
        for (BackendStandIn.User other : b.users.values()) {
            if (!other.data.has("purchases")) continue;
            for (JsonElement e : other.data.getAsJsonArray("purchases")) {
                if (e.getAsJsonObject().get("token").getAsString().equals(token)) owner = other == u ? "self" : "other";
            }
        }
        boolean accepted = !token.isEmpty() && !packageName.isEmpty() && sku.equals(pkg.get("googlePlayId").getAsString())
                && !"other".equals(owner);
        if (accepted && owner == null) {
            JsonObject p = new JsonObject();
            p.addProperty("packageName", packageName);
            p.addProperty("token", token);
            p.addProperty("subscriptionId", sku);
            p.addProperty("idpackage", id);
            p.addProperty("date", LocalDate.now().toString());
            JsonObject s = Subscriptions.add(u, pkg.get("kind").getAsString(), pkg.get("days").getAsInt(), false, id);
            p.add("subscription", s.get("id"));
            WorkoutApi.list(u, "purchases").add(p);
            if (pkg.get("type").getAsInt() == 5) u.data.addProperty("invitationPending", true);
        }
        reply.addProperty("status", accepted);
        reply.add("subscriptions", Subscriptions.of(b, u));
        return ok(reply);
    }

    private static String text(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString().trim() : "";
    }
}
