// Stand-in for the OpenVPN client library's connection levels (no registry serves the library).
package de.blinkt.openvpn.core;

/**
 * Two levels only; the library's enum also has connecting, waiting and failure levels.
 */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
