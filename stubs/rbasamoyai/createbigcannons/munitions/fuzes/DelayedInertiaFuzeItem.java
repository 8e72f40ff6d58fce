/* Stand-in for Create Big Cannons' DelayedInertiaFuzeItem: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions.fuzes;

public class DelayedInertiaFuzeItem extends FuzeItem {
    public DelayedInertiaFuzeItem(Properties properties) { super(properties); }
}
