/*
 * Shares one pending key code between the loop and handlers; 0 means none.
 */
package unnamed;

public final class InputState {

    public static int pendingKey=0;
}
