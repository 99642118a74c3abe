/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of the shop owner's side (jobs K1-K9).
 */
package backend;

final class ShopSide {
    private ShopSide() {
    }

    static void register(Server s) {
    }
}
