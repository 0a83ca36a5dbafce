// Stand-in for the server's console sender: holds every permission and prints what it is told.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
    // Every message sent to the console, in order
    public final List<String> messages = new ArrayList<String>();

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public void sendMessage(final String message) {
        messages.add(message);
        System.out.println("[CONSOLE] " + message);
    }

    @Override
    public boolean hasPermission(final String name) {
        return true;
    }
}
