package fentavan.unpdsb.Model;

/**
 * Goods spec type argument for food shops.
 */
public class GoodsMeiShiData {
}
