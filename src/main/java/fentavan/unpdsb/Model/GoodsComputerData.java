/*
 * Wraps a list of ApplianceSpecBean entries, each holding three strings: styleName, selected and
 * styleValue. The list starts null and getApplianceSpec returns the stored list itself, so callers
 * must null-check it and any change they make to it is seen here.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class GoodsComputerData {

    private List<ApplianceSpecBean> applianceSpec;

    public List<ApplianceSpecBean> getApplianceSpec() {
        return applianceSpec;
    }

    public void setApplianceSpec(List<ApplianceSpecBean> applianceSpec) {
        this.applianceSpec = applianceSpec;
    }

    public static class ApplianceSpecBean {

        private String styleName;
        /**
         * selected is text, not a boolean.
         */
        private String selected;
        private String styleValue;

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getStyleValue() {
            return styleValue;
        }

        public void setStyleValue(String styleValue) {
            this.styleValue = styleValue;
        }
    }
}
