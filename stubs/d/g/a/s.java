/*
 * Stand-in for the UCR tracker library's built settings (short name as the tree calls it).
 */
package d.g.a;

import java.util.List;

/**
 * A configuration together with the plug-in classes the tracker loads.
 */
public class s {

    public s(r config, List plugins) {
    }
}
