/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of red packets and the wallet (jobs F1-F3, G1-G4).
 */
package backend;

final class Wallet {
    private Wallet() {
    }

    static void register(Server s) {
    }
}
