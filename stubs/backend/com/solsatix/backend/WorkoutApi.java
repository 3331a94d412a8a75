// Part of the backend stand-in: workouts. The questionnaire and the programs made from it or from a
// chosen plan, plan info screens, training days, the day's session (WODs for the player, exercises
// for the coached v2 flow) and its logs, the workout simulator, free WODs, performance tracks,
// and continents. State lives in the user's data bag under
// workoutAnswers, recommendedPlan, programs, wodInstances, wodLevels, workoutLogs, freeWodLogs,
// wodRatings, doneExercises and performance.
package com.solsatix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static com.solsatix.backend.BackendStandIn.message;
import static com.solsatix.backend.BackendStandIn.ok;

final class WorkoutApi {
    private WorkoutApi() {
    }

    static void register(BackendStandIn b) {
        b.route("GET", "v1/continents", true, r -> ok(b.seedArray("continents")));

        // questionnaire, recommendation, plans and programs
        b.route("POST", "v3/workout/save-questions", true, r -> saveAnswers(b, r, false));
        b.route("POST", "v3/workout/create-plan", true, r -> saveAnswers(b, r, true));
        b.route("GET", "v3/workout/recommended", true, r -> {
            JsonObject o = Programs.recommended(b, r.user);
            return o == null ? message(404, "Answer the questions to get a recommended program.") : ok(o);
        });
        b.route("GET", "v3/workoutplan/{id}/screens", true, r -> planScreens(b, r));
        b.route("GET", "v3/nutritionplan/{id}/screens", true, r -> nutritionPlanScreens(b, r));
        b.route("POST", "v3/workout/plan/{id}/first", true, r -> createFromPlan(b, r));
        b.route("POST", "v3/workout/plan/{id}/second", true, r -> createFromPlan(b, r));
        b.route("POST", "v2/workout/{id}/change/days", true, r -> editDays(r));

        // WOD sessions for the player and their logs
        b.route("POST", "v3/workout/{id}/session", true, r -> {
            JsonObject p = program(r.user, r.getInt("id", -1));
            BackendStandIn.Reply refused = refuse(p);
            if (refused != null) return refused;
            int day = p.get("day").getAsInt();
            return ok(wodSession(b, r.user, p.get("idworkout").getAsInt(), p.get("workout_place").getAsInt(), focus(b, p, day),
                    day, r.getInt("category", 1), r.getInt("protocol", 0)));
        });
        b.route("POST", "v2/wod/list/{id}", true, r -> {
            JsonObject p = program(r.user, r.getInt("id", -1));
            BackendStandIn.Reply refused = refuse(p);
            if (refused != null) return refused;
            int day = p.get("day").getAsInt();
            List<Integer> muscles = ints(r.all("muscles[]"));
            return ok(wodSession(b, r.user, p.get("idworkout").getAsInt(), p.get("workout_place").getAsInt(),
                    muscles.isEmpty() ? focus(b, p, day) : muscles, day, r.getInt("category", 1), 0));
        });
        b.route("POST", "v3/workout/simulator", true, r -> {
            List<Integer> muscles = ints(r.all("muscles[]"));
            if (muscles.isEmpty()) return AccountApi.invalid("muscles", "Choose the muscles to train.");
            return ok(wodSession(b, r.user, 0, r.getInt("location", 1), muscles, list(r.user, "workoutLogs").size() + 1,
                    r.getInt("category", 1), r.getInt("protocol", 0)));
        });
        b.route("GET", "v3/wods/{id}", true, r -> {
            JsonObject wod = find(b.seed.getAsJsonArray("wods"), "id", r.getInt("id", -1));
            if (wod == null || !(wod.has("free") || wod.has("track"))) return message(404, "No such WOD.");
            return ok(wodJson(b, r.user, wod, null));
        });
        b.route("PUT", "v3/wods/{id}", true, r -> {
            JsonObject wod = find(b.seed.getAsJsonArray("wods"), "id", r.getInt("id", -1));
            if (wod == null) return message(404, "No such WOD.");
            JsonObject log = r.json == null ? new JsonObject() : r.json.deepCopy();
            log.add("idwod", wod.get("id"));
            log.addProperty("date", LocalDate.now().toString());
            list(r.user, "freeWodLogs").add(log);
            return message(200, "Saved.");
        });
        b.route("POST", "v2/wod/save", true, r -> saveSession(r, "wod"));
        b.route("POST", "v3/workout/session-wod/status", true, r -> {
            JsonObject inst = r.json == null ? null : instance(r.user, num(r.json, "idworkoutwod", -1));
            if (inst == null) return message(404, "No such session WOD.");
            for (String k : new String[]{"status", "duration", "rounds"}) {
                if (r.json.has(k)) inst.add(k, r.json.get(k));
            }
            return message(200, "Saved.");
        });
        b.route("POST", "v3/workout/wod/{id}/feedback", true, r -> feedback(b, r));
        b.route("POST", "v2/wod/rating", true, r -> {
            JsonObject rating = new JsonObject();
            JsonArray ids = new JsonArray();
            for (Integer id : ints(r.all("idwod[]"))) ids.add(id);
            rating.add("idwod", ids);
            rating.addProperty("rating", r.getInt("rating", 0));
            rating.addProperty("note", r.get("note") == null ? "" : r.get("note"));
            rating.addProperty("date", LocalDate.now().toString());
            list(r.user, "wodRatings").add(rating);
            return message(200, "Thank you for your rating.");
        });

        // performance tracks
        b.route("GET", "v3/performance/tracks", true, r -> {
            JsonArray tracks = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("performanceTracks")) {
                JsonObject t = e.getAsJsonObject(), o = new JsonObject(), s = trackState(b, r.user, t);
                for (String k : new String[]{"id", "title", "photo", "type"}) o.add(k, t.get(k));
                if (s.has("answer")) o.add("answer", s.get("answer"));
                tracks.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("tracks", tracks);
            return ok(o);
        });
        b.route("POST", "v3/performance/answer/save", true, r -> {
            JsonObject t = r.json == null ? null : find(b.seed.getAsJsonArray("performanceTracks"), "id", num(r.json, "track", -1));
            if (t == null) return message(404, "No such track.");
            int answer = num(r.json, "answer", 0);
            if (answer < 1) return AccountApi.invalid("answer", "Choose how many you can do.");
            JsonObject s = trackState(b, r.user, t);
            s.addProperty("answer", answer);
            if (s.get("completed").getAsInt() == 0) s.addProperty("part", partFor(t, answer));
            return message(200, "Saved.");
        });
        b.route("GET", "v3/performance/session/{trackId}", true, r -> {
            JsonObject t = find(b.seed.getAsJsonArray("performanceTracks"), "id", r.getInt("trackId", -1));
            return t == null ? message(404, "No such track.") : ok(sessionDetails(b, r.user, t));
        });
        b.route("POST", "v3/performance/session", true, r -> savePerformance(b, r));
        b.route("GET", "v3/performance/tracks/{trackId}", true, r -> {
            JsonObject t = find(b.seed.getAsJsonArray("performanceTracks"), "id", r.getInt("trackId", -1));
            return t == null ? message(404, "No such track.") : ok(trackResult(b, r.user, t));
        });

        // the coached session of a program day (v2): muscles, exercises, done sets, logs
        b.route("GET", "v2/workout/{workoutId}/session-summary/{day}", true, r -> {
            JsonObject p = program(r.user, r.getInt("workoutId", -1));
            if (p == null) return message(404, "No such program.");
            int day = r.getInt("day", p.get("day").getAsInt());
            List<Integer> focus = focus(b, p, day);
            JsonObject o = new JsonObject();
            JsonArray ids = new JsonArray();
            for (Integer m : focus) ids.add(m);
            o.add("muscleIds", ids);
            o.addProperty("muscles", muscleNames(b, focus));
            o.addProperty("cardio", focus.contains(9));
            o.addProperty("workout", !Programs.card(p).get("rest").getAsBoolean() && day <= p.get("days").getAsInt());
            return ok(o);
        });
        b.route("GET", "v2/workout/{id}/session/{day}", true, r -> exercises(b, r, null));
        b.route("GET", "v2/workout/{id}/session/{day}/next/1", true, r -> exercises(b, r, null));
        b.route("POST", "v2/workout/{id}/selected-muscle-session", true, r -> exercises(b, r, ints(r.all("muscles[]"))));
        b.route("POST", "v1/workout/mark-done/set/{id}", true, r -> {
            int id = r.getInt("id", -1);
            if (id < 0 || program(r.user, id / 400000) == null) return message(404, "No such exercise.");
            JsonArray done = list(r.user, "doneExercises");
            if (!done.contains(new JsonPrimitive(id))) done.add(id);
            return message(200, "Saved.");
        });
        b.route("POST", "v2/workout/save", true, r -> saveSession(r, "exercises"));
    }

    // ---- small helpers ----

    static JsonArray list(BackendStandIn.User u, String key) {
        if (!u.data.has(key)) u.data.add(key, new JsonArray());
        return u.data.getAsJsonArray(key);
    }

    static JsonObject map(BackendStandIn.User u, String key) {
        if (!u.data.has(key)) u.data.add(key, new JsonObject());
        return u.data.getAsJsonObject(key);
    }

    static int nextId(BackendStandIn.User u, String key, int first) {
        int id = u.data.has(key) ? u.data.get(key).getAsInt() : first;
        u.data.addProperty(key, id + 1);
        return id;
    }

    static int num(JsonObject o, String key, int fallback) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static JsonObject find(JsonArray a, String idKey, int id) {
        for (JsonElement e : a) {
            if (num(e.getAsJsonObject(), idKey, Integer.MIN_VALUE) == id) return e.getAsJsonObject();
        }
        return null;
    }

    static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsInt());
        return out;
    }

    static List<Integer> ints(List<String> values) {
        List<Integer> out = new ArrayList<>();
        for (String v : values) {
            try {
                out.add(Integer.parseInt(v.trim()));
            } catch (NumberFormatException ignored) {
                // not a number: left out
            }
        }
        return out;
    }

    static boolean overlaps(JsonArray a, List<Integer> values) {
        for (Integer v : ints(a)) if (values.contains(v)) return true;
        return false;
    }

    static int overlap(JsonArray a, List<Integer> values) {
        int n = 0;
        for (Integer v : ints(a)) if (values.contains(v)) n++;
        return n;
    }

    static String muscleNames(BackendStandIn b, List<Integer> ids) {
        List<String> names = new ArrayList<>();
        for (Integer id : ids) {
            JsonObject m = find(b.seed.getAsJsonArray("muscles"), "id", id);
            if (m != null) names.add(m.get("name").getAsString());
        }
        return String.join(", ", names);
    }

    static JsonObject exercise(BackendStandIn b, int id) {
        return find(b.seed.getAsJsonArray("exercises"), "id", id);
    }

    // ---- profile and questionnaire ----

    /**
     * save-questions keeps the answers, copies the body figures into the profile and recommends a
     * plan; create-plan (idplan given) also makes the program of that plan.
     */
    private static BackendStandIn.Reply saveAnswers(BackendStandIn b, BackendStandIn.Request r, boolean create) {
        if (r.json == null) return AccountApi.invalid("goal", "The answers are missing.");
        BackendStandIn.User u = r.user;
        List<Integer> days = ints(r.json.has("num_days") && r.json.get("num_days").isJsonArray() ? r.json.getAsJsonArray("num_days") : null);
        if (days.isEmpty() || days.size() > 6 || new TreeSet<>(days).size() != days.size()
                || days.stream().anyMatch(d -> d < 1 || d > 7)) {
            return AccountApi.invalid("num_days", "Choose one to six training days.");
        }
        JsonObject plan = null;
        if (create) {
            plan = Programs.plan(b, num(r.json, "idplan", -1));
            if (plan == null) return AccountApi.invalid("idplan", "Choose a program first.");
        }
        JsonObject answers = u.data.has("workoutAnswers") ? u.data.getAsJsonObject("workoutAnswers") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.json.entrySet()) answers.add(e.getKey(), e.getValue());
        u.data.add("workoutAnswers", answers);
        if (num(r.json, "weight", 0) > 0) u.weight = num(r.json, "weight", 0);
        if (num(r.json, "height", 0) > 0) u.height = num(r.json, "height", 0);
        int morphotype = num(r.json, "morphotype", 0), origin = num(r.json, "origin", 0), goal = num(r.json, "goal", 0);
        if (morphotype >= 1 && morphotype <= 3) u.morphotype = morphotype;
        if (origin >= 1 && origin <= b.seed.getAsJsonArray("continents").size()) {
            u.origin = origin;
            u.data.addProperty("originChosen", true);
        }
        if (goal >= 1 && goal <= 3) u.goal = goal;
        int place = plan != null ? plan.get("location").getAsInt() : num(answers, "workout_place", 1);
        u.data.addProperty("recommendedPlan", recommend(b, place, u.goal, num(answers, "target", -1)));
        if (create) createProgram(b, u, plan);
        return message(200, "Saved.");
    }

    /** The catalogue plan that fits the place first, then the target, then the goal. */
    static int recommend(BackendStandIn b, int place, int goal, int target) {
        int best = -1, bestScore = -1;
        for (JsonElement c : b.seed.getAsJsonArray("popularPlans")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("popularPlanList")) {
                JsonObject p = e.getAsJsonObject(), d = planDetail(b, p.get("id").getAsInt());
                int score = (p.get("location").getAsInt() == place ? 4 : 0)
                        + (ints(d.getAsJsonArray("targets")).contains(target) ? 3 : 0)
                        + (ints(d.getAsJsonArray("goals")).contains(goal) ? 2 : 0);
                if (score > bestScore) {
                    best = p.get("id").getAsInt();
                    bestScore = score;
                }
            }
        }
        return best;
    }

    static JsonObject planDetail(BackendStandIn b, int id) {
        return b.seed.getAsJsonObject("workoutPlanDetails").getAsJsonObject(String.valueOf(id));
    }

    private static BackendStandIn.Reply planScreens(BackendStandIn b, BackendStandIn.Request r) {
        JsonObject plan = Programs.plan(b, r.getInt("id", -1));
        if (plan == null) return message(404, "No such program.");
        JsonObject d = planDetail(b, plan.get("id").getAsInt());
        JsonArray screens = new JsonArray();
        screens.add(screen(plan.get("title").getAsString(), d.get("description").getAsString(), plan.get("image").getAsString(), "#1B2631"));
        for (JsonElement s : d.getAsJsonArray("screens")) screens.add(s.deepCopy());
        int perWeek = trainingDays(r.user).split(",").length;
        screens.add(screen("Your program", plan.get("weeks").getAsInt() + " weeks " + (plan.get("location").getAsInt() == 1 ? "at the gym" : "at home")
                + ", " + perWeek + " sessions a week on the days you choose. Each session takes 20, 40 or 90 minutes, as you like.",
                plan.get("image").getAsString(), "#0E6655"));
        JsonObject o = new JsonObject();
        o.add("id", plan.get("id"));
        o.add("title", plan.get("title"));
        o.add("location", plan.get("location"));
        o.add("weeks", plan.get("weeks"));
        o.add("screens", screens);
        return ok(o);
    }

    /** The same info pages for a nutrition plan of the catalogue's recipePlans. */
    private static BackendStandIn.Reply nutritionPlanScreens(BackendStandIn b, BackendStandIn.Request r) {
        JsonObject p = NutritionApi.plan(b, r.get("id"));
        if (p == null) return message(404, "No such plan.");
        String image = p.get("image").getAsString();
        List<String> bullets = new ArrayList<>();
        for (JsonElement d : p.getAsJsonArray("description2")) bullets.add(d.getAsString());
        JsonArray screens = new JsonArray();
        screens.add(screen(p.get("title").getAsString(), p.get("description").getAsString(), image, "#1B2631"));
        screens.add(screen(p.get("title2").getAsString(), p.get("weeks").getAsString() + " of meals chosen for you.", image, "#117A65"));
        screens.add(screen(p.get("title3").getAsString(), String.join("\n", bullets), image, "#2C3E50"));
        JsonObject o = new JsonObject();
        o.add("id", p.get("idplan"));
        o.add("screens", screens);
        return ok(o);
    }

    static JsonObject screen(String title, String description, String image, String bgcolor) {
        JsonObject s = new JsonObject();
        s.addProperty("title", title);
        s.addProperty("description", description);
        s.addProperty("image", image);
        s.addProperty("bgcolor", bgcolor);
        s.addProperty("color", "#FFFFFF");
        return s;
    }

    // ---- programs ----

    static JsonObject program(BackendStandIn.User u, int idworkout) {
        Programs.renew(u);
        return u.data.has("programs") ? find(u.data.getAsJsonArray("programs"), "idworkout", idworkout) : null;
    }

    /** The chosen weekdays of the answers ("1,3,5"), or Monday, Wednesday and Friday. */
    static String trainingDays(BackendStandIn.User u) {
        List<Integer> days = u.data.has("workoutAnswers") && u.data.getAsJsonObject("workoutAnswers").has("num_days")
                ? ints(u.data.getAsJsonObject("workoutAnswers").getAsJsonArray("num_days")) : new ArrayList<>();
        return days.isEmpty() ? "1,3,5" : joinDays(new TreeSet<>(days));
    }

    static String joinDays(TreeSet<Integer> days) {
        StringBuilder sb = new StringBuilder();
        for (Integer d : days) sb.append(sb.length() == 0 ? "" : ",").append(d);
        return sb.toString();
    }

    private static BackendStandIn.Reply createFromPlan(BackendStandIn b, BackendStandIn.Request r) {
        JsonObject plan = Programs.plan(b, r.getInt("id", -1));
        if (plan == null) return message(404, "No such program.");
        JsonObject p = createProgram(b, r.user, plan);
        return ok(Programs.card(p));
    }

    /**
     * A program of the plan on the answered weekdays, replacing the one at the same place. It ends
     * after the plan's weeks, or sooner with the user's workout subscription or trial (Programs.renew).
     */
    static JsonObject createProgram(BackendStandIn b, BackendStandIn.User u, JsonObject plan) {
        String days = trainingDays(u);
        int weeks = plan.get("weeks").getAsInt(), place = plan.get("location").getAsInt();
        JsonObject answers = u.data.has("workoutAnswers") ? u.data.getAsJsonObject("workoutAnswers") : new JsonObject();
        JsonObject p = new JsonObject();
        p.addProperty("idworkout", nextId(u, "nextWorkoutId", 1));
        p.add("idplan", plan.get("id"));
        p.add("title", plan.get("title"));
        p.add("image", plan.get("image"));
        p.addProperty("workout_place", place);
        p.addProperty("day", 1);
        p.addProperty("weeks", weeks);
        p.addProperty("days", weeks * days.split(",").length);
        p.addProperty("trainingDays", days);
        p.addProperty("start", LocalDate.now().toString());
        p.addProperty("goal", u.goal);
        p.addProperty("time", num(answers, "time", 1));
        if (answers.has("target")) p.add("target", answers.get("target"));
        JsonArray programs = list(u, "programs");
        for (int i = programs.size() - 1; i >= 0; i--) {
            if (programs.get(i).getAsJsonObject().get("workout_place").getAsInt() == place) programs.remove(i);
        }
        programs.add(p);
        Programs.renew(u);
        return p;
    }

    /** New weekdays; the program keeps its weeks, so its number of sessions follows the days. */
    private static BackendStandIn.Reply editDays(BackendStandIn.Request r) {
        JsonObject p = program(r.user, r.getInt("id", -1));
        if (p == null) return message(404, "No such program.");
        List<Integer> days = ints(r.all("days[]"));
        if (days.isEmpty() || days.size() > 6 || days.stream().anyMatch(d -> d < 1 || d > 7)) {
            return AccountApi.invalid("days", "Choose one to six training days.");
        }
        TreeSet<Integer> sorted = new TreeSet<>(days);
        p.addProperty("trainingDays", joinDays(sorted));
        p.addProperty("days", Math.max(p.get("day").getAsInt(), p.get("weeks").getAsInt() * sorted.size()));
        return message(200, "Your training days are saved.");
    }

    /** The muscles of a program day: the plan's split, in turn. */
    static List<Integer> focus(BackendStandIn b, JsonObject p, int day) {
        JsonArray split = planDetail(b, p.get("idplan").getAsInt()).getAsJsonArray("split");
        return ints(split.get(Math.floorMod(day - 1, split.size())).getAsJsonArray());
    }

    /** A session can't be had of no program, an ended one or one whose days are all done. */
    static BackendStandIn.Reply refuse(JsonObject p) {
        if (p == null) return message(404, "No such program.");
        if (Programs.card(p).get("expired").getAsBoolean()) return message(403, "Your program has expired. Renew it to go on training.");
        if (p.get("day").getAsInt() > p.get("days").getAsInt()) return message(403, "You have completed this program.");
        return null;
    }

    /** A finished session of a program day moves the program to its next day. */
    private static BackendStandIn.Reply saveSession(BackendStandIn.Request r, String kind) {
        JsonObject log = new JsonObject();
        log.addProperty("kind", kind);
        String id = r.get("idworkout");
        if (id != null) log.addProperty("idworkout", r.getInt("idworkout", -1));
        log.addProperty("day", r.getInt("day", 0));
        log.addProperty("category", r.getInt("category", 0));
        log.addProperty("calories", r.get("calories") == null ? "0" : r.get("calories"));
        log.addProperty("date", LocalDate.now().toString());
        JsonObject p = id == null ? null : program(r.user, r.getInt("idworkout", -1));
        if (id != null && p == null) return message(404, "No such program.");
        list(r.user, "workoutLogs").add(log);
        JsonObject o = new JsonObject();
        o.addProperty("message", "Saved.");
        if (p != null) {
            int day = p.get("day").getAsInt();
            if (r.getInt("day", -1) == day && day <= p.get("days").getAsInt()) p.addProperty("day", day + 1);
            p.addProperty("lastSession", LocalDate.now().toString());
            o.add("day", p.get("day"));
        }
        return ok(o);
    }

    // ---- WODs ----

    /**
     * The WODs of a session: one warm-up, then one training WOD per time category (20, 40, 90
     * minutes), those that work the chosen muscles first, the chosen protocol next, varied by day.
     */
    static JsonObject wodSession(BackendStandIn b, BackendStandIn.User u, int idworkout, int place, List<Integer> muscles,
                                 int day, int category, int protocol) {
        JsonObject o = new JsonObject();
        JsonArray warmup = new JsonArray(), training = new JsonArray();
        int calories = 0;
        for (JsonObject wod : pick(b, place, muscles, protocol, day, true, 1)) {
            JsonObject w = wodJson(b, u, wod, newInstance(u, wod, idworkout, day));
            calories += w.get("calories").getAsInt();
            warmup.add(w);
        }
        for (JsonObject wod : pick(b, place, muscles, protocol, day, false, Math.max(1, Math.min(3, category)))) {
            JsonObject w = wodJson(b, u, wod, newInstance(u, wod, idworkout, day));
            calories += w.get("calories").getAsInt();
            training.add(w);
        }
        o.addProperty("burnt_calories", String.valueOf(calories));
        o.addProperty("day", day);
        o.addProperty("muscles", muscleNames(b, muscles));
        o.add("warmup", warmup);
        o.add("training", training);
        return o;
    }

    static List<JsonObject> pick(BackendStandIn b, int place, List<Integer> muscles, int protocol, int day, boolean warmup, int count) {
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("wods")) {
            JsonObject w = e.getAsJsonObject();
            if (w.has("track") || w.has("warmup") != warmup || !ints(w.getAsJsonArray("places")).contains(place)) continue;
            candidates.add(w);
        }
        candidates.sort(Comparator.comparingInt((JsonObject w) -> -(overlap(w.getAsJsonArray("muscles"), muscles) * 2
                        + (w.get("protocol").getAsInt() == protocol ? 1 : 0)))
                .thenComparingInt(w -> Math.floorMod(w.get("id").getAsInt() * 7 + day, 11)));
        return candidates.subList(0, Math.min(count, candidates.size()));
    }

    static int newInstance(BackendStandIn.User u, JsonObject wod, int idworkout, int day) {
        int id = nextId(u, "nextWodInstance", 1001);
        JsonObject inst = new JsonObject();
        inst.add("idwod", wod.get("id"));
        inst.addProperty("idworkout", idworkout);
        inst.addProperty("day", day);
        inst.addProperty("status", 0);
        map(u, "wodInstances").add(String.valueOf(id), inst);
        return id;
    }

    static JsonObject instance(BackendStandIn.User u, int id) {
        return map(u, "wodInstances").has(String.valueOf(id)) ? map(u, "wodInstances").getAsJsonObject(String.valueOf(id)) : null;
    }

    /**
     * A WOD as the player reads it (WodExercise with SubExercises). Reps and times follow the
     * user's feedback on this WOD; a performance WOD's reps follow the user's answer and session.
     */
    static JsonObject wodJson(BackendStandIn b, BackendStandIn.User u, JsonObject wod, Integer instanceId) {
        int id = wod.get("id").getAsInt(), rounds = wod.get("rounds").getAsInt(), restInRounds = wod.get("restInRounds").getAsInt();
        double factor = 1 + 0.1 * num(map(u, "wodLevels"), String.valueOf(id), 0);
        Integer performanceReps = null;
        if (wod.has("track")) {
            JsonObject t = find(b.seed.getAsJsonArray("performanceTracks"), "id", wod.get("track").getAsInt()), s = trackState(b, u, t);
            int answer = num(s, "answer", t.get("defaultAnswer").getAsInt()), session = s.get("completed").getAsInt() + 1;
            performanceReps = (int) Math.max(1, Math.round(answer * wod.get("repsPercent").getAsInt() / 100.0 * (1 + 0.05 * (session - 1))));
            factor = 1;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        if (instanceId != null) o.addProperty("idworkoutwod", instanceId);
        else o.addProperty("idfreewod", id);
        for (String k : new String[]{"title", "description", "instructions", "image"}) o.add(k, wod.get(k));
        o.add("typeDescription", wod.get("instructions"));
        o.add("type", wod.get("protocol"));
        o.addProperty("rounds", rounds);
        o.addProperty("restInRounds", restInRounds);
        o.addProperty("rest", restInRounds);
        o.addProperty("status", instanceId != null && num(instance(u, instanceId), "status", 0) == 2);
        JsonArray exercises = new JsonArray();
        int roundSeconds = 0;
        double kcal = 0;
        for (JsonElement e : wod.getAsJsonArray("exercises")) {
            JsonObject item = e.getAsJsonObject(), ex = exercise(b, item.get("idexercise").getAsInt()), s = new JsonObject();
            s.add("idexercise", ex.get("id"));
            s.add("name", ex.get("name"));
            s.add("icon", ex.get("icon"));
            s.add("video", ex.get("video"));
            s.add("type", ex.get("type"));
            s.add("weight", item.get("weight"));
            s.add("rest", item.get("rest"));
            if (item.has("time")) {
                int time = (int) Math.max(5, Math.round(item.get("time").getAsInt() * factor));
                s.addProperty("time", time);
                roundSeconds += time;
                kcal += time * ex.get("kcal").getAsDouble();
            } else {
                int reps = performanceReps != null ? performanceReps : (int) Math.max(1, Math.round(item.get("reps").getAsInt() * factor));
                s.addProperty("reps", reps);
                s.addProperty("count", reps);
                roundSeconds += reps * 3;
                kcal += reps * ex.get("kcal").getAsDouble() * (item.get("weight").getAsDouble() > 0 ? 1.3 : 1);
            }
            roundSeconds += item.get("rest").getAsInt();
            exercises.add(s);
        }
        o.add("exercises", exercises);
        int seconds = roundSeconds * rounds + restInRounds * (rounds - 1);
        o.addProperty("duration", Math.max(1, (seconds + 59) / 60) + " min");
        o.addProperty("calories", (int) Math.round(kcal * rounds));
        JsonArray notes = new JsonArray();
        notes.add(rounds + (rounds == 1 ? " round" : " rounds") + (restInRounds > 0 ? ", " + restInRounds + " s rest between rounds" : "") + ".");
        o.add("startNote", notes);
        return o;
    }

    /** Too easy (1) makes the WOD harder next time, too hard (3) easier; the WOD is answered as it now is. */
    private static BackendStandIn.Reply feedback(BackendStandIn b, BackendStandIn.Request r) {
        int id = r.getInt("id", -1);
        JsonObject inst = instance(r.user, id);
        JsonObject wod = find(b.seed.getAsJsonArray("wods"), "id", inst != null ? inst.get("idwod").getAsInt() : id);
        if (wod == null || r.json == null) return message(404, "No such WOD.");
        int feedback = num(r.json, "feedback", 2);
        if (feedback < 1 || feedback > 3) return AccountApi.invalid("feedback", "Tell us how the WOD felt.");
        if (inst != null) {
            inst.addProperty("feedback", feedback);
            for (String k : new String[]{"duration", "rounds"}) if (r.json.has(k)) inst.add(k, r.json.get(k));
        }
        JsonObject levels = map(r.user, "wodLevels");
        String key = wod.get("id").getAsString();
        levels.addProperty(key, Math.max(-3, Math.min(3, num(levels, key, 0) + (feedback == 1 ? 1 : feedback == 3 ? -1 : 0))));
        return ok(wodJson(b, r.user, wod, inst != null ? id : null));
    }

    // ---- the coached v2 session ----

    /** A program day's exercises (ExerciseParent): warm-up, training, tabata and cardio, with the sets done. */
    private static BackendStandIn.Reply exercises(BackendStandIn b, BackendStandIn.Request r, List<Integer> muscles) {
        JsonObject p = program(r.user, r.getInt("id", -1));
        if (p == null) return message(404, "No such program.");
        if (Programs.card(p).get("expired").getAsBoolean()) return message(403, "Your program has expired. Renew it to go on training.");
        int day = r.getInt("day", p.get("day").getAsInt()), goal = num(p, "goal", 3), place = p.get("workout_place").getAsInt();
        List<Integer> focus = muscles == null || muscles.isEmpty() ? focus(b, p, day) : muscles;
        boolean cardio = muscles == null ? focus.contains(9) || goal == 1 : "true".equals(r.get("cardio")) || "1".equals(r.get("cardio"));
        // ids: program, day, section (warm-up, training, tabata, cardio) and exercise
        int base = (p.get("idworkout").getAsInt() * 1000 + day) * 400;
        JsonArray done = list(r.user, "doneExercises");
        JsonObject o = new JsonObject();
        JsonArray warmUp = new JsonArray(), training = new JsonArray(), tabata = new JsonArray(), cardioList = new JsonArray();
        double[] kcal = {0};
        boolean workout = day <= p.get("days").getAsInt();
        if (workout) {
            warmUp.add(training(b, exercise(b, 19), base + 19, done, 1, 0, 60, 15, kcal));
            warmUp.add(training(b, exercise(b, 26), base + 26, done, 1, 0, 30, 15, kcal));
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("exercises")) {
                JsonObject ex = e.getAsJsonObject();
                List<Integer> own = ints(ex.getAsJsonArray("muscles"));
                if (ex.get("warmupOnly").getAsBoolean() || !ints(ex.getAsJsonArray("places")).contains(place)
                        || own.equals(List.of(9)) || !overlaps(ex.getAsJsonArray("muscles"), focus)) continue;
                chosen.add(ex);
            }
            chosen.sort(Comparator.comparingInt((JsonObject ex) -> -overlap(ex.getAsJsonArray("muscles"), focus))
                    .thenComparingInt(ex -> Math.floorMod(ex.get("id").getAsInt() * 5 + day, 13)));
            int sets = goal == 2 ? 4 : 3, reps = goal == 1 ? 15 : goal == 2 ? 8 : 12, rest = goal == 1 ? 30 : goal == 2 ? 90 : 60;
            for (JsonObject ex : chosen.subList(0, Math.min(4, chosen.size()))) {
                boolean timed = ex.get("type").getAsInt() == 2;
                training.add(training(b, ex, base + 100 + ex.get("id").getAsInt(), done, sets, timed ? 0 : reps, timed ? (goal == 1 ? 45 : 30) : 0, rest, kcal));
            }
            if (goal == 1) {
                tabata.add(training(b, exercise(b, 18), base + 200 + 18, done, 8, 0, 20, 10, kcal));
            }
            if (cardio) {
                JsonObject ex = exercise(b, place == 1 ? 21 : 22);
                int time = goal == 1 ? 900 : 600;
                JsonObject t = training(b, ex, base + 300 + ex.get("id").getAsInt(), done, 1, 0, time, 10, kcal);
                t.addProperty("time", time);
                cardioList.add(t);
            }
            o.addProperty("burnt_calories", String.valueOf(Math.round(kcal[0])));
        }
        o.add("warmUp", warmUp);
        o.add("training", training);
        o.add("tabata", tabata);
        o.add("cardio", cardioList);
        o.addProperty("day", String.valueOf(day));
        o.addProperty("workout", workout);
        return ok(o);
    }

    /** One exercise of a v2 session (Training) with its sets (Series_); time 0 means counted in reps. */
    static JsonObject training(BackendStandIn b, JsonObject ex, int id, JsonArray done, int sets, int reps, int time, int rest, double[] kcal) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.add("idexercise", ex.get("id"));
        t.add("exercise", ex.get("name"));
        t.add("image", ex.get("icon"));
        JsonArray videos = new JsonArray();
        videos.add(ex.get("video"));
        t.add("videos", videos);
        t.addProperty("time", time);
        JsonArray targets = new JsonArray();
        for (String name : muscleNames(b, ints(ex.getAsJsonArray("muscles"))).split(", ")) targets.add(name);
        t.add("targetMuscle", targets);
        t.addProperty("status", done.contains(new JsonPrimitive(id)) ? "done" : "todo");
        boolean home = ints(ex.getAsJsonArray("places")).contains(2);
        JsonArray series = new JsonArray();
        for (int i = 1; i <= sets; i++) {
            JsonObject s = new JsonObject(), pace = new JsonObject();
            s.addProperty("serie", String.valueOf(i));
            s.addProperty("repetition", String.valueOf(reps));
            s.addProperty("load", time > 0 || home ? "Body weight" : reps <= 8 ? "75% of your max" : "60% of your max");
            s.addProperty("time", time);
            s.addProperty("break", rest);
            pace.addProperty("rhythm", reps > 0 && reps <= 8 ? "3-1-1" : "2-0-2");
            pace.addProperty("frequency", reps >= 15 ? "fast" : "controlled");
            s.add("executionPace", pace);
            series.add(s);
            kcal[0] += time > 0 ? time * ex.get("kcal").getAsDouble() : reps * ex.get("kcal").getAsDouble();
        }
        t.add("series", series);
        return t;
    }

    // ---- performance tracks ----

    /** The user's progress on a track: answer, current part (1-based), sessions completed in it, results. */
    static JsonObject trackState(BackendStandIn b, BackendStandIn.User u, JsonObject t) {
        JsonObject all = map(u, "performance");
        String key = t.get("id").getAsString();
        if (!all.has(key)) {
            JsonObject s = new JsonObject();
            s.addProperty("part", 1);
            s.addProperty("completed", 0);
            s.add("results", new JsonArray());
            all.add(key, s);
        }
        return all.getAsJsonObject(key);
    }

    /** The first part whose maximum covers the answer (the most one can do), or the last part. */
    static int partFor(JsonObject t, int answer) {
        JsonArray parts = t.getAsJsonArray("parts");
        for (int i = 0; i < parts.size(); i++) {
            JsonObject p = parts.get(i).getAsJsonObject();
            if (!p.has("maxAnswer") || answer <= p.get("maxAnswer").getAsInt()) return i + 1;
        }
        return parts.size();
    }

    static JsonObject currentPart(JsonObject t, JsonObject s) {
        return t.getAsJsonArray("parts").get(s.get("part").getAsInt() - 1).getAsJsonObject();
    }

    static JsonObject sessionDetails(BackendStandIn b, BackendStandIn.User u, JsonObject t) {
        JsonObject s = trackState(b, u, t), part = currentPart(t, s), session = new JsonObject(), o = new JsonObject();
        int completed = s.get("completed").getAsInt(), next = Math.min(completed + 1, part.get("sessions").getAsInt());
        List<Integer> wods = ints(part.getAsJsonArray("wods"));
        session.addProperty("session", next);
        session.addProperty("idwod", wods.get((next - 1) % wods.size()));
        session.add("idwod2", part.get("easierWod"));
        o.add("partId", part.get("id"));
        o.add("title", part.get("title"));
        o.add("part", part.get("part"));
        o.add("session", session);
        o.add("round", part.get("round"));
        o.add("difficulty", part.get("difficulty"));
        o.add("image", part.get("image"));
        o.addProperty("sessionsCompleted", completed);
        o.add("totalSessions", part.get("sessions"));
        if (s.has("last")) o.add("lastSessionDone", s.get("last"));
        return o;
    }

    /** A done session (status 1) of the current part counts; after the last session the next part begins. */
    private static BackendStandIn.Reply savePerformance(BackendStandIn b, BackendStandIn.Request r) {
        JsonObject t = r.json == null ? null : find(b.seed.getAsJsonArray("performanceTracks"), "id", num(r.json, "track", -1));
        if (t == null) return message(404, "No such track.");
        int status = num(r.json, "status", 0);
        if (status != 1 && status != 2) return AccountApi.invalid("status", "Unknown session status.");
        JsonObject s = trackState(b, r.user, t), part = currentPart(t, s), result = r.json.deepCopy();
        result.addProperty("date", LocalDate.now().toString());
        s.getAsJsonArray("results").add(result);
        int completed = s.get("completed").getAsInt();
        if (status == 1 && num(r.json, "part", -1) == part.get("id").getAsInt() && num(r.json, "session", -1) == completed + 1) {
            completed++;
            s.addProperty("last", LocalDate.now().toString());
            if (completed >= part.get("sessions").getAsInt()) {
                completed = 0;
                s.addProperty("part", Math.min(s.get("part").getAsInt() + 1, t.getAsJsonArray("parts").size()));
                s.addProperty("partsDone", num(s, "partsDone", 0) + 1);
            }
            s.addProperty("completed", completed);
        }
        return message(200, "Saved.");
    }

    static JsonObject trackResult(BackendStandIn b, BackendStandIn.User u, JsonObject t) {
        JsonObject s = trackState(b, u, t), part = currentPart(t, s), o = new JsonObject();
        for (String k : new String[]{"id", "title", "splashImage", "miniatureImage", "resultImage"}) o.add(k, t.get(k));
        if (s.has("answer")) o.add("answer", s.get("answer"));
        int completed = s.get("completed").getAsInt(), total = part.get("sessions").getAsInt(), easier = 0;
        for (JsonElement e : s.getAsJsonArray("results")) if (num(e.getAsJsonObject(), "status", 0) == 2) easier++;
        o.addProperty("successMessage", completed == 0 && num(s, "partsDone", 0) > 0
                ? "You finished a part of " + t.get("title").getAsString() + "! Next: " + part.get("title").getAsString() + "."
                : "Well done! " + completed + " of " + total + " sessions of " + part.get("title").getAsString() + " completed.");
        o.addProperty("failureMessage", "Session " + (completed + 1) + " of " + part.get("title").getAsString()
                + " was too hard today (easier workouts taken on this track: " + easier + "). Rest, then try it again.");
        return o;
    }
}
