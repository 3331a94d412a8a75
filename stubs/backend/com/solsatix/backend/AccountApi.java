// Part of the backend stand-in: the start and the account (public data, log in, sign up, Google
// sign-in, the profile of the signed-in user, the carousel and the programs overview).
package com.solsatix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.UUID;

import static com.solsatix.backend.BackendStandIn.message;
import static com.solsatix.backend.BackendStandIn.ok;

final class AccountApi {
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private AccountApi() {
    }

    static void register(BackendStandIn b) {
        b.route("GET", "helper/splash", false, r -> publicCall(r) ? ok(splash(b)) : message(401, "Not allowed."));
        b.route("GET", "helper/tos", false, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("tos", b.seed.get("tos").getAsString());
            return publicCall(r) ? ok(o) : message(401, "Not allowed.");
        });
        b.route("POST", "auth/login", false, r -> {
            String username = r.get("username"), password = r.get("password");
            BackendStandIn.User u = username == null ? null : b.findUser(username);
            if (u == null || !u.password.equals(password)) {
                return invalid("password", "Incorrect username or password.");
            }
            return ok(login(b, u));
        });
        b.route("GET", "auth/refresh-token", true, r -> ok(login(b, r.user)));
        b.route("POST", "auth/forgot-password", false, r -> {
            String email = r.get("email");
            BackendStandIn.User u = email == null ? null : b.findUser(email);
            if (u == null || !email.equalsIgnoreCase(u.email)) {
                return invalid("email", "No account uses this e-mail address.");
            }
            // The stub only records today's date in the user's data and sends no e-mail, although
            // the reply says a link was sent.
            u.data.addProperty("passwordResetRequested", LocalDate.now().toString());
            return message(200, "We sent a link to reset your password to " + u.email + ".");
        });
        b.route("POST", "auth/image", false, r -> {
            byte[] image = r.files.get("image");
            if (image == null) return invalid("image", "No image was sent.");
            String name = UUID.randomUUID() + ".jpg";
            b.uploads.put(name, image);
            JsonObject o = new JsonObject();
            o.addProperty("filename", name);
            return ok(o);
        });
        b.route("POST", "auth/signup", false, r -> {
            String username = r.get("username"), email = r.get("email"), password = r.get("password");
            JsonObject errors = new JsonObject();
            if (username == null || username.trim().isEmpty()) error(errors, "username", "Username cannot be blank.");
            else if (b.findUser(username) != null) error(errors, "username", "This username is already taken.");
            if (email == null || !email.matches(EMAIL)) error(errors, "email", "E-mail is not a valid email address.");
            else if (b.findUser(email) != null) error(errors, "email", "This e-mail address is already registered.");
            if (password == null || password.length() < 6) error(errors, "password", "Password should contain at least 6 characters.");
            if (errors.size() > 0) return invalid(errors);
            BackendStandIn.User u = b.addUser(username.trim(), email.trim(), password);
            u.fullname = text(r.get("fullname"), u.username);
            u.description = text(r.get("description"), "");
            u.photo = text(r.get("photo"), "");
            u.dob = text(r.get("dob"), "");
            u.gender = r.getInt("gender", 1);
            u.status = 0;  // the e-mail address is not confirmed yet
            return ok(login(b, u));
        });
        b.route("POST", "auth/confidentiality", true, r -> {
            JsonObject c = new JsonObject();
            for (String k : new String[]{"name", "bio", "goals", "allergies", "sports"}) {
                if (r.get(k) != null) c.addProperty(k, Boolean.parseBoolean(r.get(k)) || "1".equals(r.get(k)));
            }
            r.user.data.add("confidentiality", c);
            return message(200, "Saved.");
        });
        b.route("POST", "google-auth/login", false, r -> {
            String token = r.json == null || !r.json.has("token") ? "" : r.json.get("token").getAsString();
            JsonObject o = new JsonObject();
            // This stub accepts only a token of the form standin:<e-mail> and reads the e-mail
            // straight from its text, with no check with Google, whereas Google sign-in hands the
            // app a signed ID token; an unknown e-mail gets a new account whose username is the
            // part before the @ and whose password is random.
            if (!token.startsWith("standin:") || !token.substring(8).contains("@")) {
                o.addProperty("status", false);
                return ok(o);
            }
            String email = token.substring(8);
            BackendStandIn.User u = b.findUser(email);
            if (u == null) {
                u = b.addUser(email.substring(0, email.indexOf('@')), email, UUID.randomUUID().toString());
            }
            o.addProperty("status", true);
            o.addProperty("info", !u.dob.isEmpty());
            o.add("login", login(b, u));
            return ok(o);
        });
        b.route("POST", "google-auth/info", true, r -> {
            if (r.json == null || !r.json.has("dob") || !r.json.has("gender")) {
                return invalid("dob", "Birth date and gender are needed.");
            }
            r.user.dob = r.json.get("dob").getAsString();
            r.user.gender = r.json.get("gender").getAsInt();
            return message(200, "Saved.");
        });
        b.route("POST", "auth/playerid", true, r -> {
            r.user.playerId = r.get("playerid");
            return message(200, "Saved.");
        });
        b.route("GET", "v1/users/self", true, r -> ok(self(b, r.user)));
        b.route("GET", "v2/carousel", true, r -> ok(b.seedArray("carousel")));
        b.route("GET", "v3/workout", true, r -> ok(workoutOverview(b, r.user)));
    }

    /** Calls made before a login carry the app's Basic credential; it is not decoded here. */
    private static boolean publicCall(BackendStandIn.Request r) {
        return r.authorization != null && (r.authorization.startsWith("Basic ") || r.user != null);
    }

    private static String text(String v, String fallback) {
        return v == null || v.trim().isEmpty() ? fallback : v.trim();
    }

    static void error(JsonObject errors, String field, String message) {
        JsonArray a = new JsonArray();
        a.add(message);
        errors.add(field, a);
    }

    static BackendStandIn.Reply invalid(String field, String message) {
        JsonObject errors = new JsonObject();
        error(errors, field, message);
        return invalid(errors);
    }

    /** 422 with the field errors the app shows beside its fields, and the first as the message. */
    static BackendStandIn.Reply invalid(JsonObject errors) {
        JsonObject data = new JsonObject();
        data.add("validation_errors", errors);
        JsonObject o = new JsonObject();
        o.addProperty("message", errors.entrySet().iterator().next().getValue().getAsJsonArray().get(0).getAsString());
        o.add("data", data);
        return BackendStandIn.json(422, o);
    }

    static JsonObject login(BackendStandIn b, BackendStandIn.User u) {
        JsonObject user = new JsonObject();
        user.addProperty("username", u.username);
        user.addProperty("apptoken", 1);
        JsonObject o = new JsonObject();
        o.addProperty("token", b.issueToken(u));
        o.add("user", user);
        return o;
    }

    static JsonObject splash(BackendStandIn b) {
        JsonObject urls = new JsonObject();
        for (String kind : new String[]{"profile", "feed", "inspiration", "event", "interest", "question",
                "nutrition", "workout", "flags", "videos", "backgrounds"}) {
            urls.addProperty(kind, b.imageBase(kind));
        }
        for (String kind : new String[]{"feedSharing", "inspirationSharing", "eventSharing"}) {
            urls.addProperty(kind, b.baseUrl() + "share/" + kind.replace("Sharing", "") + "/");
        }
        urls.addProperty("logo", b.imageBase("logo") + "logo.png");
        JsonArray skus = new JsonArray();
        for (JsonElement group : b.seed.getAsJsonArray("packages")) {
            for (JsonElement p : group.getAsJsonObject().getAsJsonArray("packages")) {
                skus.add(p.getAsJsonObject().get("googlePlayId"));
            }
        }
        urls.add("googleSkus", skus);
        JsonObject o = new JsonObject();
        o.add("languages", b.seedArray("languages"));
        o.add("urls", urls);
        o.add("screen_backgrounds", b.seedObject("screenBackgrounds"));
        return o;
    }

    /** The profile of a user, as v1/users/self and v1/users/{id} answer it. */
    static JsonObject self(BackendStandIn b, BackendStandIn.User u) {
        JsonObject detail = new JsonObject();
        detail.addProperty("fullname", u.fullname);
        detail.addProperty("photo", u.photo);
        detail.addProperty("dob", u.dob);
        detail.addProperty("gender", u.gender);
        if (u.data.has("originChosen")) detail.addProperty("origin", u.origin);
        JsonObject profile = new JsonObject();
        profile.addProperty("iduser", u.id);
        profile.addProperty("goal", u.goal);
        profile.addProperty("morphotype", u.morphotype);
        profile.addProperty("weight", u.weight);
        profile.addProperty("height", u.height);
        JsonObject units = new JsonObject();
        units.addProperty("weight_unit", u.weightUnit);
        units.addProperty("height_unit", u.heightUnit);
        units.addProperty("lang", u.lang);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("email", u.email);
        o.addProperty("status", u.status);
        o.add("userdetail", detail);
        o.add("userprofile", profile);
        o.addProperty("followers", 0);
        int partners = u.data.has("partner") ? 1 : 0;  // the inviter whose invitation u accepted, and each who accepted one of u's
        JsonArray sent = u.data.has("partnerInvitations") ? u.data.getAsJsonArray("partnerInvitations") : new JsonArray();
        for (JsonElement e : sent) if (e.getAsJsonObject().has("accepted")) partners++;
        o.addProperty("partners", partners);
        o.add("units", units);
        o.add("subscriptions", Subscriptions.of(b, u));
        o.addProperty("hasAnsweredNutrition", u.data.has("nutritionAnswers"));
        o.addProperty("hasProgram", u.data.has("programs") && u.data.getAsJsonArray("programs").size() > 0);
        o.add("workouts", workoutDays(u));
        if (u.data.has("nutritionPlanId")) o.add("nutritionPlanId", u.data.get("nutritionPlanId"));
        return o;
    }

    /** The training days of each of the user's programs: {id, place, days}. */
    static JsonArray workoutDays(BackendStandIn.User u) {
        JsonArray a = new JsonArray();
        if (!u.data.has("programs")) return a;
        for (JsonElement e : u.data.getAsJsonArray("programs")) {
            JsonObject p = e.getAsJsonObject(), d = new JsonObject();
            d.add("id", p.get("idworkout"));
            d.add("place", p.get("workout_place"));
            d.add("days", p.get("trainingDays"));
            a.add(d);
        }
        return a;
    }

    /** v3/workout: the user's programs, the catalogue's free WODs and popular plans. */
    static JsonObject workoutOverview(BackendStandIn b, BackendStandIn.User u) {
        Programs.renew(u);
        JsonObject o = new JsonObject();
        o.addProperty("answers_given", u.data.has("workoutAnswers"));
        o.addProperty("title", "Hello " + u.fullname);
        o.addProperty("subtitle", "Your training programs");
        JsonArray workouts = new JsonArray();
        if (u.data.has("programs")) {
            for (JsonElement e : u.data.getAsJsonArray("programs")) {
                workouts.add(Programs.card(e.getAsJsonObject()));
            }
        }
        o.add("workouts", workouts);
        o.add("plans", b.seedArray("popularPlans"));
        o.add("free_wods", b.seedArray("freeWods"));
        if (u.data.has("recommendedPlan")) o.add("recommended", Programs.recommended(b, u));
        return o;
    }
}
