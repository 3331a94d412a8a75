// Part of the backend stand-in: the user's workout programs and the catalogue's plans.
package com.solsatix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class Programs {
    private Programs() {
    }

    /** A plan of the catalogue by id, searched in every popular-plan category, or null. */
    static JsonObject plan(BackendStandIn b, int id) {
        for (JsonElement c : b.seed.getAsJsonArray("popularPlans")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("popularPlanList")) {
                if (p.getAsJsonObject().get("id").getAsInt() == id) return p.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The plan recommended to the user ({id, title, image}), or null before the questions are answered. */
    static JsonObject recommended(BackendStandIn b, BackendStandIn.User u) {
        if (!u.data.has("recommendedPlan")) return null;
        JsonObject plan = plan(b, u.data.get("recommendedPlan").getAsInt()), o = new JsonObject();
        for (String k : new String[]{"id", "title", "image"}) o.add(k, plan.get(k));
        return o;
    }

    /** A program as the programs overview shows it (WorkoutV3Program). */
    static JsonObject card(JsonObject program) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"idworkout", "title", "image", "workout_place", "day", "days"}) {
            o.add(k, program.get(k));
        }
        String weekday = String.valueOf(LocalDate.now().getDayOfWeek().getValue());
        o.addProperty("rest", !("," + program.get("trainingDays").getAsString() + ",").contains("," + weekday + ","));
        o.addProperty("expired", !LocalDate.now().isBefore(LocalDate.parse(program.get("end").getAsString())));
        return o;
    }

    /**
     * Sets the end of each of the user's programs: the plan's weeks from its start, cut at the end
     * of the user's last workout subscription or trial (past or running), if there was any.
     */
    static void renew(BackendStandIn.User u) {
        if (!u.data.has("programs")) return;
        LocalDate paidUntil = null;
        JsonArray subs = u.data.has("subscriptions") ? u.data.getAsJsonArray("subscriptions") : new JsonArray();
        for (JsonElement e : subs) {
            JsonObject s = e.getAsJsonObject();
            String kind = s.get("kind").getAsString();
            LocalDate end = LocalDate.parse(s.get("end").getAsString());
            if ((kind.equals("workout") || kind.equals("both")) && (paidUntil == null || end.isAfter(paidUntil))) paidUntil = end;
        }
        for (JsonElement e : u.data.getAsJsonArray("programs")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("start") || !p.has("weeks")) continue;
            LocalDate end = LocalDate.parse(p.get("start").getAsString()).plusWeeks(p.get("weeks").getAsInt());
            if (paidUntil != null && paidUntil.isBefore(end)) end = paidUntil;
            p.addProperty("end", end.toString());
        }
    }
}
