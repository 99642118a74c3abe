/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of home and discovery (jobs B1-B9): shops, goods, technicians, projects, follows, likes, favourites.
 */
package backend;

final class Discovery {
    private Discovery() {
    }

    static void register(Server s) {
    }
}
