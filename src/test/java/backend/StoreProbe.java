package backend;

import com.google.gson.JsonObject;

import java.util.List;

/** Lets the tests read what the replacement backend has stored. */
public final class StoreProbe {
    private StoreProbe() {
    }

    public static List<JsonObject> table(Server server, String name) {
        return server.store.table(name);
    }
}
