/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of circle, chat, adverts, promotion and referrals (jobs H1-H4, I1-I4).
 */
package backend;

final class Social {
    private Social() {
    }

    static void register(Server s) {
    }
}
