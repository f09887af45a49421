/*
 * Stand-in for the SDK's own tracker plug-in (short name as the tree calls it); the tree only
 * names the class.
 */
package wa;

public class c_2 {
}
