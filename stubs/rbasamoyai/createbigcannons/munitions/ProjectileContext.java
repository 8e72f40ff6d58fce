/* Stand-in for Create Big Cannons' ProjectileContext: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions;

import rbasamoyai.createbigcannons.munitions.big_cannon.AbstractBigCannonProjectile;

public record ProjectileContext(AbstractBigCannonProjectile projectile) {
}
