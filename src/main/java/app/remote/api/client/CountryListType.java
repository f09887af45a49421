package app.remote.api.client;

import com.anchorfree.hydrasdk.api.data.Country;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps List<Country> past erasure for Gson. The answer argument is unused.
 */
public class CountryListType extends TypeToken<List<Country>> {
    /**
     * Each parse builds a new token; the captured type is always List<Country>.
     */
    public CountryListType(CountriesAnswer answer) {
    }
}
