// Stand-in for the platform's DbUtils (platform code outside this module).
package ixrano.platform6.core.dao;

import java.sql.Connection;

import javax.sql.DataSource;

import org.springframework.stereotype.Component;

/**
 * The type of the database the program is connected to, as the JDBC driver names it
 * (for example "MariaDB").
 */
@Component
public class DbUtils {

    private static DataSource dataSource;

    private static String dbType;

    public DbUtils(DataSource dataSource) {
        DbUtils.dataSource = dataSource;
        DbUtils.dbType = null;
    }

    public static synchronized String getDbType() {
        if (dbType == null) {
            try (Connection connection = dataSource.getConnection()) {
                dbType = connection.getMetaData().getDatabaseProductName();
            } catch (Exception e) {
                throw new IllegalStateException("数据库类型读取失败: " + e.getMessage(), e);
            }
        }
        return dbType;
    }
}
