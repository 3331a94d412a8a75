// Part of the backend stand-in: the user's workout programs and the catalogue's plans.
package com.solsatix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class Programs {
    private Programs() {
    }

    /** A plan of the catalogue by id, searched in every popular-plan category. */
    static JsonObject plan(BackendStandIn b, int id) {
        for (JsonElement c : b.seed.getAsJsonArray("popularPlans")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("popularPlanList")) {
                if (p.getAsJsonObject().get("id").getAsInt() == id) return p.getAsJsonObject().deepCopy();
            }
        }
        throw new IllegalArgumentException("No plan " + id);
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
}
