// Stand-in for the OpenVPN client library's config parser (no registry serves the library): it
// reads the options that a profile needs (remote, port, proto, comp-lzo) and skips the rest.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    /** The first line of each option, split into words. */
    private final Map<String, String[]> options = new HashMap<>();

    public void parseConfig(Reader reader) throws IOException {
        BufferedReader lines = new BufferedReader(reader);
        String inlineBlock = null;
        for (String line; (line = lines.readLine()) != null; ) {
            line = line.trim();
            if (inlineBlock != null) {
                if (line.equals("</" + inlineBlock + ">"))
                    inlineBlock = null;
            } else if (line.matches("<[\\w-]+>")) {
                // Inline blocks such as <ca> are skipped whole, while the library's parser keeps
                // their contents in the profile.
                inlineBlock = line.substring(1, line.length() - 1);
            } else if (!line.isEmpty() && !line.startsWith("#") && !line.startsWith(";")) {
                String[] words = line.split("\\s+");
                // Only the first line of a repeated option is kept, while the library keeps every
                // remote as a connection.
                options.putIfAbsent(words[0], words);
            }
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        String[] remote = options.get("remote");
        if (remote == null || remote.length < 2)
            throw new ConfigParseError("The config has no remote server");
        VpnProfile profile = new VpnProfile(remote[1]);
        profile.mServerName = remote[1];
        profile.mServerPort = remote.length > 2 ? remote[2] : option("port", "1194");
        profile.mUseUdp = (remote.length > 3 ? remote[3] : option("proto", "udp")).startsWith("udp");
        profile.mUseLzo = options.containsKey("comp-lzo") && !option("comp-lzo", "yes").equals("no");
        return profile;
    }

    private String option(String name, String otherwise) {
        String[] words = options.get(name);
        return words != null && words.length > 1 ? words[1] : otherwise;
    }
}
