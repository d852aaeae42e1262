/*
 * Bukkit plugin that kicks any joining player who is not an operator, lacks the OPJoinOnly.join
 * permission and is not listed by name in allowedplayers.txt in the plugin data folder. The name
 * list is read once at enable, one name per line, and both the join and quit handlers check it.
 * For players who fail these checks, the join and quit messages are blanked.
 */
package de.CyviRa.OPJoinOnly;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener  {
	/**
	 * Matched with exact, case-sensitive string equality, and each line is kept as read, so stray
	 * spaces stop a name from matching.
	 */
	ArrayList<String> allowedplayers = new ArrayList<String>();

    @Override
    public void onEnable() {
    	// A missing file is created empty, which leaves the list empty so only operators and
    	// permission holders get in.
    	File file = new File(getDataFolder() + "//allowedplayers.txt");	
		if(!file.exists())
			try {
				getDataFolder().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		try {
		Scanner s = new Scanner(file);
		while(s.hasNextLine())
			allowedplayers.add(s.nextLine());
		s.close();
		} catch(FileNotFoundException e) { System.err.println("Error: " + e.getLocalizedMessage()); }
		
		try {
		    MetricsLite metrics = new MetricsLite(this);
		    metrics.start();
		} catch (IOException e) {}
    	
    	System.out.println("[OPJoinOnly] Plugin geladen!");
    	// Runs before the listener is registered, so the kick message default exists before any
    	// join is handled.
    	initConfig();
        getServer().getPluginManager().registerEvents(this, this);  
    }
      
    @Override
    public void onDisable() 
    {
       System.out.println("[OPJoinOnly] Plugin deaktiviert!"); 
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {				 	
    	Player p = e.getPlayer();
    	if(!p.isOp()) {
    		if(!p.hasPermission("OPJoinOnly.join")) {
    			// A listed player returns here, before the join message is cleared, so their join
    			// is still announced.
    			if(allowedplayers.contains(e.getPlayer().getName()))
    				return;
		    	e.setJoinMessage("");
		    	p.kickPlayer(this.getConfig().getString("Kick-Nachricht"));
    		}
    	}
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {    	
    	Player p = e.getPlayer();
    	if(!p.isOp()) {
    		if(!p.hasPermission("OPJoinOnly.join")) {
    			if(allowedplayers.contains(e.getPlayer().getName()))
    				return;
		    	// Mirrors the join checks, so the departure of a player who was just kicked is not
		    	// announced.
		    	e.setQuitMessage("");
    		}
    	}
    }
    
	private void initConfig() {
		reloadConfig();
		getConfig().options().header("Plugin developed by SampleAuthor");
        getConfig().addDefault("Kick-Nachricht", "§dDer Server erlaubt nur OP Spielern zu joinen!");
        // Adds the default message only when the key is missing, so an edited message survives the
        // save below.
        getConfig().options().copyDefaults(true);
        saveConfig();
		System.out.println("[OPJoinOnly] Config.yml erfolgreich geladen");
	}
}
