/*
 * Stand-in for the tracker's default plug-in (short name as the tree calls it); the tree only names the class.
 */
package d.g.a.d;

public class c_2 {
}
