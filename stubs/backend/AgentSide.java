/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of the agent's side and feedback (jobs L1-L3, M1).
 */
package backend;

final class AgentSide {
    private AgentSide() {
    }

    static void register(Server s) {
    }
}
