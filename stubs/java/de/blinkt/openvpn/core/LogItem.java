// Stand-in for the OpenVPN client library's log line (no registry serves the library).
package de.blinkt.openvpn.core;

public class LogItem {
    private final String message;

    public LogItem(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
