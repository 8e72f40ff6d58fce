/* Stand-in for Create Big Cannons' EntityDamagePropertiesComponent: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions.config.components;

public record EntityDamagePropertiesComponent(float entityDamage) {
}
