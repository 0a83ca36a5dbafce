// Stand-in for the server's Material: the items that the plug-in and its default config use, with
// their real ids and max stack sizes.
package org.bukkit;

public enum Material {
    /**
     * Only these materials exist here, unlike Bukkit's.
     */
    AIR(0, 0), CHEST(54, 64), COAL(263, 64), APPLE(260, 64), DIAMOND(264, 64), IRON_INGOT(265, 64),
    GOLD_INGOT(266, 64), BREAD(297, 64), SNOW_BALL(332, 16), INK_SACK(351, 64), CAKE(354, 1),
    COOKIE(357, 64), EMERALD(388, 64);

    private final int id;
    private final int maxStack;

    Material(final int id, final int maxStack) {
        this.id = id;
        this.maxStack = maxStack;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    public static Material getMaterial(final int id) {
        for (final Material material : values()) {
            if (material.id == id) return material;
        }
        return null;
    }
}
