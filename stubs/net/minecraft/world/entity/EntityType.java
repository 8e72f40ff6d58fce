/* Stand-in for Minecraft's EntityType: only what this mod calls. */
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * The mob category is ignored here; Minecraft's builder keeps it, along with size and other
     * settings, on the type it builds.
     */
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK =
            Builder.<FallingBlockEntity>of(FallingBlockEntity::new, MobCategory.MISC).build("falling_block");
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> new Player(level, false), MobCategory.MISC).build("player");

    private final EntityFactory<T> factory;
    private final String name;

    private EntityType(EntityFactory<T> factory, String name) { this.factory = factory; this.name = name; }
    public T create(Level level) { return factory.create(this, level); }
    @Override public String toString() { return "EntityType{" + name + "}"; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public EntityType<T> build(String name) { return new EntityType<>(factory, name); }
    }
}
