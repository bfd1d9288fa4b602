// Stand-in for Minecraft's direction.
package net.minecraft.core;

/**
 * Any offset is allowed here, unlike Minecraft's six-value enum.
 */
public record Direction(int x, int y, int z) {
}
