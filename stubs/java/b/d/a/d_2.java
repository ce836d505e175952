// Stand-in for the connectivity-listener library's listener interface: told whether the
// network is available after each connectivity change.
package b.d.a;

public interface d_2 {

    /** Called on the main looper after a connectivity change. */
    void a(boolean connected);
}
