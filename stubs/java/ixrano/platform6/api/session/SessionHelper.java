// Stand-in for the platform's sign-in session service (platform code outside this module): a plain
// stand-in that answers the application id from the setting platform.application-id.
package ixrano.platform6.api.session;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The signed-in session's values.
 */
@Component
public class SessionHelper {

    private static String applicationId;

    public SessionHelper(@Value("${platform.application-id}") String applicationId) {
        SessionHelper.applicationId = applicationId;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
