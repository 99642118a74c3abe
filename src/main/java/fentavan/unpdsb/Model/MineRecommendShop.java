/*
 * Nests RecommendListBean two levels deep, using only static classes, so an entry can be built
 * without any outer instance; each entry gives a recommended person's head image, nickname and
 * create time as strings.
 */
package fentavan.unpdsb.Model;

/**
 * People the user has recommended.
 */
public class MineRecommendShop {

    public static class ResultObjBean {

        public static class RecommendListBean {

            private String headimg;
            private String nickname;
            private String create_dateTime;

            public String getHeadimg() {
                return headimg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreate_dateTime() {
                return create_dateTime;
            }
        }
    }
}
