// Stands in for the app's backend (the server itself can't be had): the base of its services.
package backend;

/**
 * One backend service (the endpoints one path group of Define holds). A concrete subclass in the package
 * backend.service with a no-argument constructor is found and registered by the {@link Router} on its own.
 */
public abstract class Service {
    protected Store store;

    /** Names this service's endpoints: r.on(path, endpoint) for each. */
    protected abstract void register(Router r);

    /** The agent of the request's token ("token" or "agentToken"), or null. */
    protected Row agent(Req req) {
        return store.agentByToken(req.token());
    }

    protected Table table(String name, String idKey) {
        return store.table(name, idKey);
    }

    /** A table another service owns, to read. */
    protected Table table(String name) {
        return store.table(name);
    }
}
