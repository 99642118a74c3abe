package fentavan.unpdsb.Order.adapter;

/**
 * Named only as the type of fields in the order-hall fragments that nothing assigns or reads, so
 * it has no members.
 */
public class Shishi_Adapter {
}
