// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.util.Vector;

public class Entity {
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean glowing;

    public Entity(Location location){
        this.location = location.clone();
        location.getWorld().getEntities().add(this);
    }

    public Location getLocation(){ return location.clone(); }

    /**
     * Always succeeds and fires no event, unlike Paper, where a cancelled teleport returns false.
     */
    public boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause){
        remove();
        this.location = location.clone();
        location.getWorld().getEntities().add(this);
        return true;
    }

    public void remove(){ location.getWorld().getEntities().remove(this); }
    public boolean isValid(){ return location.getWorld().getEntities().contains(this); }
    public Vector getVelocity(){ return velocity.clone(); }
    public void setVelocity(Vector velocity){ this.velocity = velocity.clone(); }
    public boolean isGlowing(){ return glowing; }
    public void setGlowing(boolean glowing){ this.glowing = glowing; }
}
