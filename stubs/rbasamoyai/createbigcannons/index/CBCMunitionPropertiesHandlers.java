/* Stand-in for Create Big Cannons' CBCMunitionPropertiesHandlers: one default set, as its data packs are not rebuilt. */
package rbasamoyai.createbigcannons.index;

import net.minecraft.world.entity.Entity;

import rbasamoyai.createbigcannons.munitions.big_cannon.config.BigCannonCommonShellProperties;
import rbasamoyai.createbigcannons.munitions.big_cannon.config.BigCannonProjectilePropertiesComponent;
import rbasamoyai.createbigcannons.munitions.config.components.BallisticPropertiesComponent;
import rbasamoyai.createbigcannons.munitions.config.components.EntityDamagePropertiesComponent;
import rbasamoyai.createbigcannons.munitions.config.components.ExplosionPropertiesComponent;

public final class CBCMunitionPropertiesHandlers {
    public static final PropertiesHandler COMMON_SHELL_BIG_CANNON_PROJECTILE = new PropertiesHandler(new BigCannonCommonShellProperties(
            new BallisticPropertiesComponent(-0.05, 0.01), new EntityDamagePropertiesComponent(30.0F),
            new BigCannonProjectilePropertiesComponent(1.0F), new ExplosionPropertiesComponent(4.0F)));

    public record PropertiesHandler(BigCannonCommonShellProperties defaults) {
        /**
         * Ignores the entity and returns one fixed set, unlike the library, which looks up
         * properties by the entity's type.
         */
        public BigCannonCommonShellProperties getPropertiesOf(Entity entity) { return defaults; }
    }
}
