/*
 * Registers the mod with Forge under MOD_ID; its constructor does no setup.
 */
package me.melnobex.levelemitterfix;

import net.minecraftforge.fml.common.Mod;

@Mod(LevelEmitterFix.MOD_ID)
public class LevelEmitterFix
{
    public static final String MOD_ID = "levelemitterfix";

    public LevelEmitterFix()
    {
    }
}
