/* Stand-in for Minecraft's BlockPos: only what this mod calls. */
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    public static BlockPos containing(Position p) { return containing(p.x(), p.y(), p.z()); }
    public BlockPos relative(Direction d) { return relative(d, 1); }
    public BlockPos relative(Direction d, int n) {
        Vec3i v = d.getNormal();
        return new BlockPos(x + v.getX() * n, y + v.getY() * n, z + v.getZ() * n);
    }
    public BlockPos above() { return relative(Direction.UP); }
}
