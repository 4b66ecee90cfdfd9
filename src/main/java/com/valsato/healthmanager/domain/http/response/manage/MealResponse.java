/*
 * Models a meal-plan reply: a status string, a general suggestion text, and a MealDateBean holding
 * separate meal lists for breakfast, lunch and dinner. The three meal classes have identical
 * fields but are distinct types, so each list keeps its own element type, and code that treats all
 * meals alike must handle each type separately. MealDateBean also exposes two public int fields
 * with no accessors alongside the lists. Everything else is plain getter and setter pairs with no
 * logic.
 */
package com.valsato.healthmanager.domain.http.response.manage;

import java.util.List;

public class MealResponse {

    /**
     * Kept as text. Nothing here maps it to an outcome, so callers compare the string themselves
     * and must allow for null.
     */
    private String status;
    private String generalSuggest;

    /**
     * Null until set, so callers must check it before reaching any meal list.
     */
    private MealDateBean mealDate;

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
     * Each list is null until set. The getters return the stored list itself, not a copy.
     */
    public static class MealDateBean {
        private List<BreakfastBean> breakfast;
        private List<LunchBean> lunch;
        private List<DinnerBean> dinner;
        /**
         * Public, mutable fields outside the getter and setter pattern. Both start at 0, and
         * nothing in this class reads or writes them, so whatever uses them sets them directly.
         */
        public int scrollPosition, scrollOffset;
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
         * Has the same eight fields as LunchBean and DinnerBean but is an unrelated type with no
         * shared parent except Object. A BreakfastBean therefore cannot be placed in the lunch or
         * dinner list.
         */
        public static class BreakfastBean {
            private int meal_id;
            private String meal_name;
            private int meal_type;
            private String meal_pic;
            private String desc;
            /**
             * Declared as Object, so any value can sit here. Check its type before using it.
             */
            private Object meal_suggest;
            /**
             * A double here, whereas a food's calorie value in MealInfoResponse is an int, so a
             * total need not be a whole number.
             */
            private double total_calorie;
            /**
             * A long, so values beyond the int range fit. No unit is fixed here.
             */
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
         * Field-for-field copy of BreakfastBean. A change to one meal type's fields has to be
         * repeated in the other two to keep them alike.
         */
        public static class LunchBean {
            private int meal_id;
            private String meal_name;
            private int meal_type;
            private String meal_pic;
            private String desc;
            /**
             * Declared as Object, like the breakfast and dinner versions, so check its runtime
             * type before casting.
             */
            private Object meal_suggest;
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
         * Third copy of the same meal shape, used only as the element type of the dinner list.
         */
        public static class DinnerBean {
            private int meal_id;
            private String meal_name;
            private int meal_type;
            private String meal_pic;
            private String desc;
            /**
             * Declared as Object, so a caller must check its runtime type before treating it as
             * text or a structure.
             */
            private Object meal_suggest;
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

            /**
             * Returns the stored long unchanged. It reads 0 when never set, which cannot be told
             * apart from a real zero.
             */
            public long getLatest_update_time() {
                return latest_update_time;
            }

            public void setLatest_update_time(long latest_update_time) {
                this.latest_update_time = latest_update_time;
            }
        }
    }
}
