/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of the technician's and the rider's side (jobs J1-J9).
 */
package backend;

final class TechnicianSide {
    private TechnicianSide() {
    }

    static void register(Server s) {
    }
}
