package com.solsatix.android.models.jsonmodels;

/**
 * One element of a workout exercise's "graph" list (WodExercise.getGraphObjList). Nothing in the
 * app reads its contents, so it holds no fields.
 */
public class GraphObj {
}
