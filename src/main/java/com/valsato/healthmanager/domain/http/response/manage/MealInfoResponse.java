/*
 * Models one meal's nutrition breakdown and the foods in it. The top level holds a block of three
 * ratios and a list of food entries. Each entry carries ids and an amount alongside a nested
 * record of per-food nutrient values. All classes are plain accessor pairs: each setter stores the
 * object or list reference it is given, and each getter returns that same reference. The nested
 * classes are static, so each can be created on its own.
 */
package com.valsato.healthmanager.domain.http.response.manage;

import java.util.List;

public class MealInfoResponse {

    /**
     * Null until set. The three ratios inside it are Strings, so a caller computing shares or
     * totals must parse them first.
     */
    private RatioNutritionBean ratio_nutrition;

    /**
     * The elements are FoodsBeanX wrappers, not the food records themselves. Reach each record
     * through getFoods on the entry. An unset list is null, not empty.
     */
    private List<FoodsBeanX> foods;

    public RatioNutritionBean getRatio_nutrition() {
        return ratio_nutrition;
    }

    public void setRatio_nutrition(RatioNutritionBean ratio_nutrition) {
        this.ratio_nutrition = ratio_nutrition;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from it changes
     * this response.
     */
    public List<FoodsBeanX> getFoods() {
        return foods;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setFoods(List<FoodsBeanX> foods) {
        this.foods = foods;
    }

    /**
     * Keeps the protein, carbohydrate and fat ratios as three separate Strings. Nothing here
     * checks that they add up.
     */
    public static class RatioNutritionBean {

        private String ratio_proteins;
        private String ratio_carbohydrates;
        private String ratio_fats;

        public String getRatio_proteins() {
            return ratio_proteins;
        }

        public void setRatio_proteins(String ratio_proteins) {
            this.ratio_proteins = ratio_proteins;
        }

        public String getRatio_carbohydrates() {
            return ratio_carbohydrates;
        }

        public void setRatio_carbohydrates(String ratio_carbohydrates) {
            this.ratio_carbohydrates = ratio_carbohydrates;
        }

        public String getRatio_fats() {
            return ratio_fats;
        }

        public void setRatio_fats(String ratio_fats) {
            this.ratio_fats = ratio_fats;
        }
    }

    /**
     * Holds three integer ids and an integer amount next to a nested food record. Its primitive
     * fields read 0 when unset.
     */
    public static class FoodsBeanX {
        private int food_meal_id;
        private int food_id;
        private int meal_id;
        /**
         * An int, so only whole-number amounts can be stored.
         */
        private int food_amount;

        /**
         * Shares the name foods with the outer list but holds a single record. food_id appears
         * both on this entry and inside the record, and nothing in these classes keeps the two
         * equal.
         */
        private FoodsBean foods;

        public int getFood_meal_id() {
            return food_meal_id;
        }

        public void setFood_meal_id(int food_meal_id) {
            this.food_meal_id = food_meal_id;
        }

        public int getFood_id() {
            return food_id;
        }

        public void setFood_id(int food_id) {
            this.food_id = food_id;
        }

        public int getMeal_id() {
            return meal_id;
        }

        public void setMeal_id(int meal_id) {
            this.meal_id = meal_id;
        }

        public int getFood_amount() {
            return food_amount;
        }

        public void setFood_amount(int food_amount) {
            this.food_amount = food_amount;
        }

        public FoodsBean getFoods() {
            return foods;
        }

        public void setFoods(FoodsBean foods) {
            this.foods = foods;
        }

        /**
         * Per-food record in which most nutrient values are doubles. n_water and food_calorie are
         * ints, so they drop any fraction.
         */
        public static class FoodsBean {
            private int food_id;
            private String food_name;
            private int food_type;
            private String food_unit;
            /**
             * Declared as Object, so its runtime type depends on whatever set it. Check that type
             * before casting.
             */
            private Object amount;
            private String remake;
            private double n_carbohydrates;
            private double n_fats;
            private double n_proteins;
            private double n_vitamins;
            private double n_salt;
            /**
             * An int, unlike the double nutrient fields around it.
             */
            private int n_water;
            private double n_dietary_fiber;
            /**
             * An int, so a calorie value with a fractional part cannot be stored. Compare
             * MealResponse, which keeps total_calorie as a double.
             */
            private int food_calorie;
            /**
             * A long, so values beyond the int range fit. Nothing here fixes what unit it counts.
             */
            private long latest_update_time;

            public int getFood_id() {
                return food_id;
            }

            public void setFood_id(int food_id) {
                this.food_id = food_id;
            }

            public String getFood_name() {
                return food_name;
            }

            public void setFood_name(String food_name) {
                this.food_name = food_name;
            }

            public int getFood_type() {
                return food_type;
            }

            public void setFood_type(int food_type) {
                this.food_type = food_type;
            }

            public String getFood_unit() {
                return food_unit;
            }

            public void setFood_unit(String food_unit) {
                this.food_unit = food_unit;
            }

            public Object getAmount() {
                return amount;
            }

            public void setAmount(Object amount) {
                this.amount = amount;
            }

            public String getRemake() {
                return remake;
            }

            public void setRemake(String remake) {
                this.remake = remake;
            }

            public double getN_carbohydrates() {
                return n_carbohydrates;
            }

            public void setN_carbohydrates(double n_carbohydrates) {
                this.n_carbohydrates = n_carbohydrates;
            }

            public double getN_fats() {
                return n_fats;
            }

            public void setN_fats(double n_fats) {
                this.n_fats = n_fats;
            }

            public double getN_proteins() {
                return n_proteins;
            }

            public void setN_proteins(double n_proteins) {
                this.n_proteins = n_proteins;
            }

            public double getN_vitamins() {
                return n_vitamins;
            }

            public void setN_vitamins(double n_vitamins) {
                this.n_vitamins = n_vitamins;
            }

            public double getN_salt() {
                return n_salt;
            }

            public void setN_salt(double n_salt) {
                this.n_salt = n_salt;
            }

            public int getN_water() {
                return n_water;
            }

            public void setN_water(int n_water) {
                this.n_water = n_water;
            }

            public double getN_dietary_fiber() {
                return n_dietary_fiber;
            }

            public void setN_dietary_fiber(double n_dietary_fiber) {
                this.n_dietary_fiber = n_dietary_fiber;
            }

            public int getFood_calorie() {
                return food_calorie;
            }

            public void setFood_calorie(int food_calorie) {
                this.food_calorie = food_calorie;
            }

            public long getLatest_update_time() {
                return latest_update_time;
            }

            public void setLatest_update_time(long latest_update_time) {
                this.latest_update_time = latest_update_time;
            }
        }
    }
}
