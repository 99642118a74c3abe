/*
 * Bundles a sort type with price and service-time bounds, all set at once by the constructor and
 * replaceable one by one afterwards.
 */
package fentavan.unpdsb.Model;

public class ShishiSearchEvent {

    private int sortType;
    /**
     * The bounds are strings, with no parsing and no check that min does not exceed max. Callers
     * must parse them and decide how null or empty should count as no limit.
     */
    private String minPrice;
    private String maxPrice;
    private String minServiceTime;
    private String maxServiceTime;

    /**
     * Arguments map one-to-one onto the fields in declaration order. The four string bounds share
     * a type, so passing them out of order still compiles.
     */
    public ShishiSearchEvent(int sortType, String minPrice, String maxPrice, String minServiceTime, String maxServiceTime) {
        this.sortType = sortType;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.minServiceTime = minServiceTime;
        this.maxServiceTime = maxServiceTime;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinServiceTime() {
        return minServiceTime;
    }

    public void setMinServiceTime(String minServiceTime) {
        this.minServiceTime = minServiceTime;
    }

    public String getMaxServiceTime() {
        return maxServiceTime;
    }

    public void setMaxServiceTime(String maxServiceTime) {
        this.maxServiceTime = maxServiceTime;
    }
}
