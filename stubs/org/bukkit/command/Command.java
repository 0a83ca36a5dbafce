// Stand-in for the server's Command: the command that plugin.yml declared and a sender ran.
package org.bukkit.command;

/**
 * Empty, unlike Bukkit's Command.
 */
public class Command {
}
