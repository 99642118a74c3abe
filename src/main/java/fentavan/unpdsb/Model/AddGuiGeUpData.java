/*
 * Holds a list of specification entries, each made of a selected marker, a name and a value, all
 * kept as strings. Entries can only be built through the three-argument constructor, since it is
 * their only constructor.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class AddGuiGeUpData {
    /**
     * Stays null until setApplianceSpec is called.
     */
    private List<ApplianceSpecBean> applianceSpec;

    public List<ApplianceSpecBean> getApplianceSpec() {
        return applianceSpec;
    }

    public void setApplianceSpec(List<ApplianceSpecBean> applianceSpec) {
        this.applianceSpec = applianceSpec;
    }

    public static class ApplianceSpecBean {
        /**
         * selected : 0
         * styleName : 规格一
         * styleValue : 123
         */

        private String selected;
        private String styleName;
        private String styleValue;

        /**
         * Arguments go in the order selected marker, name, value.
         */
        public ApplianceSpecBean(String selected, String styleName, String styleValue) {
            this.selected = selected;
            this.styleName = styleName;
            this.styleValue = styleValue;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public String getStyleValue() {
            return styleValue;
        }

        public void setStyleValue(String styleValue) {
            this.styleValue = styleValue;
        }
    }
}
