package unnamed;

/**
 * The board that Balloon and Flyer report to.
 */
public interface PlayField
{
    /**
     * A rope got back into its hole without being punched.
     */
    void onRopeReturned(int type);

    /**
     * A flyer reached the balloon it was sent to.
     */
    void onFlyerArrived(Balloon balloon);
}
