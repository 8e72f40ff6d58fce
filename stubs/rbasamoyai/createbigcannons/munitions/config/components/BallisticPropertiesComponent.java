/* Stand-in for Create Big Cannons' BallisticPropertiesComponent: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions.config.components;

public record BallisticPropertiesComponent(double gravity, double drag) {
}
