/* Stand-in for Create Big Cannons' BigCannonProjectilePropertiesComponent: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions.big_cannon.config;

public record BigCannonProjectilePropertiesComponent(float durabilityMass) {
}
