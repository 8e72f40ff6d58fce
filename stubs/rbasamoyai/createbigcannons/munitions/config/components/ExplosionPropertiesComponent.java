/* Stand-in for Create Big Cannons' explosion properties: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions.config.components;

public record ExplosionPropertiesComponent(float explosivePower) {
}
