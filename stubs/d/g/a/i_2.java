/*
 * Stand-in for the tracker's default upload class (short name as the tree calls it); the tree only names the class.
 */
package d.g.a;

public class i_2 {
}
