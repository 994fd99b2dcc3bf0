// Stand-in for the platform's PlatformConstant (platform code outside this module).
package ixrano.platform6.core.properties;

/**
 * Constants shared by the platform's modules.
 */
public class PlatformConstant {

    /** Outcome flag of an operation, as answered to the pages. */
    public enum OpResult {
        success,
        failure
    }

    /** Kind of write that PojoUtil.setSysProperties stamps. */
    public enum OpType {
        insert,
        update
    }

    /** Kind of audit log entry. */
    public enum LogType {
        module_operate
    }
}
