// Stand-in for the platform's lookup loader (platform code outside this module): it reads the
// lookup entries from the data file lookups.json beside it instead of the platform's tables.
package ixrano.platform6.api.syspermissionresource.permissionanalysis.core.support;

import ixrano.platform6.api.syslookup.dto.SysLookupSimpleVo;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Lookup entries by application id and lookup type. The data file maps an application id to its
 * lookup types, and each type to its entries in display order.
 */
public class SysLookupLoader {

    private static final String DATA_FILE = "ixrano/platform6/api/syspermissionresource/lookups.json";

    private final Map<String, Map<String, List<SysLookupSimpleVo>>> lookups;

    SysLookupLoader() {
        try (InputStream in = SysLookupLoader.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            lookups = new ObjectMapper().readValue(in,
                    new TypeReference<Map<String, Map<String, List<SysLookupSimpleVo>>>>() {
                    });
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    /**
     * The entries of the lookup type for the application; empty when either is unknown.
     */
    public Collection<SysLookupSimpleVo> getLookUpListByTypeByAppId(String lookupType, String applicationId) {
        Map<String, List<SysLookupSimpleVo>> types = lookups.getOrDefault(applicationId, Collections.emptyMap());
        return new ArrayList<>(types.getOrDefault(lookupType, Collections.emptyList()));
    }
}
