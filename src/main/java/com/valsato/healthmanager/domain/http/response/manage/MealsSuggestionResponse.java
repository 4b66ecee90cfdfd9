/*
 * Holds a meal-suggestion reply: a status string, an overall suggestion text and a MealDateBean
 * that groups meal entries into four lists. The breakfast, lunch and dinner lists hold subclasses
 * of FoodBean1 that add nothing, so every entry in the four lists carries the same eight meal
 * values and can be handled as a FoodBean1. Each private field here has one getter and one setter,
 * and nothing is checked or derived. Null lists and zero numbers pass through unchanged.
 */
package com.valsato.healthmanager.domain.http.response.manage;

import java.util.List;

public class MealsSuggestionResponse {

    private String status;
    /**
     * Stays null until set, so a caller chaining getMealDate().getFood() has to check it first.
     */
    private MealDateBean mealDate;
    private String generalSuggest;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGeneralSuggest() {
        return generalSuggest;
    }

    public void setGeneralSuggest(String generalSuggest) {
        this.generalSuggest = generalSuggest;
    }

    public MealDateBean getMealDate() {
        return mealDate;
    }

    public void setMealDate(MealDateBean mealDate) {
        this.mealDate = mealDate;
    }

    /**
     * Groups the meal entries into four separately typed lists; any of them can be null or empty,
     * since the setters take whatever list they are given.
     */
    public static class MealDateBean {
        private List<FoodBean1> food;
        private List<DinnerBean> dinner;
        private List<BreakfastBean> breakfast;
        private List<LunchBean> lunch;
        /**
         * Public fields with no getter or setter, so code reads and writes them directly; as ints
         * they start at 0.
         */
        public int scrollOffset;
        public int scrollPosition;

        public List<FoodBean1> getFood() {
            return food;
        }

        public void setFood(List<FoodBean1> food) {
            this.food = food;
        }

        public List<DinnerBean> getDinner() {
            return dinner;
        }

        public void setDinner(List<DinnerBean> dinner) {
            this.dinner = dinner;
        }

        public List<BreakfastBean> getBreakfast() {
            return breakfast;
        }

        public void setBreakfast(List<BreakfastBean> breakfast) {
            this.breakfast = breakfast;
        }

        public List<LunchBean> getLunch() {
            return lunch;
        }

        public void setLunch(List<LunchBean> lunch) {
            this.lunch = lunch;
        }

        /**
         * One meal entry, and the shared base of the breakfast, lunch and dinner entry types.
         */
        public static class FoodBean1 {

            private int meal_id;
            private String meal_name;
            private int meal_type;
            private String meal_pic;
            private String desc;
            /**
             * Typed Object, so it can hold a value of any type; a caller must check the runtime
             * type before casting it.
             */
            private Object meal_suggest;
            /**
             * Primitive fields such as this one and latest_update_time read as 0 when never set,
             * so an unset value can't be told from a real zero.
             */
            private double total_calorie;
            private long latest_update_time;

            public int getMeal_id() {
                return meal_id;
            }

            public void setMeal_id(int meal_id) {
                this.meal_id = meal_id;
            }

            public String getMeal_name() {
                return meal_name;
            }

            public void setMeal_name(String meal_name) {
                this.meal_name = meal_name;
            }

            public int getMeal_type() {
                return meal_type;
            }

            public void setMeal_type(int meal_type) {
                this.meal_type = meal_type;
            }

            public String getMeal_pic() {
                return meal_pic;
            }

            public void setMeal_pic(String meal_pic) {
                this.meal_pic = meal_pic;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public Object getMeal_suggest() {
                return meal_suggest;
            }

            public void setMeal_suggest(Object meal_suggest) {
                this.meal_suggest = meal_suggest;
            }

            public double getTotal_calorie() {
                return total_calorie;
            }

            public void setTotal_calorie(double total_calorie) {
                this.total_calorie = total_calorie;
            }

            public long getLatest_update_time() {
                return latest_update_time;
            }

            public void setLatest_update_time(long latest_update_time) {
                this.latest_update_time = latest_update_time;
            }
        }

        /**
         * Holds the same eight values as FoodBean1, but meal_suggest is a String here; neither
         * type extends the other, so a FoodBean can't be placed in any of the four lists.
         */
        public static class FoodBean {

            private int meal_id;
            private String meal_name;
            private int meal_type;
            private String meal_pic;
            private String desc;
            private String meal_suggest;
            private double total_calorie;
            private long latest_update_time;

            public int getMeal_id() {
                return meal_id;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getMeal_suggest() {
                return meal_suggest;
            }

            public void setMeal_suggest(String meal_suggest) {
                this.meal_suggest = meal_suggest;
            }

            public double getTotal_calorie() {
                return total_calorie;
            }

            public void setTotal_calorie(double total_calorie) {
                this.total_calorie = total_calorie;
            }

            public void setMeal_id(int meal_id) {
                this.meal_id = meal_id;
            }

            public String getMeal_name() {
                return meal_name;
            }

            public void setMeal_name(String meal_name) {
                this.meal_name = meal_name;
            }

            public int getMeal_type() {
                return meal_type;
            }

            public void setMeal_type(int meal_type) {
                this.meal_type = meal_type;
            }

            public String getMeal_pic() {
                return meal_pic;
            }

            public void setMeal_pic(String meal_pic) {
                this.meal_pic = meal_pic;
            }

            public long getLatest_update_time() {
                return latest_update_time;
            }

            public void setLatest_update_time(long latest_update_time) {
                this.latest_update_time = latest_update_time;
            }
        }

        /**
         * Adds nothing to FoodBean1, so a DinnerBean can go wherever a FoodBean1 is expected; the
         * dinner list is typed List<DinnerBean>, though, so a plain FoodBean1 can't be added to
         * it.
         */
        public static class DinnerBean extends FoodBean1 {

        }

        /**
         * Like DinnerBean, an empty subclass of FoodBean1 that gives the breakfast list its own
         * element type.
         */
        public static class BreakfastBean extends FoodBean1 {

        }

        /**
         * Like DinnerBean, an empty subclass of FoodBean1 that gives the lunch list its own
         * element type.
         */
        public static class LunchBean extends FoodBean1 {

        }
    }
}
