// Paper API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.util.Vector;

public class Location {
    private final World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z){
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld(){ return world; }
    public double getX(){ return x; }
    public double getY(){ return y; }
    public double getZ(){ return z; }
    public float getYaw(){ return yaw; }
    public void setYaw(float yaw){ this.yaw = yaw; }
    public float getPitch(){ return pitch; }
    public void setPitch(float pitch){ this.pitch = pitch; }

    public Location clone(){
        Location copy = new Location(world, x, y, z);
        copy.yaw = yaw;
        copy.pitch = pitch;
        return copy;
    }

    public Location add(Vector vector){ return add(vector.getX(), vector.getY(), vector.getZ()); }

    public Location add(double x, double y, double z){
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location subtract(double x, double y, double z){ return add(-x, -y, -z); }

    public Location toCenterLocation(){ return clone().add(Math.floor(x) + 0.5 - x, Math.floor(y) + 0.5 - y, Math.floor(z) + 0.5 - z); }

    public Block getBlock(){ return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public Vector getDirection(){
        double yawradians = Math.toRadians(yaw), pitchradians = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawradians) * Math.cos(pitchradians), -Math.sin(pitchradians), Math.cos(yawradians) * Math.cos(pitchradians));
    }

    public Collection<Entity> getNearbyEntities(double x, double y, double z){ return getNearbyEntitiesByType(Entity.class, x, y, z); }
    public Collection<LivingEntity> getNearbyLivingEntities(double x, double y, double z){ return getNearbyEntitiesByType(LivingEntity.class, x, y, z); }

    public <T extends Entity> Collection<T> getNearbyEntitiesByType(Class<? extends T> type, double x, double y, double z){
        List<T> found = new ArrayList<>();
        for(Entity e : world.getEntities()){
            Location eloc = e.getLocation();
            // Only the entity's position is tested, whereas Paper tests its bounding box against
            // the search box.
            if(type.isInstance(e) && Math.abs(eloc.x - this.x) <= x && Math.abs(eloc.y - this.y) <= y && Math.abs(eloc.z - this.z) <= z){
                found.add(type.cast(e));
            }
        }
        return found;
    }
}
