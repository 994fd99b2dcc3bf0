/*
 * Integration tests that drive the database-definition service and the column-type mapping service
 * against the test-profile datasource. They check inserts, paged AND and OR searches, full and
 * null-skipping updates, and deletes that take a definition's mappings with it. Before each test,
 * every definition and mapping except those of the 'mariadb' definition is removed, so each test
 * starts with that one definition, which stands for the connected database. The helpers build
 * minimal DTOs with no id set; the tests keep the ids that the insert calls return and pass them
 * to later lookups, updates and deletes.
 */
package ixrano.platform6.codegen.sysgendatabase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixrano.platform6.codegen.sysgendatabase.dto.SysGenColumntypeMappingDTO;
import ixrano.platform6.codegen.sysgendatabase.dto.SysGenDatabaseDTO;
import ixrano.platform6.codegen.sysgendatabase.service.SysGenColumntypeMappingService;
import ixrano.platform6.codegen.sysgendatabase.service.SysGenDatabaseService;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;

/**
 * Boots the full application context with the test profile, so the services are the real beans
 * running their statements against the same database that JdbcTemplate uses.
 */
@SpringBootTest
@ActiveProfiles("test")
class SysGenDatabaseServiceTest {

    @Autowired
    private SysGenDatabaseService databaseService;

    @Autowired
    private SysGenColumntypeMappingService mappingService;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Mapping rows are removed first, so no mapping is left with a database_id that names a
     * deleted definition. Keeping 'mariadb' is what later assertions count on, such as the total
     * of four after three inserts.
     */
    @BeforeEach
    void clean() {
        jdbc.update("delete from sys_gen_columntype_mapping where database_id <> 'mariadb'");
        jdbc.update("delete from sys_gen_database where id <> 'mariadb'");
    }

    /**
     * Only name and type are set; the id stays unset, and the tests use the one the insert
     * returns.
     */
    private static SysGenDatabaseDTO database(String name, String type) {
        SysGenDatabaseDTO dto = new SysGenDatabaseDTO();
        dto.setDbName(name);
        dto.setDbType(type);
        return dto;
    }

    /**
     * The JDBC type is copied from the database type, and both Java-type fields get the same
     * value, so a row stored through this helper has columnDbType equal to columnJdbcType; the OR
     * search test depends on that.
     */
    private static SysGenColumntypeMappingDTO mapping(String databaseId, String dbType, String javaType) {
        SysGenColumntypeMappingDTO dto = new SysGenColumntypeMappingDTO();
        dto.setDatabaseId(databaseId);
        dto.setColumnDbType(dbType);
        dto.setColumnJavaType(javaType);
        dto.setColumnJdbcType(dbType);
        dto.setJavaType(javaType);
        return dto;
    }

    /**
     * Asks for pages of two rows, ordered by ' db_name asc'; null params means no filter. The flag
     * picks the service's OR search, where a row matches when any given field matches, instead of
     * the AND one.
     */
    private QueryRespBean<SysGenDatabaseDTO> search(SysGenDatabaseDTO params, boolean or) throws Exception {
        QueryReqBean<SysGenDatabaseDTO> request = new QueryReqBean<>();
        request.setSearchParams(params);
        request.getPageParameter().setRows(2);
        return or ? databaseService.searchSysGenDatabaseByPageOr(request, " db_name asc")
                : databaseService.searchSysGenDatabaseByPage(request, " db_name asc");
    }

    @Test
    void connectedDatabaseMappingsAreKeyedByDatabaseAndJavaType() throws Exception {
        // The map is keyed by the column's database type and holds mapping DTOs as values, so each
        // value is cast before its Java type is read.
        Map<String, Object> byDbType = mappingService.getColumntypeMappingMap();
        assertEquals("BigDecimal", ((SysGenColumntypeMappingDTO) byDbType.get("DECIMAL")).getColumnJavaType());
        assertEquals("DateTime", ((SysGenColumntypeMappingDTO) byDbType.get("DATETIME")).getColumnJavaType());
        // The Java-type map is keyed by Java type, and exactly these seven keys are expected from
        // the kept mappings.
        assertEquals(Set.of("String", "Integer", "Long", "Double", "BigDecimal", "Date", "DateTime"),
                mappingService.getColumnJavatypeMappingMap().keySet());

        // a definition of another database type adds nothing to the connected database's mappings
        String other = databaseService.insertSysGenDatabase(database("Other", "ORACLE"));
        mappingService.insertSysGenColumntypeMapping(mapping(other, "NUMBER", "BigDecimal"));
        // The map is fetched again after the insert, so the null shows that the new NUMBER row was
        // left out, not merely missed by an earlier read.
        assertNull(mappingService.getColumntypeMappingMap().get("NUMBER"));
    }

    @Test
    void databasesArePagedAndSearchedWithAndOrOr() throws Exception {
        List<SysGenDatabaseDTO> list = new ArrayList<>(List.of(database("alpha", "X1"), database("beta", "X2"), database("gamma", "X3")));
        // The list insert reports three rows; with the kept 'mariadb' definition, that makes four.
        assertEquals(3, databaseService.insertSysGenDatabaseList(list));

        // Four rows at two per page give two pages; ordered by name, the first page holds alpha
        // and beta, ahead of gamma and mariadb.
        QueryRespBean<SysGenDatabaseDTO> all = search(null, false);
        assertEquals(4, all.getPageParameter().getTotalCount());
        assertEquals(2, all.getPageParameter().getTotalPage());
        assertEquals(List.of("alpha", "beta"), all.getResult().stream().map(SysGenDatabaseDTO::getDbName).collect(Collectors.toList()));

        // AND needs both name alpha and type X2, which no row has; OR takes alpha (X1) and beta
        // (X2), which gives two.
        assertEquals(0, search(database("alpha", "X2"), false).getPageParameter().getTotalCount());
        assertEquals(2, search(database("alpha", "X2"), true).getPageParameter().getTotalCount());
        // The unpaged search returns a plain list. The anonymous subclass sets its params in an
        // instance initializer, and the null name leaves only the type filter, so only gamma
        // matches.
        assertEquals(1, databaseService.searchSysGenDatabase(new QueryReqBean<>() {{
            setSearchParams(database(null, "X3"));
        }}).size());
    }

    @Test
    void updatesChangeOnlyWhatIsGivenOrEverythingListed() throws Exception {
        String id = databaseService.insertSysGenDatabase(database("alpha", "X1"));
        SysGenDatabaseDTO change = new SysGenDatabaseDTO();
        change.setId(id);
        change.setRemarks("note");
        // The sensitive update writes only the non-null fields, so the name stays 'alpha' while
        // the remarks become 'note'.
        databaseService.updateSysGenDatabaseSensitive(change);
        SysGenDatabaseDTO stored = databaseService.querySysGenDatabaseByPrimaryKey(id);
        assertEquals(List.of("alpha", "note"), List.of(stored.getDbName(), stored.getRemarks()));

        stored.setDbName("renamed");
        // The full update writes every field of the DTO that was read back. The list update then
        // changes the type and reports one row, and the read afterwards shows both changes kept.
        databaseService.updateSysGenDatabase(stored);
        stored.setDbType("X9");
        assertEquals(1, databaseService.updateSysGenDatabaseList(List.of(stored)));
        SysGenDatabaseDTO after = databaseService.querySysGenDatabaseByPrimaryKey(id);
        assertEquals(List.of("renamed", "X9"), List.of(after.getDbName(), after.getDbType()));

        SysGenDatabaseDTO missing = database("x", "y");
        missing.setId("missing");
        // A sensitive update of an id that has no row fails with an exception instead of quietly
        // changing nothing.
        assertThrows(Exception.class, () -> databaseService.updateSysGenDatabaseSensitive(missing));
    }

    @Test
    void deletingADatabaseDeletesItsMappings() throws Exception {
        String id = databaseService.insertSysGenDatabase(database("alpha", "X1"));
        mappingService.insertSysGenColumntypeMappingList(new ArrayList<>(List.of(mapping(id, "A", "String"), mapping(id, "B", "Long"))));
        String kept = databaseService.insertSysGenDatabase(database("beta", "X2"));

        // Deleting by id array reports one definition, and the lookups that follow show its
        // mappings went with it, while the second definition is left for the list delete.
        assertEquals(1, databaseService.deleteSysGenDatabaseByIds(new String[] {id}));
        assertNull(databaseService.querySysGenDatabaseByPrimaryKey(id));
        assertTrue(mappingService.querySysGenColumntypeMappingByPid(id).isEmpty());
        // An empty id is refused with an exception.
        assertThrows(Exception.class, () -> databaseService.deleteSysGenDatabaseById(""));
        // The list delete takes ids, not DTOs, and reports one row.
        assertEquals(1, databaseService.deleteSysGenDatabaseList(List.of(kept)));
    }

    @Test
    void mappingsAreSearchedUpdatedAndDeleted() throws Exception {
        String id = databaseService.insertSysGenDatabase(database("alpha", "X1"));
        String a = mappingService.insertSysGenColumntypeMapping(mapping(id, "AAA", "String"));
        String b = mappingService.insertSysGenColumntypeMapping(mapping(id, "BBB", "Long"));

        QueryReqBean<SysGenColumntypeMappingDTO> request = new QueryReqBean<>();
        request.setSearchParams(mapping(id, "AAA", null));
        // Filtering by database id and type AAA with AND finds one of the two mappings; an empty
        // order text is passed.
        assertEquals(1, mappingService.searchSysGenColumntypeMappingByPage(request, "").getPageParameter().getTotalCount());
        SysGenColumntypeMappingDTO either = mapping(null, "AAA", null);
        either.setColumnJdbcType("BBB");
        request.setSearchParams(either);
        // The helper made each JDBC type equal to its database type, so no row has type AAA
        // together with JDBC type BBB. OR matches row a by type and row b by JDBC type, which
        // gives two.
        assertEquals(0, mappingService.searchSysGenColumntypeMappingByPage(request, "").getPageParameter().getTotalCount());
        assertEquals(2, mappingService.searchSysGenColumntypeMappingByPageOr(request, "").getPageParameter().getTotalCount());

        SysGenColumntypeMappingDTO change = new SysGenColumntypeMappingDTO();
        change.setId(a);
        change.setJavaType("java.lang.String");
        // Only javaType is set besides the id, so the sensitive update leaves the stored database
        // type 'AAA' as it was.
        mappingService.updateSysGenColumntypeMappingSensitive(change);
        SysGenColumntypeMappingDTO stored = mappingService.querySysGenColumntypeMappingByPrimaryKey(a);
        assertEquals(List.of("AAA", "java.lang.String"), List.of(stored.getColumnDbType(), stored.getJavaType()));
        stored.setRemarks("r");
        mappingService.updateSysGenColumntypeMapping(stored);
        // Batch-updating the same stored DTO still counts one row.
        assertEquals(1, mappingService.updateSysGenColumntypeMappingList(List.of(stored)));

        assertEquals(1, mappingService.deleteSysGenColumntypeMappingByIds(new String[] {a}));
        assertEquals(1, mappingService.deleteSysGenColumntypeMappingList(List.of(b)));
        assertTrue(mappingService.querySysGenColumntypeMappingByPid(id).isEmpty());
        // Both rows are gone, so a full update of the old DTO finds no row and raises
        // DaoException.
        assertThrows(DaoException.class, () -> mappingService.updateSysGenColumntypeMapping(stored));
    }
}
