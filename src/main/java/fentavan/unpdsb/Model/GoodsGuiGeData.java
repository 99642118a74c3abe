/*
 * Holds a chosen spec as a ResultObjBean with one list of food sizes and one of food tastes, each
 * entry built through its constructor. The class has setters and constructors but no getters, so
 * its values are read back only reflectively.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Food sizes and tastes chosen for a goods item, sent as its spec JSON.
 */
public class GoodsGuiGeData {

    public static class ResultObjBean {

        private List<FoodSizesBean> foodSizes;
        private List<FoodTastesBean> foodTastes;

        /**
         * Each setter stores the caller's list reference without copying it.
         */
        public void setFoodSizes(List<FoodSizesBean> foodSizes) {
            this.foodSizes = foodSizes;
        }

        public void setFoodTastes(List<FoodTastesBean> foodTastes) {
            this.foodTastes = foodTastes;
        }

        public static class FoodSizesBean {

            private String label;
            private String selected;
            /**
             * selected is a String here, unlike the boolean in GoodsGuiGeM's beans, and the key is
             * spelled ID. A caller moving values between the two must turn the boolean into text
             * itself.
             */
            private String ID;

            public FoodSizesBean(String label, String selected, String ID) {
                this.label = label;
                this.selected = selected;
                this.ID = ID;
            }
        }

        public static class FoodTastesBean {

            private String label;
            private String selected;
            private String ID;

            public FoodTastesBean(String label, String selected, String ID) {
                this.label = label;
                this.selected = selected;
                this.ID = ID;
            }
        }
    }
}
