/*
 * Holds a photo-album listing response: one result object carrying every image URL, one summary
 * entry covering all albums, and one entry per album type with its id, name and count.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class PhotoSortListD {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private List<AllImgBean> allImg;
        /**
         * A single summary object, not a list; its count is kept as a String, so any arithmetic on
         * it needs a parse first.
         */
        private AllBusAlbumBean allBusAlbum;
        /**
         * One entry per album type, each pairing its id with a name and a string count;
         * getBusAlbumType returns this list itself, not a copy.
         */
        private List<BusAlbumTypeBean> busAlbumType;

        public List<AllImgBean> getAllImg() {
            return allImg;
        }

        public AllBusAlbumBean getAllBusAlbum() {
            return allBusAlbum;
        }

        public List<BusAlbumTypeBean> getBusAlbumType() {
            return busAlbumType;
        }

        public static class AllImgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class AllBusAlbumBean {
            private String name;
            private String count;

            public String getName() {
                return name;
            }

            public String getCount() {
                return count;
            }
        }

        public static class BusAlbumTypeBean {
            private String busAlbumid;
            private String name;
            private String count;

            public String getBusAlbumid() {
                return busAlbumid;
            }

            public String getName() {
                return name;
            }

            public String getCount() {
                return count;
            }
        }
    }
}
