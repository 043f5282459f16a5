// Bukkit API stand-in.
package org.bukkit;

import java.util.List;
import java.util.stream.DoubleStream;

import org.bukkit.block.Block;

public record Location(double getX, double getY, double getZ, float getYaw, float getPitch) {
    public Block getBlock() {
        List<Integer> at = DoubleStream.of(getX, getY, getZ).mapToObj(c -> (int) Math.floor(c)).toList();
        // Only placed blocks are stone, others air.
        return new Block(at.get(1), Bukkit.server.stone.contains(at) ? Material.STONE : Material.AIR);
    }
}
