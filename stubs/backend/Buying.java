/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of buying and paying (jobs C1-C6): carts, checkout, addresses, paying.
 */
package backend;

final class Buying {
    private Buying() {
    }

    static void register(Server s) {
    }
}
