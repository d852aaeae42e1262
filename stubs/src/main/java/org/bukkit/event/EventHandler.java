// Stand-in for Bukkit's EventHandler: marks a listener's method that takes an event.
package org.bukkit.event;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
