/*
 * Stand-in for the .NET for Android runtime's IGCUserPeer: the runtime calls these on each Java peer
 * to keep Java objects alive for the managed side, and to let them go.
 */
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
