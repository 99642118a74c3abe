/*
 * Wraps a ResultObjBean that holds a list of AdvertiseBean, a list of ProjectBean and one
 * standalone ProjectBean. An AdvertiseBean carries an image URL, a link, a link type and shop ids.
 * A ProjectBean carries a project's text, prices, sales, time and image values. Only isselcheck
 * can be changed after filling; every other value is read-only.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Home page data: adverts, shops and projects.
 */
public class HomeData {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private List<AdvertiseBean> advertise;
        private List<ProjectBean> projects;
        /**
         * projectBeans is a single ProjectBean next to the projects list of the same type;
         * getProjectBeans never reads from projects.
         */
        private ProjectBean projectBeans;

        public List<AdvertiseBean> getAdvertise() {
            return advertise;
        }

        public List<ProjectBean> getProjects() {
            return projects;
        }

        public ProjectBean getProjectBeans() {
            return projectBeans;
        }

        public static class AdvertiseBean {

            private String advertiseurl;
            private String advertiselink;
            /**
             * Nothing here interprets linktype or relates it to advertiselink, shopid or shoptype;
             * all are plain strings.
             */
            private String linktype;
            private String remarks;
            private String shopid;
            private String shoptype;

            public String getAdvertiseurl() {
                return advertiseurl;
            }

            public String getAdvertiselink() {
                return advertiselink;
            }

            public String getLinktype() {
                return linktype;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getShopid() {
                return shopid;
            }

            public String getShoptype() {
                return shoptype;
            }
        }

        public static class ProjectBean {

            private String id;
            private String label;
            private String content;
            private String description;
            private String industryid;
            private String price;
            /**
             * newUserPrice is a float and sales an int, both 0 when unset, while price stays a
             * String. Comparing price with newUserPrice needs price parsed first.
             */
            private float newUserPrice;
            private int sales;
            /**
             * serviceTime and service_time, thumbImg and thumb_img, and imgGaller and imgGallery
             * are distinct fields with their own getters. A value stored in one is never returned
             * by its partner.
             */
            private String serviceTime;
            private String service_time;
            private String thumbImg;
            private String thumb_img;
            private String imgGaller;
            private String imgGallery;
            /**
             * isselcheck can be set but has no getter here, so its value is not readable through
             * this class's methods.
             */
            private boolean isselcheck;

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public String getContent() {
                return content;
            }

            public String getDescription() {
                return description;
            }

            public String getIndustryid() {
                return industryid;
            }

            public String getPrice() {
                return price;
            }

            public float getNewUserPrice() {
                return newUserPrice;
            }

            public int getSales() {
                return sales;
            }

            public String getServiceTime() {
                return serviceTime;
            }

            public String getService_time() {
                return service_time;
            }

            public String getThumbImg() {
                return thumbImg;
            }

            public String getThumb_img() {
                return thumb_img;
            }

            public String getImgGaller() {
                return imgGaller;
            }

            public String getImgGallery() {
                return imgGallery;
            }

            public void setIsselcheck(boolean isselcheck) {
                this.isselcheck = isselcheck;
            }
        }

        /**
         * Declares no fields and is not referenced by the fields of ResultObjBean.
         */
        public static class ShopsBean {
        }
    }
}
