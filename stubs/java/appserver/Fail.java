// Stand-in for the app's server (part of the in-memory app server in stubs/): an error answer.
package appserver;

/** Thrown by a route: the envelope then carries this code and msg (401 = not logged in). */
public class Fail extends Exception {
    public final int code;

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
