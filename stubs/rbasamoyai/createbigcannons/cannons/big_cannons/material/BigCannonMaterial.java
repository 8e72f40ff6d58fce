/* Stand-in for Create Big Cannons' BigCannonMaterial: only what this mod calls. */
package rbasamoyai.createbigcannons.cannons.big_cannons.material;

public record BigCannonMaterial(String name) {
    public static final BigCannonMaterial STEEL = new BigCannonMaterial("steel");
}
