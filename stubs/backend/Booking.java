/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of booking technicians and projects (jobs D1-D5): need orders, time slots, paying.
 */
package backend;

final class Booking {
    private Booking() {
    }

    static void register(Server s) {
    }
}
