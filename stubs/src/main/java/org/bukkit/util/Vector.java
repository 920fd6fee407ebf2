// Paper API stand-in.
package org.bukkit.util;

public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z){
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX(){ return x; }
    public double getY(){ return y; }
    public double getZ(){ return z; }
    public Vector clone(){ return new Vector(x, y, z); }
    public double length(){ return Math.sqrt(x * x + y * y + z * z); }

    public Vector normalize(){
        double length = length();
        x /= length;
        y /= length;
        z /= length;
        return this;
    }

    public Vector rotateAroundY(double angle){
        double cos = Math.cos(angle), sin = Math.sin(angle), newx = cos * x + sin * z;
        z = cos * z - sin * x;
        x = newx;
        return this;
    }
}
