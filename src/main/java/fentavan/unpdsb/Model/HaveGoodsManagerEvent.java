/*
 * Declares an empty class with no fields or methods of its own.
 */
package fentavan.unpdsb.Model;

public class HaveGoodsManagerEvent {
}
