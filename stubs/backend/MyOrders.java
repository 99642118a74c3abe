/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of the buyer's orders (jobs E1-E6): lists by status, details, refunds, ratings.
 */
package backend;

final class MyOrders {
    private MyOrders() {
    }

    static void register(Server s) {
    }
}
