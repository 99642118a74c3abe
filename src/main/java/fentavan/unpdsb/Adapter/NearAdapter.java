package fentavan.unpdsb.Adapter;

/**
 * Named only as the type of a ShopFragment field that nothing assigns or reads, so it has no
 * members.
 */
public class NearAdapter {
}
