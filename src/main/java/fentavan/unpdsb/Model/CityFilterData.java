/*
 * Holds a response's result code, message and one ResultObjBean carrying four filter lists. No
 * field has a setter or constructor, so values arrive only from outside these methods, for example
 * by reflection, and read as null otherwise.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Filter lists (areas, sorts, industries) that the list screens keep in preferences.
 */
public class CityFilterData {

    private String resultCode;
    private String message;
    private ResultObjBean resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        /**
         * Three of the lists use plain Object elements, so callers must cast each element; only
         * indusList has its own element type.
         */
        private List<Object> areaList;
        private List<Object> zhinengList;
        private List<Object> projectsortList;
        private List<IndusListBean> indusList;

        public List<Object> getAreaList() {
            return areaList;
        }

        public List<Object> getZhinengList() {
            return zhinengList;
        }

        public List<Object> getProjectsortList() {
            return projectsortList;
        }

        public List<IndusListBean> getIndusList() {
            return indusList;
        }

        /**
         * Declares no fields, so an element exposes no data through this class.
         */
        public static class IndusListBean {
        }
    }
}
