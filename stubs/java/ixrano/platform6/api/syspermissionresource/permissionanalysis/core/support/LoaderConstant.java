// Stand-in for the platform's LoaderConstant (platform code outside this module).
package ixrano.platform6.api.syspermissionresource.permissionanalysis.core.support;

/**
 * The platform's loaders, shared by the classes that implement this interface.
 */
public interface LoaderConstant {

    SysLookupLoader sysLookupLoader = new SysLookupLoader();
}
