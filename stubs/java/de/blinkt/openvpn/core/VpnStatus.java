// Stand-in for the OpenVPN client library's status hub (no registry serves the library): it keeps
// the last state and tells the listeners of states, log lines and traffic.
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    public interface ByteCountListener {
        /**
         * Only totals here; the library's listener also gets the change in each direction since
         * the last report.
         */
        void updateByteCount(long in, long out);
    }

    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static String lastState = "NOPROCESS";
    private static String lastMessage = "";
    private static int lastResId;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String lastConnectedVPN;
    private static long bytesIn, bytesOut;

    /** A listener that is added is told the last state at once. */
    public static synchronized void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            listener.updateState(lastState, lastMessage, lastResId, lastLevel);
        }
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addLogListener(LogListener listener) {
        if (!logListeners.contains(listener))
            logListeners.add(listener);
    }

    public static void removeLogListener(LogListener listener) {
        logListeners.remove(listener);
    }

    public static synchronized void addByteCountListener(ByteCountListener listener) {
        byteCountListeners.add(listener);
        listener.updateByteCount(bytesIn, bytesOut);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static synchronized void updateStateString(String state, String message, int resId, ConnectionStatus level) {
        lastState = state;
        lastMessage = message;
        lastResId = resId;
        lastLevel = level;
        for (StateListener listener : stateListeners)
            listener.updateState(state, message, resId, level);
    }

    public static synchronized void updateByteCount(long in, long out) {
        bytesIn = in;
        bytesOut = out;
        for (ByteCountListener listener : byteCountListeners)
            listener.updateByteCount(in, out);
    }

    public static boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static void setConnectedVPNProfile(String uuid) {
        lastConnectedVPN = uuid;
        for (StateListener listener : stateListeners)
            listener.setConnectedVPN(uuid);
    }

    public static String getLastConnectedVPNProfile() {
        return lastConnectedVPN;
    }

    public static String getLastCleanLogMessage(Context context) {
        // The context is ignored and the state and message are joined raw, while the library's
        // version uses the context to give the state's localized text.
        return lastMessage.isEmpty() ? lastState : lastState + ": " + lastMessage;
    }

    public static void logException(Exception e) {
        // No log buffer is kept, so a listener added later misses earlier lines, while the library
        // keeps recent lines in memory.
        LogItem item = new LogItem(e.toString());
        for (LogListener listener : logListeners)
            listener.newLog(item);
    }
}
