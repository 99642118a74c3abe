/*
 * Holds four option lists for a hotel room spec, one list per attribute, each filled through its
 * setter and read back through its getter. Each list holds beans of its own nested type, and all
 * four types share one shape: id, name, type and selected, all strings set once by the
 * constructor. Only name can be read back from a bean, so id, type and selected stay inside it.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Room spec of a hotel goods item: area, bed, window and breakfast.
 */
public class HotelAddRoomData {

    /**
     * Each setter stores the caller's list reference and each getter hands back that same
     * reference, so a change to the list made on either side shows on both; a list that was never
     * set reads as null.
     */
    private List<AreaArrayBean> areaArray;
    private List<BedArrayBean> bedArray;
    private List<WindowArrayBean> windowArray;
    private List<BreakfastArrayBean> breakfastArray;

    public List<AreaArrayBean> getAreaArray() {
        return areaArray;
    }

    public void setAreaArray(List<AreaArrayBean> areaArray) {
        this.areaArray = areaArray;
    }

    public List<BedArrayBean> getBedArray() {
        return bedArray;
    }

    public void setBedArray(List<BedArrayBean> bedArray) {
        this.bedArray = bedArray;
    }

    public List<WindowArrayBean> getWindowArray() {
        return windowArray;
    }

    public void setWindowArray(List<WindowArrayBean> windowArray) {
        this.windowArray = windowArray;
    }

    public List<BreakfastArrayBean> getBreakfastArray() {
        return breakfastArray;
    }

    public void setBreakfastArray(List<BreakfastArrayBean> breakfastArray) {
        this.breakfastArray = breakfastArray;
    }

    /**
     * One area option; the constructor is the only place its fields are written, and with no
     * setters they keep those values afterwards.
     */
    public static class AreaArrayBean {

        private String id;
        private String name;
        private String type;
        private String selected;

        public AreaArrayBean(String id, String name, String type, String selected) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }
    }

    public static class BedArrayBean {

        private String id;
        private String name;
        private String type;
        private String selected;

        public BedArrayBean(String id, String name, String type, String selected) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }
    }

    public static class WindowArrayBean {

        private String id;
        private String name;
        private String type;
        private String selected;

        public WindowArrayBean(String id, String name, String type, String selected) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Same four-field shape as the other beans; a null passed to the constructor stays null, and
     * getName returns it unchanged.
     */
    public static class BreakfastArrayBean {

        private String id;
        private String name;
        private String type;
        private String selected;

        public BreakfastArrayBean(String id, String name, String type, String selected) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }
    }
}
