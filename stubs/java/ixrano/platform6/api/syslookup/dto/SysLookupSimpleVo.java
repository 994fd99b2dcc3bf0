// Stand-in for the platform's lookup value object (platform code outside this module).
package ixrano.platform6.api.syslookup.dto;

import java.io.Serializable;

/**
 * One entry of a lookup type: its code and its display name.
 */
public class SysLookupSimpleVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String lookupCode;

    private String lookupName;

    public String getLookupCode() {
        return lookupCode;
    }

    public void setLookupCode(String lookupCode) {
        this.lookupCode = lookupCode;
    }

    public String getLookupName() {
        return lookupName;
    }

    public void setLookupName(String lookupName) {
        this.lookupName = lookupName;
    }
}
