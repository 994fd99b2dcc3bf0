// Stand-in for the platform's audit log service (platform code outside this module).
package ixrano.platform6.modules.system.syslog.service;

import ixrano.platform6.core.domain.BeanDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes one audit line per query, insert, update or delete to the application log.
 */
public class SysLogUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(SysLogUtil.class);

    public static void log4Query(BeanDTO dto) {
        log("query", dto);
    }

    public static void log4Insert(BeanDTO dto) {
        log("insert", dto);
    }

    public static void log4Update(BeanDTO dto, BeanDTO old) {
        log("update", dto);
    }

    public static void log4Delete(BeanDTO dto) {
        log("delete", dto);
    }

    private static void log(String operation, BeanDTO dto) {
        LOGGER.info("[{}] {} {} ({})", dto.getLogType(), operation, dto.getLogFormName(), dto.getClass().getSimpleName());
    }
}
