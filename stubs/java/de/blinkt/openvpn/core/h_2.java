// Stand-in for the OpenVPN client core class that AppController and MainActivity hold under the
// name h_2 (ics-openvpn's de.blinkt.openvpn.core; which class it is cannot be told from its use).
// A VPN is a device service that is not rebuilt here: no tunnel is ever started, so stopping it
// (d()) only records that it is stopped.
package de.blinkt.openvpn.core;

public class h_2 {

    private boolean running;

    public h_2() {
    }

    /** Stops the VPN connection. */
    public void d() {
        running = false;
    }
}
