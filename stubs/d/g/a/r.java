/*
 * Stand-in for the UCR tracker library's configuration (the tree calls the library's classes by
 * their shipped short names, so the stand-ins keep them). Fields as TelemetryTracker fills them.
 */
package d.g.a;

import android.content.Context;

import com.northghost.ucr.UCRTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracker settings: context, package, config URL, app version, upload period, tag, user kind,
 * base URL, plug-in classes and extra parameters.
 */
public class r {
    public Context a;
    public String b;
    public String d;
    public String e;
    public int f;
    public long g;
    public long h;
    public String i;
    public int j;
    public UCRTracker.User k;
    public String l;
    public List<Class<?>> m = new ArrayList<>();
    public List<Class<?>> n = new ArrayList<>();
    public Class<?> o;
    public String p;
    public Map<String, String> q = new HashMap<>();
    public Map<String, String> r = new HashMap<>();
}
