// Stand-in for the app's server (part of the in-memory app server in stubs/): one API path's handler.
package appserver;

/** Handles one /api path; the returned object is serialized with Gson as the envelope's "data". */
public interface Route {
    Object handle(Call c) throws Fail;
}
