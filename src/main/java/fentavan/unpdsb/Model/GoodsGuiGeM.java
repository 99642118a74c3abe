/*
 * Holds the sizes and tastes a shop can offer as a ResultObjBean with two ArrayLists of option
 * beans, each with an id, a label and a selected flag. Options are read through getters, and the
 * selection is changed in place through setSelected.
 */
package fentavan.unpdsb.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Food sizes and tastes a shop can pick from.
 */
public class GoodsGuiGeM {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        /**
         * Both lists are declared as ArrayList rather than List, so the setters accept only that
         * concrete type; each setter stores the reference it is given.
         */
        private ArrayList<FoodSizesBean> foodSizes;
        private ArrayList<FoodTastesBean> foodTastes;

        public ArrayList<FoodSizesBean> getFoodSizes() {
            return foodSizes;
        }

        public void setFoodSizes(ArrayList<FoodSizesBean> foodSizes) {
            this.foodSizes = foodSizes;
        }

        public ArrayList<FoodTastesBean> getFoodTastes() {
            return foodTastes;
        }

        public void setFoodTastes(ArrayList<FoodTastesBean> foodTastes) {
            this.foodTastes = foodTastes;
        }

        public static class FoodSizesBean {

            private String id;
            private String label;
            /**
             * selected is each option's only mutable value and reads false when unset. setSelected
             * changes the bean in place, so the same object held in the list shows the new choice.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class FoodTastesBean {

            private String id;
            private String label;
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
