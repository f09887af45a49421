package app.transport.switchable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * The type of the transport factories map (transport name to factory class name), for Gson.
 */
public class FactoriesType extends TypeToken<Map<String, String>> {

    /**
     * Read once at construction from the superclass type argument, Map<String, String>.
     */
    public final Type type = getType();

    /**
     * The transport argument is neither stored nor used.
     */
    public FactoriesType(SwitchableTransport transport) {
    }
}
