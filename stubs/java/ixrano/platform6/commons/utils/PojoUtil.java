// Stand-in for the platform's PojoUtil (platform code outside this module).
package ixrano.platform6.commons.utils;

import ixrano.platform6.core.domain.BeanDTO;
import ixrano.platform6.core.properties.PlatformConstant;

import java.beans.PropertyDescriptor;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeansException;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Fills the system columns of a DTO and copies properties between DTOs.
 */
public class PojoUtil {

    /** The user the system columns name; sign-in is not part of this module. */
    private static final String SYSTEM_USER = "system";

    /**
     * insert: created by/date, last updated by/date/ip and version 1; update: last updated
     * by/date/ip.
     */
    public static void setSysProperties(Object dto, PlatformConstant.OpType opType) {
        if (!(dto instanceof BeanDTO)) {
            return;
        }
        BeanDTO bean = (BeanDTO) dto;
        Date now = new Date();
        if (opType == PlatformConstant.OpType.insert) {
            bean.setCreatedBy(SYSTEM_USER);
            bean.setCreationDate(now);
            bean.setVersion(1L);
        }
        bean.setLastUpdatedBy(SYSTEM_USER);
        bean.setLastUpdateDate(now);
        bean.setLastUpdateIp(clientIp());
    }

    /**
     * Copies every readable property of source that target can write; with ignoreNull, null
     * values (and those whose getter fails) leave the target's value as it is.
     */
    public static void copyProperties(Object target, Object source, boolean ignoreNull) {
        BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(source);
        BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(target);
        for (PropertyDescriptor property : from.getPropertyDescriptors()) {
            String name = property.getName();
            if (!from.isReadableProperty(name) || !to.isWritableProperty(name)) {
                continue;
            }
            Object value;
            try {
                value = from.getPropertyValue(name);
            } catch (BeansException e) {
                // a derived property that can't be computed (a name built from an absent table
                // name, say) has no value
                value = null;
            }
            if (value != null || !ignoreNull) {
                to.setPropertyValue(name, value);
            }
        }
    }

    private static String clientIp() {
        if (RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes) {
            HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
            return request.getRemoteAddr();
        }
        return "127.0.0.1";
    }
}
