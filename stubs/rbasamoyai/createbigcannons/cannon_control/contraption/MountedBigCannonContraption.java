/* Stand-in for Create Big Cannons' MountedBigCannonContraption: only what this mod calls. */
package rbasamoyai.createbigcannons.cannon_control.contraption;

import com.simibubi.create.content.contraptions.Contraption;

public class MountedBigCannonContraption extends Contraption {
}
