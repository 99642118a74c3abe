/*
 * Declares an empty class with no fields or methods.
 */
package fentavan.unpdsb.Model;

public class GoodsWaiMaiData {
}
