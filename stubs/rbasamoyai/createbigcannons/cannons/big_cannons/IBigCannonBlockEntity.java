/* Stand-in for Create Big Cannons' IBigCannonBlockEntity: only what this mod calls. */
package rbasamoyai.createbigcannons.cannons.big_cannons;

public interface IBigCannonBlockEntity {
    BigCannonBehavior cannonBehavior();
}
