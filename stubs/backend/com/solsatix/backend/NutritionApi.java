// Part of the backend stand-in: nutrition and recipes. The questionnaire and the daily target worked
// out from the answers and the profile; the meals of the day and what the user puts in them (a recipe,
// products, add-ons, scanned products); the recipe catalogue with search and paging; the recipe plans,
// their meals and grocery list; the meals and allergies the user chose; recipe ratings.
package com.solsatix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.solsatix.backend.BackendStandIn.message;
import static com.solsatix.backend.BackendStandIn.ok;

final class NutritionApi {
    /** The questionnaire's questions whose options are the meals and the allergies of the catalogue. */
    private static final int MEALS_QUESTION = 3, ALLERGY_QUESTION = 4;
    private static final String[] ORIGINS = {"protein", "carb", "fat", "external"};

    private NutritionApi() {
    }

    static void register(BackendStandIn b) {
        b.route("GET", "v2/nutrition/questions", true, r -> ok(questions(b, r.user)));
        b.route("POST", "v2/nutrition/answers/save", true, r -> saveAnswers(b, r));
        b.route("GET", "v2/nutrition/program", true, r -> hasProgram(r.user) ? ok(targetJson(b, r.user))
                : message(404, "Answer the nutrition questions first."));
        b.route("GET", "v2/nutrition/meals/{id}", true, r -> ownProgram(r.user, r.get("id")) ? ok(mealsList(b, r.user)) : noProgram());
        b.route("GET", "v2/nutrition/{id}/session/{meal}", true, r -> {
            int meal = meal(b, r.get("meal"));
            if (!ownProgram(r.user, r.get("id")) || meal < 0) return noProgram();
            return ok(session(b, r.user, meal));
        });
        b.route("GET", "v2/nutrition/{id}/meals", true, r -> ownProgram(r.user, r.get("id"))
                ? ok(question(b, r.user, MEALS_QUESTION)) : noProgram());
        b.route("POST", "v2/nutrition/{id}/meals", true, r -> ownProgram(r.user, r.get("id")) ? saveMeals(b, r) : noProgram());
        b.route("GET", "v2/nutrition/user-allergies", true, r -> ok(question(b, r.user, ALLERGY_QUESTION)));
        b.route("POST", "v2/nutrition/user-allergies", true, r -> {
            JsonArray chosen = new JsonArray();
            for (String v : r.all("allergies[]")) {
                if (find(b, "nutritionAllergies", "value", v) == null) return AccountApi.invalid("allergies", "Unknown allergy.");
                chosen.add(Integer.parseInt(v));
            }
            r.user.data.add("nutritionAllergies", chosen);
            return message(200, "Your allergies are saved.");
        });
        b.route("DELETE", "v2/nutrition/product/{id}", true, r -> {
            for (Map.Entry<String, JsonElement> m : today(r.user).entrySet()) {
                JsonArray items = arr(m.getValue().getAsJsonObject(), "items");
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getAsJsonObject().get("id").getAsString().equals(r.get("id"))) {
                        items.remove(i);
                        return message(200, "The product was removed from your meal.");
                    }
                }
            }
            return message(404, "This product is not in your meals of today.");
        });
        b.route("DELETE", "v2/nutrition/recipe/{recipeid}/meal/{meal}", true, r -> {
            int meal = meal(b, r.get("meal"));
            JsonObject m = meal < 0 ? null : todayMeal(r.user, meal);
            if (m == null || !m.has("recipe") || !m.get("recipe").getAsString().equals(r.get("recipeid"))) {
                return message(404, "This recipe is not in your meal.");
            }
            m.remove("recipe");
            m.remove("factor");
            return message(200, "The recipe was removed from your meal.");
        });
        b.route("GET", "v2/nutrition/{id}/{meal}/products", true, r -> {
            int meal = meal(b, r.get("meal"));
            if (!ownProgram(r.user, r.get("id")) || meal < 0) return noProgram();
            return ok(products(b, r.user, meal));
        });
        b.route("POST", "v2/nutrition/meal/{meal}", true, r -> {
            int meal = meal(b, r.get("meal"));
            List<JsonObject> items = items(b, r.json);
            if (meal < 0 || items == null) return AccountApi.invalid("id", "Unknown meal or product.");
            resolvePortions(b, r.user, meal, items);
            JsonArray out = new JsonArray();
            for (JsonObject i : items) out.add(detail(b, r.user, meal, i));
            return ok(out);
        });
        b.route("POST", "v2/nutrition/{meal}/products", true, r -> {
            int meal = meal(b, r.get("meal"));
            List<JsonObject> items = items(b, r.json);
            if (meal < 0 || items == null) return AccountApi.invalid("id", "Unknown meal or product.");
            resolvePortions(b, r.user, meal, items);
            JsonObject m = todayMeal(r.user, meal);
            JsonArray kept = new JsonArray();
            for (JsonElement e : arr(m, "items")) {
                if (e.getAsJsonObject().get("extra").getAsInt() == 1) kept.add(e);
            }
            int before = kept.size();
            for (JsonObject i : items) {
                if (i.get("portion").getAsInt() > 0) kept.add(store(r.user, i, 0));
            }
            if (kept.size() == before) return AccountApi.invalid("portion", "Choose at least one product for your meal.");
            m.remove("recipe");
            m.remove("factor");
            m.add("items", kept);
            return message(200, "Your meal is saved.");
        });
        b.route("GET", "v2/nutrition/list-all-products", true, r -> {
            JsonArray out = new JsonArray();
            Set<Integer> allergies = allergies(r.user);
            for (JsonElement e : b.seed.getAsJsonArray("nutritionProducts")) {
                JsonObject p = e.getAsJsonObject();
                if (allergic(p, allergies)) continue;
                JsonObject o = new JsonObject();
                o.add("id", p.get("idproduct"));
                o.add("name", p.get("name"));
                o.add("icon", p.get("icon"));
                out.add(o);
            }
            return ok(out);
        });
        b.route("GET", "v2/nutrition/product/{id}/meal/{meal}/extra", true, r -> {
            int meal = meal(b, r.get("meal"));
            if (meal < 0 || find(b, "nutritionProducts", "idproduct", r.get("id")) == null) return message(404, "No such product.");
            JsonObject i = item(r.get("id"), false, 1, -1, "");
            i.addProperty("default", 1);
            return ok(detail(b, r.user, meal, i));
        });
        b.route("POST", "v2/nutrition/product", true, r -> {
            JsonObject j = r.json == null ? new JsonObject() : r.json;
            int meal = j.has("meal") && !j.get("meal").isJsonNull() ? meal(b, j.get("meal").getAsString()) : -1;
            boolean external = j.has("external") && j.get("external").getAsBoolean();
            String id = j.has("id") ? j.get("id").getAsString() : "";
            int portion = j.has("portion") ? j.get("portion").getAsInt() : 0;
            if (external && portion == -1) portion = 1;  // the scanned unit's default portion, as the scan reply gives it
            JsonObject i = item(id, external, portion, j.has("unit") ? j.get("unit").getAsInt() : -1, "");
            if (meal < 0 || !known(b, i)) return AccountApi.invalid("id", "Unknown meal or product.");
            if (portion < 1) return AccountApi.invalid("portion", "Choose a portion.");
            i.addProperty("origin", origin(b, i));
            arr(todayMeal(r.user, meal), "items").add(store(r.user, i, 1));
            return message(200, "The product was added to your meal.");
        });
        b.route("GET", "v2/nutrition/scanned-item/{code}", true, r -> {
            JsonObject p = find(b, "nutritionScanProducts", "barcode", r.get("code"));
            JsonObject o = new JsonObject();
            o.addProperty("status", p != null);
            if (p == null) return ok(o);
            for (String k : new String[]{"idproduct", "title", "brand", "color", "healthText"}) o.add(k, p.get(k));
            o.addProperty("image", b.imageBase("nutrition") + p.get("image").getAsString());
            for (String k : new String[]{"calories", "proteins", "carbs", "fat"}) o.addProperty(k, fmt(p.get(k).getAsDouble()));
            JsonArray units = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("units")) {
                JsonObject unit = new JsonObject();
                unit.add("id", e.getAsJsonObject().get("id"));
                unit.add("name", e.getAsJsonObject().get("name"));
                unit.addProperty("portion", 1);
                unit.add("maxPortion", e.getAsJsonObject().get("maxPortion"));
                units.add(unit);
            }
            o.add("units", units);
            return ok(o);
        });
        b.route("GET", "v2/nutrition/recipes/{meal}/type/{id}", true, r -> ok(recipeList(b, r)));
        b.route("GET", "v2/nutrition/{id}/recipe/{recipeid}/meal/{mealID}", true, r -> {
            int meal = meal(b, r.get("mealID"));
            JsonObject recipe = find(b, "recipes", "idrecipe", r.get("recipeid"));
            if (!ownProgram(r.user, r.get("id")) || meal < 0 || recipe == null) return message(404, "No such recipe.");
            if (recipe.get("premium").getAsInt() == 1 && !nutritionActive(b, r.user)) return premiumOnly();
            return ok(recipeDetail(b, r.user, recipe, meal));
        });
        b.route("POST", "v2/nutrition/{id}/recipe/{recipeid}/meal/{mealID}", true, r -> {
            int meal = meal(b, r.get("mealID"));
            JsonObject recipe = find(b, "recipes", "idrecipe", r.get("recipeid"));
            if (!ownProgram(r.user, r.get("id")) || meal < 0 || recipe == null) return message(404, "No such recipe.");
            if (recipe.get("premium").getAsInt() == 1 && !nutritionActive(b, r.user)) return premiumOnly();
            JsonObject m = todayMeal(r.user, meal);
            JsonArray kept = new JsonArray();
            for (JsonElement e : arr(m, "items")) {
                if (e.getAsJsonObject().get("extra").getAsInt() == 1) kept.add(e);
            }
            m.add("items", kept);
            m.add("recipe", recipe.get("idrecipe"));
            m.addProperty("factor", factor(b, r.user, recipe, meal));
            return message(200, "The recipe was added to your meal.");
        });
        b.route("POST", "v2/nutrition/recipe/rating", true, r -> {
            int rating = r.getInt("rating", 0);
            if (r.get("idrecipe") == null || find(b, "recipes", "idrecipe", r.get("idrecipe")) == null) {
                return AccountApi.invalid("idrecipe", "Unknown recipe.");
            }
            if (rating < 1 || rating > 5) return AccountApi.invalid("rating", "Give between one and five stars.");
            JsonObject o = new JsonObject();
            o.addProperty("idrecipe", Integer.parseInt(r.get("idrecipe")));
            o.addProperty("rating", rating);
            o.addProperty("note", r.get("note") == null ? "" : r.get("note"));
            o.addProperty("date", LocalDate.now().toString());
            arr(r.user.data, "recipeRatings").add(o);
            return message(200, "Thank you for your rating.");
        });

        // recipe plans; the fixed paths come before v3/nutritionplan/{id}
        b.route("GET", "v3/nutritionplan", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : b.seed.getAsJsonArray("recipePlans")) {
                JsonArray plans = new JsonArray();
                for (JsonElement e : c.getAsJsonObject().getAsJsonArray("plans")) {
                    JsonObject p = e.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("idplan", p.get("idplan").getAsString());
                    for (String k : new String[]{"title", "weeks", "image"}) o.add(k, p.get(k));
                    plans.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("title", c.getAsJsonObject().get("title"));
                o.add("plans", plans);
                out.add(o);
            }
            return ok(out);
        });
        b.route("GET", "v3/nutritionplan/recommended", true, r -> {
            if (!hasProgram(r.user)) return message(404, "Answer the nutrition questions first.");
            int goal = answer(r.user, "1", r.user.goal);
            JsonObject best = null;
            for (JsonObject p : plans(b)) {
                if (best == null || contains(p.getAsJsonArray("goals"), goal) && !contains(best.getAsJsonArray("goals"), goal)) best = p;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", best.get("idplan").getAsInt());
            o.add("title", best.get("title"));
            o.add("image", best.get("image"));
            return ok(o);
        });
        b.route("GET", "v3/nutritionplan/meals", true, r -> {
            JsonObject plan = currentPlan(b, r.user);
            if (plan == null) return message(404, "Choose a recipe plan first.");
            JsonArray out = new JsonArray();
            String[] words = {"Very easy", "Easy", "Medium", "Hard", "Expert"};
            for (JsonElement e : b.seed.getAsJsonArray("nutritionMeals")) {
                int meal = e.getAsJsonObject().get("value").getAsInt();
                JsonObject recipe = chosenMeals(b, r.user).contains(meal) ? planRecipe(b, r.user, plan, meal, LocalDate.now()) : null;
                if (recipe == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("mealIndex", String.valueOf(meal));
                o.addProperty("idrecipe", recipe.get("idrecipe").getAsString());
                o.add("title", recipe.get("title"));
                o.add("meal", e.getAsJsonObject().get("label"));
                o.addProperty("calories", Math.round(recipe.get("calories").getAsDouble() * factor(b, r.user, recipe, meal)) + " kcal");
                o.add("time", recipe.get("time"));
                o.addProperty("difficulty", words[Math.max(1, Math.min(5, recipe.get("difficulty").getAsInt())) - 1]);
                o.add("image", recipe.get("image"));
                out.add(o);
            }
            return ok(out);
        });
        b.route("GET", "v3/nutritionplan/grocery-timespans", true, r -> {
            JsonObject o = new JsonObject();
            o.add("times", b.seedArray("groceryTimespans"));
            return ok(o);
        });
        b.route("GET", "v3/nutritionplan/{id}", true, r -> {
            JsonObject p = plan(b, r.get("id"));
            if (p == null) return message(404, "No such recipe plan.");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"title", "title2", "title3", "description", "image", "description2"}) o.add(k, p.get(k).deepCopy());
            return ok(o);
        });
        b.route("POST", "v3/nutritionplan/{id}/save", true, r -> {
            JsonObject p = plan(b, r.get("id"));
            if (p == null) return message(404, "No such recipe plan.");
            if (!nutritionActive(b, r.user)) return message(403, "A nutrition subscription is needed to follow a recipe plan.");
            r.user.data.addProperty("nutritionPlanId", p.get("idplan").getAsInt());
            r.user.data.addProperty("nutritionPlanStart", LocalDate.now().toString());
            return message(200, "You now follow " + p.get("title").getAsString() + ".");
        });
        b.route("GET", "v3/nutritionplan/{id}/grocery", true, r -> {
            JsonObject plan = currentPlan(b, r.user);
            boolean mine = ownProgram(r.user, r.get("id")) || plan != null && plan.get("idplan").getAsString().equals(r.get("id"));
            if (plan == null || !mine) return message(404, "Choose a recipe plan first.");
            return ok(grocery(b, r.user, plan, Math.max(1, Math.min(28, r.getInt("time", 7)))));
        });
    }

    // ---- the program, the questionnaire and the target ----

    private static boolean hasProgram(BackendStandIn.User u) {
        return u.data.has("nutritionAnswers");
    }

    /** The id of the user's nutrition program; it stays the same when the questions are answered again. */
    static int programId(BackendStandIn.User u) {
        return 1000 + u.id;
    }

    private static boolean ownProgram(BackendStandIn.User u, String id) {
        return hasProgram(u) && String.valueOf(programId(u)).equals(id);
    }

    private static BackendStandIn.Reply noProgram() {
        return message(404, "No such nutrition program or meal.");
    }

    private static BackendStandIn.Reply premiumOnly() {
        return message(403, "This recipe is for nutrition members.");
    }

    private static JsonArray questions(BackendStandIn b, BackendStandIn.User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.seed.getAsJsonArray("nutritionQuestions")) {
            out.add(question(b, u, e.getAsJsonObject().get("id").getAsInt()));
        }
        return out;
    }

    /** A question of the catalogue with its options, those the user chose before marked selected. */
    private static JsonObject question(BackendStandIn b, BackendStandIn.User u, int id) {
        JsonObject q = find(b, "nutritionQuestions", "id", String.valueOf(id)).deepCopy();
        JsonArray options = new JsonArray();
        Set<Integer> chosen = id == MEALS_QUESTION ? chosenMeals(b, u) : id == ALLERGY_QUESTION ? allergies(u)
                : values(hasProgram(u) ? u.data.getAsJsonObject("nutritionAnswers").get(String.valueOf(id)) : null);
        if (id == MEALS_QUESTION) {
            for (JsonElement e : b.seed.getAsJsonArray("nutritionMeals")) {
                JsonObject m = e.getAsJsonObject();
                options.add(option(m.get("label").getAsString(), m.get("value").getAsInt(), m.get("important").getAsBoolean(), chosen));
            }
        } else if (id == ALLERGY_QUESTION) {
            for (JsonElement e : b.seed.getAsJsonArray("nutritionAllergies")) {
                JsonObject a = e.getAsJsonObject();
                options.add(option(a.get("name").getAsString(), a.get("value").getAsInt(), false, chosen));
            }
        } else {
            for (JsonElement e : q.getAsJsonArray("options")) {
                JsonObject o = e.getAsJsonObject();
                options.add(option(o.get("name").getAsString(), o.get("value").getAsInt(), false, chosen));
            }
        }
        q.add("options", options);
        return q;
    }

    private static JsonObject option(String name, int value, boolean important, Set<Integer> chosen) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        o.addProperty("important", important);
        o.addProperty("isSelected", chosen.contains(value));
        return o;
    }

    /** Keeps the answers; "11", "12" and "13" carry the weight, height and origin of the profile. */
    private static BackendStandIn.Reply saveAnswers(BackendStandIn b, BackendStandIn.Request r) {
        JsonObject a = r.json == null ? new JsonObject() : r.json;
        for (JsonElement e : questions(b, r.user)) {
            JsonObject q = e.getAsJsonObject();
            String id = q.get("id").getAsString();
            Set<Integer> given = values(a.get(id));
            if (q.get("required").getAsInt() == 1 && given.isEmpty()) {
                return AccountApi.invalid(id, "Please answer: " + q.get("question").getAsString());
            }
            if (q.has("minimumImportantRequired") && importantCount(q, given) < q.get("minimumImportantRequired").getAsInt()) {
                return AccountApi.invalid(id, "Choose at least " + q.get("minimumImportantRequired").getAsInt() + " main meals.");
            }
        }
        BackendStandIn.User u = r.user;
        if (number(a, "11") > 0) u.weight = (int) Math.round(number(a, "11"));
        if (number(a, "12") > 0) u.height = (int) Math.round(number(a, "12"));
        if (number(a, "13") > 0) {
            u.origin = (int) number(a, "13");
            u.data.addProperty("originChosen", true);
        }
        u.data.add("nutritionMeals", toArray(values(a.get(String.valueOf(MEALS_QUESTION)))));
        u.data.add("nutritionAllergies", toArray(values(a.get(String.valueOf(ALLERGY_QUESTION)))));
        if (!hasProgram(u)) u.data.addProperty("nutritionCreated", LocalDate.now().toString());
        u.data.add("nutritionAnswers", a.deepCopy());
        return message(200, "Your nutrition program is ready.");
    }

    private static int importantCount(JsonObject question, Set<Integer> given) {
        int n = 0;
        for (JsonElement e : question.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("important").getAsBoolean() && given.contains(o.get("value").getAsInt())) n++;
        }
        return n;
    }

    private static BackendStandIn.Reply saveMeals(BackendStandIn b, BackendStandIn.Request r) {
        Set<Integer> meals = new LinkedHashSet<>();
        for (String v : r.all("meals[]")) {
            if (meal(b, v) < 0) return AccountApi.invalid("meals", "Unknown meal.");
            meals.add(Integer.parseInt(v.trim()));
        }
        JsonObject q = question(b, r.user, MEALS_QUESTION);
        if (importantCount(q, meals) < q.get("minimumImportantRequired").getAsInt()) {
            return AccountApi.invalid("meals", "Choose at least " + q.get("minimumImportantRequired").getAsInt() + " main meals.");
        }
        r.user.data.add("nutritionMeals", toArray(meals));
        return message(200, "Your meals are saved.");
    }

    /** The answer to a one-choice question, or the fallback. */
    private static int answer(BackendStandIn.User u, String id, int fallback) {
        Set<Integer> v = values(hasProgram(u) ? u.data.getAsJsonObject("nutritionAnswers").get(id) : null);
        return v.isEmpty() ? fallback : v.iterator().next();
    }

    /** The day's target {calories, proteins, carbs, fat, basal calories, daily need}, from the answers and the profile. */
    private static double[] target(BackendStandIn.User u) {
        int goal = answer(u, "1", u.goal), activity = Math.max(1, Math.min(4, answer(u, "2", 2)));
        int age = 30;
        try {
            age = Period.between(LocalDate.parse(u.dob), LocalDate.now()).getYears();
        } catch (Exception e) {
            // no birth date: an adult's average
        }
        double basal = 10 * u.weight + 6.25 * u.height - 5 * age + (u.gender == 2 ? -161 : 5);
        double need = basal * new double[]{1.2, 1.375, 1.55, 1.725}[activity - 1];
        double calories = Math.round(need * (goal == 1 ? 0.8 : goal == 2 ? 1.1 : 1.0));
        double proteins = Math.round(u.weight * (goal == 1 || goal == 2 ? 2.0 : 1.6));
        double fat = Math.round(calories * 0.25 / 9);
        double carbs = Math.round((calories - proteins * 4 - fat * 9) / 4);
        return new double[]{calories, proteins, carbs, fat, Math.round(basal), need};
    }

    private static JsonObject targetJson(BackendStandIn b, BackendStandIn.User u) {
        double[] t = target(u), eaten = new double[4];
        int mealsEaten = 0;
        for (Map.Entry<String, JsonElement> m : today(u).entrySet()) {
            double[] n = mealTotals(b, m.getValue().getAsJsonObject());
            if (n[0] > 0) mealsEaten++;
            for (int i = 0; i < 4; i++) eaten[i] += n[i];
        }
        JsonObject o = new JsonObject();
        o.addProperty("idnutritiongoal", programId(u));
        o.addProperty("title", "Your daily target");
        o.addProperty("iduser", u.id);
        o.addProperty("total_calories", t[0]);
        o.addProperty("total_proteins", t[1]);
        o.addProperty("total_carbs", t[2]);
        o.addProperty("total_fat", t[3]);
        o.addProperty("total_meals", mealsEaten);
        o.addProperty("theoric_basal_calories", t[4]);
        o.addProperty("calories", Math.round(eaten[0]));
        o.addProperty("created", u.data.get("nutritionCreated").getAsString());
        o.addProperty("expired", nutritionExpired(b, u));
        // 7700 kcal make a kilogram; four weeks at the target's surplus or deficit
        o.addProperty("weightPrediction", "In four weeks: " + fmt(u.weight - (t[5] - t[0]) * 28 / 7700) + " kg");
        if (u.data.has("nutritionPlanId")) o.addProperty("idplan", u.data.get("nutritionPlanId").getAsString());
        JsonObject stats = new JsonObject();
        stats.addProperty("calories", String.valueOf(Math.round(eaten[0])));
        stats.addProperty("proteins", fmt(eaten[1]));
        stats.addProperty("carbs", fmt(eaten[2]));
        stats.addProperty("fat", fmt(eaten[3]));
        o.add("stats", stats);
        return o;
    }

    /** An active nutrition subscription or trial covers premium recipes and recipe plans. */
    private static boolean nutritionActive(BackendStandIn b, BackendStandIn.User u) {
        return Subscriptions.of(b, u).get("nutrition").getAsBoolean();
    }

    /** The user had a nutrition subscription or trial and none is running today. */
    private static boolean nutritionExpired(BackendStandIn b, BackendStandIn.User u) {
        if (!u.data.has("subscriptions")) return false;
        boolean any = false;
        for (JsonElement e : u.data.getAsJsonArray("subscriptions")) {
            String kind = e.getAsJsonObject().get("kind").getAsString();
            if (kind.equals("nutrition") || kind.equals("both")) any = true;
        }
        return any && !nutritionActive(b, u);
    }

    // ---- meals of the day ----

    /** A meal of the catalogue by its value (the meal index the app sends), or -1. */
    private static int meal(BackendStandIn b, String value) {
        return value != null && find(b, "nutritionMeals", "value", value.trim()) != null ? Integer.parseInt(value.trim()) : -1;
    }

    private static Set<Integer> chosenMeals(BackendStandIn b, BackendStandIn.User u) {
        if (u.data.has("nutritionMeals")) return values(u.data.get("nutritionMeals"));
        Set<Integer> all = new LinkedHashSet<>();
        for (JsonElement e : b.seed.getAsJsonArray("nutritionMeals")) all.add(e.getAsJsonObject().get("value").getAsInt());
        return all;
    }

    private static Set<Integer> allergies(BackendStandIn.User u) {
        return values(u.data.get("nutritionAllergies"));
    }

    private static boolean allergic(JsonObject food, Set<Integer> allergies) {
        for (JsonElement a : food.getAsJsonArray("allergens")) {
            if (allergies.contains(a.getAsInt())) return true;
        }
        return false;
    }

    /** The part of the day's calories a meal gets, among the meals the user chose. */
    private static double mealTarget(BackendStandIn b, BackendStandIn.User u, int meal) {
        Set<Integer> chosen = chosenMeals(b, u);
        double sum = 0, own = 0;
        for (JsonElement e : b.seed.getAsJsonArray("nutritionMeals")) {
            int v = e.getAsJsonObject().get("value").getAsInt();
            double share = e.getAsJsonObject().get("share").getAsDouble();
            if (v == meal) own = share;
            if (v == meal || chosen.contains(v)) sum += share;
        }
        return target(u)[0] * own / sum;
    }

    /** Today's meals: {"<meal>": {recipe, factor, items: [...]}}. */
    private static JsonObject today(BackendStandIn.User u) {
        return obj(obj(u.data, "nutritionDays"), LocalDate.now().toString());
    }

    private static JsonObject todayMeal(BackendStandIn.User u, int meal) {
        return obj(today(u), String.valueOf(meal));
    }

    private static JsonArray mealsList(BackendStandIn b, BackendStandIn.User u) {
        JsonArray out = new JsonArray();
        Set<Integer> chosen = chosenMeals(b, u);
        for (JsonElement e : b.seed.getAsJsonArray("nutritionMeals")) {
            JsonObject m = e.getAsJsonObject(), o = new JsonObject();
            int meal = m.get("value").getAsInt();
            o.addProperty("meal_index", String.valueOf(meal));
            o.add("label", m.get("label"));
            o.addProperty("calories", (double) Math.round(mealTarget(b, u, meal)));
            o.add("icon", m.get("icon"));
            o.addProperty("isSelected", chosen.contains(meal));
            JsonObject content = todayMeal(u, meal), flags = new JsonObject();
            for (String k : new String[]{"protein", "carb", "fat"}) flags.addProperty(k, content.has("recipe"));
            for (JsonElement i : arr(content, "items")) flags.addProperty(origin(b, i.getAsJsonObject()), true);
            o.add("nutrition", flags);
            out.add(o);
        }
        return out;
    }

    /** A meal of today as the meal screens read it: {"meal": {recipe?, calories, totalCalories, water, nutritionAdvice, solid, liquid}}. */
    private static JsonObject session(BackendStandIn b, BackendStandIn.User u, int meal) {
        JsonObject m = todayMeal(u, meal), o = new JsonObject();
        double[] t = target(u);
        double goal = mealTarget(b, u, meal), share = goal / t[0];
        JsonArray solid = new JsonArray(), liquid = new JsonArray();
        if (m.has("recipe")) {
            JsonObject recipe = find(b, "recipes", "idrecipe", m.get("recipe").getAsString()), r = new JsonObject();
            r.add("id", recipe.get("idrecipe"));
            r.add("name", recipe.get("title"));
            r.add("description", recipe.get("description"));
            o.add("recipe", r);
            int n = 0;
            for (JsonElement e : recipe.getAsJsonArray("ingredients")) {
                solid.add(solid(++n, false, e.getAsJsonObject().get("title").getAsString(),
                        quantity(e.getAsJsonObject(), m.get("factor").getAsDouble()), 0));
            }
        }
        for (JsonElement e : arr(m, "items")) {
            JsonObject i = e.getAsJsonObject();
            boolean external = i.get("external").getAsBoolean();
            JsonObject p = product(b, i);
            String name = p.get(external ? "title" : "name").getAsString();
            String serving = external ? unit(p, i.get("unit").getAsInt()).get("name").getAsString() : p.get("serving").getAsString();
            int portion = i.get("portion").getAsInt();
            JsonObject row = solid(i.get("id").getAsInt(), external, name, portion == 1 ? serving : portion + " x " + serving, i.get("extra").getAsInt());
            (p.has("liquid") && p.get("liquid").getAsBoolean() ? liquid : solid).add(row);
        }
        o.addProperty("calories", String.valueOf(Math.round(mealTotals(b, m)[0])));
        o.addProperty("totalCalories", String.valueOf(Math.round(goal)));
        o.addProperty("water", Math.round(u.weight * 35 * share / 10) * 10 + " ml");
        JsonObject advice = new JsonObject();
        advice.addProperty("protein", Math.round(t[1] * share) + " g");
        advice.addProperty("carb", Math.round(t[2] * share) + " g");
        advice.addProperty("fat", Math.round(t[3] * share) + " g");
        o.add("nutritionAdvice", advice);
        o.add("solid", solid);
        o.add("liquid", liquid);
        JsonObject reply = new JsonObject();
        reply.add("meal", o);
        return reply;
    }

    private static JsonObject solid(int id, boolean external, String name, String quantity, int extra) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("external", external);
        o.addProperty("foodName", name);
        o.addProperty("quantity", quantity);
        o.addProperty("description", "");
        o.addProperty("extra", extra);
        return o;
    }

    /** Calories, proteins, carbs and fat of a saved meal. */
    private static double[] mealTotals(BackendStandIn b, JsonObject m) {
        double[] t = new double[4];
        if (m.has("recipe")) {
            JsonObject recipe = find(b, "recipes", "idrecipe", m.get("recipe").getAsString());
            double[] n = macros(recipe, m.get("factor").getAsDouble());
            for (int k = 0; k < 4; k++) t[k] += n[k];
        }
        for (JsonElement e : arr(m, "items")) {
            JsonObject i = e.getAsJsonObject();
            double[] n = perPortion(b, i);
            for (int k = 0; k < 4; k++) t[k] += n[k] * i.get("portion").getAsInt();
        }
        return t;
    }

    // ---- products ----

    private static JsonObject products(BackendStandIn b, BackendStandIn.User u, int meal) {
        Set<Integer> allergies = allergies(u);
        Set<String> inMeal = new LinkedHashSet<>();
        for (JsonElement e : arr(todayMeal(u, meal), "items")) {
            if (e.getAsJsonObject().get("extra").getAsInt() == 0) inMeal.add(e.getAsJsonObject().get("idproduct").getAsString());
        }
        Map<String, String> labels = new LinkedHashMap<>();
        labels.put("protein", "Proteins");
        labels.put("carb", "Carbohydrates");
        labels.put("fat", "Fats");
        JsonObject out = new JsonObject();
        for (Map.Entry<String, String> c : labels.entrySet()) {
            JsonArray types = new JsonArray();
            for (JsonElement t : b.seed.getAsJsonArray("nutritionProductTypes")) {
                JsonObject type = t.getAsJsonObject();
                if (!type.get("category").getAsString().equals(c.getKey())) continue;
                JsonArray items = new JsonArray();
                for (JsonElement e : b.seed.getAsJsonArray("nutritionProducts")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!p.get("type").equals(type.get("label")) || allergic(p, allergies)) continue;
                    JsonObject i = new JsonObject();
                    i.addProperty("idproduct", p.get("idproduct").getAsString());
                    for (String k : new String[]{"name", "icon", "color", "maxPortion"}) i.add(k, p.get(k));
                    i.add("description", p.get("serving"));
                    i.add("subtitle", type.get("label"));
                    i.addProperty("isSelected", inMeal.contains(p.get("idproduct").getAsString()));
                    items.add(i);
                }
                JsonObject o = new JsonObject();
                for (String k : new String[]{"label", "description", "image"}) o.add(k, type.get(k));
                o.addProperty("isAdvised", contains(type.getAsJsonArray("meals"), meal));
                o.add("items", items);
                types.add(o);
            }
            JsonObject category = new JsonObject();
            category.addProperty("maxItems", c.getKey().equals("carb") ? 3 : 2);
            category.addProperty("label", c.getValue());
            category.add("types", types);
            out.add(c.getKey(), category);
        }
        return out;
    }

    private static JsonObject item(String id, boolean external, int portion, int unit, String origin) {
        JsonObject i = new JsonObject();
        i.addProperty("idproduct", id);
        i.addProperty("external", external);
        i.addProperty("portion", portion);
        i.addProperty("unit", unit);
        i.addProperty("custom", true);
        i.addProperty("origin", origin);
        return i;
    }

    /** The products a custom meal request sends, grouped by protein/carb/fat/external; null if one is unknown. */
    private static List<JsonObject> items(BackendStandIn b, JsonObject body) {
        List<JsonObject> out = new ArrayList<>();
        if (body == null) return out;
        for (String origin : ORIGINS) {
            if (!body.has(origin)) continue;
            for (JsonElement e : body.getAsJsonArray(origin)) {
                JsonObject x = e.getAsJsonObject();
                JsonObject i = item(x.get("id").getAsString(), origin.equals("external"), x.has("portion") ? x.get("portion").getAsInt() : 0,
                        x.has("unit") ? x.get("unit").getAsInt() : -1, origin);
                i.addProperty("custom", x.has("custom") && x.get("custom").getAsBoolean());
                if (!known(b, i)) return null;
                out.add(i);
            }
        }
        return out;
    }

    private static boolean known(BackendStandIn b, JsonObject i) {
        return i.get("external").getAsBoolean() ? find(b, "nutritionScanProducts", "idproduct", i.get("idproduct").getAsString()) != null
                : find(b, "nutritionProducts", "idproduct", i.get("idproduct").getAsString()) != null;
    }

    private static JsonObject product(BackendStandIn b, JsonObject i) {
        return find(b, i.get("external").getAsBoolean() ? "nutritionScanProducts" : "nutritionProducts", "idproduct", i.get("idproduct").getAsString());
    }

    /** A scanned product's unit by id; the default unit (-1) when the id is not one of its units. */
    private static JsonObject unit(JsonObject p, int id) {
        JsonObject fallback = null;
        for (JsonElement e : p.getAsJsonArray("units")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("id").getAsInt() == id) return u;
            if (u.get("id").getAsInt() == -1) fallback = u;
        }
        return fallback;
    }

    private static double[] macros(JsonObject food, double k) {
        return new double[]{food.get("calories").getAsDouble() * k, food.get("proteins").getAsDouble() * k,
                food.get("carbs").getAsDouble() * k, food.get("fat").getAsDouble() * k};
    }

    /** Nutrients of one portion: a serving of a product, or one of the chosen unit of a scanned product (given per 100 g). */
    private static double[] perPortion(BackendStandIn b, JsonObject i) {
        JsonObject p = product(b, i);
        return i.get("external").getAsBoolean() ? macros(p, unit(p, i.get("unit").getAsInt()).get("amount").getAsDouble() / 100) : macros(p, 1);
    }

    private static int maxPortion(BackendStandIn b, JsonObject i) {
        JsonObject p = product(b, i);
        return (i.get("external").getAsBoolean() ? unit(p, i.get("unit").getAsInt()) : p).get("maxPortion").getAsInt();
    }

    private static int portionFor(double caloriesPerPortion, double budget, int max) {
        return (int) Math.max(1, Math.min(max, Math.round(budget / Math.max(1, caloriesPerPortion))));
    }

    /** Each product's default portion is an equal share of the meal's target; a product the user sized keeps its portion. */
    private static void resolvePortions(BackendStandIn b, BackendStandIn.User u, int meal, List<JsonObject> items) {
        double share = items.isEmpty() ? 0 : mealTarget(b, u, meal) / items.size();
        for (JsonObject i : items) {
            int standard = portionFor(perPortion(b, i)[0], share, maxPortion(b, i));
            i.addProperty("default", standard);
            i.addProperty("share", share);
            if (!i.get("custom").getAsBoolean()) i.addProperty("portion", standard);
        }
    }

    /** A product as the meal screens show it (MealItemDetail): nutrients of the portion used, the default portion. */
    private static JsonObject detail(BackendStandIn b, BackendStandIn.User u, int meal, JsonObject i) {
        JsonObject p = product(b, i), o = new JsonObject();
        boolean external = i.get("external").getAsBoolean();
        double[] n = perPortion(b, i);
        int portion = i.get("portion").getAsInt();
        o.addProperty("idproduct", i.get("idproduct").getAsString());
        o.add("title", p.get(external ? "title" : "name"));
        String serving = external ? unit(p, i.get("unit").getAsInt()).get("name").getAsString() : p.get("serving").getAsString();
        o.addProperty("description", "One portion: " + serving.replace(" g", " grams"));
        o.addProperty("serving", serving);
        o.add("image", p.get(external ? "image" : "icon"));
        o.addProperty("calories", Math.round(n[0] * portion * 10) / 10.0);
        o.addProperty("proteins", fmt(n[1] * portion));
        o.addProperty("carbs", fmt(n[2] * portion));
        o.addProperty("fat", fmt(n[3] * portion));
        o.add("portion", i.get("default"));
        o.addProperty("maxPortion", maxPortion(b, i));
        o.addProperty("external", external);
        if (external) {
            JsonArray portions = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("units")) {
                JsonObject unit = e.getAsJsonObject(), x = new JsonObject();
                x.add("id", unit.get("id"));
                x.addProperty("portion", portionFor(p.get("calories").getAsDouble() * unit.get("amount").getAsDouble() / 100,
                        i.has("share") ? i.get("share").getAsDouble() : 0, unit.get("maxPortion").getAsInt()));
                x.add("maxPortion", unit.get("maxPortion"));
                portions.add(x);
            }
            o.add("portions", portions);
        }
        return o;
    }

    /** Which of protein, carb and fat a meal item stands for; a scanned product by its largest share of calories. */
    private static String origin(BackendStandIn b, JsonObject i) {
        String origin = i.has("origin") ? i.get("origin").getAsString() : "";
        if (origin.equals("protein") || origin.equals("carb") || origin.equals("fat")) return origin;
        JsonObject p = product(b, i);
        if (!i.get("external").getAsBoolean()) return find(b, "nutritionProductTypes", "label", p.get("type").getAsString()).get("category").getAsString();
        double[] n = macros(p, 1);
        return n[1] * 4 >= n[2] * 4 && n[1] * 4 >= n[3] * 9 ? "protein" : n[2] * 4 >= n[3] * 9 ? "carb" : "fat";
    }

    /** A meal item as kept: its own id (what the app deletes by), the product, portion, unit, and extra = 1 for add-ons. */
    private static JsonObject store(BackendStandIn.User u, JsonObject i, int extra) {
        int id = u.data.has("nutritionItemSeq") ? u.data.get("nutritionItemSeq").getAsInt() + 1 : 1;
        u.data.addProperty("nutritionItemSeq", id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        for (String k : new String[]{"idproduct", "external", "portion", "unit", "origin"}) o.add(k, i.get(k));
        o.addProperty("extra", extra);
        return o;
    }

    // ---- recipes ----

    /** Portions of a recipe that fit the meal's target, in halves, from half a recipe to three. */
    private static double factor(BackendStandIn b, BackendStandIn.User u, JsonObject recipe, int meal) {
        double f = Math.round(mealTarget(b, u, meal) / recipe.get("calories").getAsDouble() * 2) / 2.0;
        return Math.max(0.5, Math.min(3, f));
    }

    private static String quantity(JsonObject ingredient, double factor) {
        String unit = ingredient.get("unit").getAsString();
        return fmt(ingredient.get("amount").getAsDouble() * factor) + (unit.isEmpty() ? "" : " " + unit);
    }

    /** A page of the recipes of one type, without the user's allergens, searched by title. */
    private static JsonObject recipeList(BackendStandIn b, BackendStandIn.Request r) {
        int type = r.getInt("id", 0), meal = meal(b, r.get("meal"));
        int page = Math.max(1, r.getInt("page", 1)), perPage = Math.max(1, r.getInt("per-page", 10));
        String query = r.get("query") == null ? "" : r.get("query").trim().toLowerCase();
        Set<Integer> allergies = allergies(r.user);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("recipes")) {
            JsonObject recipe = e.getAsJsonObject();
            if (contains(recipe.getAsJsonArray("types"), type) && !allergic(recipe, allergies)
                    && recipe.get("title").getAsString().toLowerCase().contains(query)) {
                found.add(recipe);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject recipe : found) {
            JsonObject o = new JsonObject();
            o.addProperty("idrecipe", recipe.get("idrecipe").getAsString());
            for (String f : new String[]{"title", "time", "image", "premium"}) o.add(f, recipe.get(f));
            o.addProperty("difficulty", recipe.get("difficulty").getAsString());
            double f = meal < 0 ? 1 : factor(b, r.user, recipe, meal);
            o.addProperty("calories", Math.round(recipe.get("calories").getAsDouble() * f) + " kcal");
            items.add(o);
        }
        return SocialApi.page(items, page, perPage);
    }

    /** A recipe with its ingredients sized for the meal. */
    private static JsonObject recipeDetail(BackendStandIn b, BackendStandIn.User u, JsonObject recipe, int meal) {
        double f = factor(b, u, recipe, meal);
        JsonObject o = new JsonObject();
        o.addProperty("idrecipe", recipe.get("idrecipe").getAsString());
        for (String k : new String[]{"title", "time", "image", "description"}) o.add(k, recipe.get(k));
        o.addProperty("calories", Math.round(recipe.get("calories").getAsDouble() * f) + " kcal");
        JsonArray ingredients = new JsonArray();
        for (JsonElement e : recipe.getAsJsonArray("ingredients")) {
            JsonObject i = new JsonObject();
            i.add("title", e.getAsJsonObject().get("title"));
            i.addProperty("quantity", quantity(e.getAsJsonObject(), f));
            ingredients.add(i);
        }
        o.add("ingredients", ingredients);
        o.add("steps", recipe.get("steps").deepCopy());
        return o;
    }

    // ---- recipe plans ----

    private static List<JsonObject> plans(BackendStandIn b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : b.seed.getAsJsonArray("recipePlans")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("plans")) out.add(p.getAsJsonObject());
        }
        return out;
    }

    static JsonObject plan(BackendStandIn b, String id) {
        for (JsonObject p : plans(b)) {
            if (p.get("idplan").getAsString().equals(id)) return p;
        }
        return null;
    }

    private static JsonObject currentPlan(BackendStandIn b, BackendStandIn.User u) {
        return u.data.has("nutritionPlanId") ? plan(b, u.data.get("nutritionPlanId").getAsString()) : null;
    }

    /** The plan's recipe for a meal on a day: the meal's recipes follow one another day by day; one with an allergen is skipped. */
    private static JsonObject planRecipe(BackendStandIn b, BackendStandIn.User u, JsonObject plan, int meal, LocalDate date) {
        JsonArray turn = plan.getAsJsonObject("meals").getAsJsonArray(String.valueOf(meal));
        if (turn == null || turn.size() == 0) return null;
        long day = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(u.data.get("nutritionPlanStart").getAsString()), date));
        for (int k = 0; k < turn.size(); k++) {
            JsonObject recipe = find(b, "recipes", "idrecipe", turn.get((int) ((day + k) % turn.size())).getAsString());
            if (!allergic(recipe, allergies(u))) return recipe;
        }
        return null;
    }

    /** The ingredients of the plan's recipes for the chosen meals over the next days, added up. */
    private static JsonObject grocery(BackendStandIn b, BackendStandIn.User u, JsonObject plan, int days) {
        Map<String, double[]> amounts = new LinkedHashMap<>();
        Map<String, JsonObject> first = new LinkedHashMap<>();
        for (int d = 0; d < days; d++) {
            for (int meal : chosenMeals(b, u)) {
                JsonObject recipe = planRecipe(b, u, plan, meal, LocalDate.now().plusDays(d));
                if (recipe == null) continue;
                double f = factor(b, u, recipe, meal);
                for (JsonElement e : recipe.getAsJsonArray("ingredients")) {
                    JsonObject i = e.getAsJsonObject();
                    String key = i.get("title").getAsString() + "|" + i.get("unit").getAsString();
                    first.putIfAbsent(key, i);
                    amounts.computeIfAbsent(key, k -> new double[1])[0] += i.get("amount").getAsDouble() * f;
                }
            }
        }
        JsonArray products = new JsonArray();
        for (Map.Entry<String, JsonObject> e : first.entrySet()) {
            JsonObject o = new JsonObject();
            String title = e.getValue().get("title").getAsString();
            o.addProperty("title", title);
            o.addProperty("quantity", fmt(amounts.get(e.getKey())[0]));
            o.add("unit", e.getValue().get("unit"));
            o.addProperty("icon", title.toLowerCase().replaceAll("[^a-z]+", "_") + ".png");
            products.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("products", products);
        return o;
    }

    // ---- small helpers ----

    private static JsonObject find(BackendStandIn b, String list, String key, String value) {
        for (JsonElement e : b.seed.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static JsonObject obj(JsonObject parent, String key) {
        if (!parent.has(key)) parent.add(key, new JsonObject());
        return parent.getAsJsonObject(key);
    }

    private static JsonArray arr(JsonObject parent, String key) {
        if (!parent.has(key)) parent.add(key, new JsonArray());
        return parent.getAsJsonArray(key);
    }

    private static boolean contains(JsonArray a, int value) {
        for (JsonElement e : a) {
            if (e.getAsInt() == value) return true;
        }
        return false;
    }

    /** The numbers an answer holds: one ("2"), several (["1","3"]) or none ("", null). */
    private static Set<Integer> values(JsonElement e) {
        Set<Integer> out = new LinkedHashSet<>();
        if (e == null || e.isJsonNull()) return out;
        for (JsonElement v : e.isJsonArray() ? e.getAsJsonArray() : single(e)) {
            try {
                out.add(Integer.parseInt(v.getAsString().trim()));
            } catch (NumberFormatException ignored) {
                // an empty answer
            }
        }
        return out;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonArray toArray(Set<Integer> values) {
        JsonArray a = new JsonArray();
        for (int v : values) a.add(v);
        return a;
    }

    private static double number(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number with at most one decimal, as text: 12, 12.5. */
    private static String fmt(double v) {
        double r = Math.round(v * 10) / 10.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }
}
