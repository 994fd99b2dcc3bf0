/*
 * Base for the MockMvc integration tests, run on the test profile. Before each test it reruns
 * db/demo-tables.sql and empties the column, relation and table definition tables, so every test
 * starts with no definitions. The static builders give the JSON strings that the wizard's first
 * step posts, and saveStep posts them. A full definition with columns needs these calls in order:
 * saveOrder, then columnPage on the returned id, then saveColumns on that result.
 */
package ixrano.platform6.codegen;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Shared setup of the generator tests: the demo business tables, empty definition tables and
 * saving a definition through the wizard's first step.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class GenTestSupport {

    /**
     * TB already ends in operation/, while CL and RL are controller roots to which callers append
     * their own path.
     */
    protected static final String TB = "/platform6/codegen/sysgentable/sysGenTableController/operation/";
    protected static final String CL = "/platform6/codegen/sysgentablecolumn/sysGenTableColumnController/";
    protected static final String RL = "/platform6/codegen/sysgentablerelation/sysGenTableRelationController/";

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    private DataSource dataSource;

    /**
     * Only parses response bodies and model values into trees; nothing is serialized with it.
     */
    protected final ObjectMapper json = new ObjectMapper();

    @BeforeEach
    void cleanDefinitions() {
        // The script runs again before every test, so rows changed by an earlier test do not carry
        // over.
        new ResourceDatabasePopulator(new ClassPathResource("db/demo-tables.sql")).execute(dataSource);
        jdbc.update("delete from sys_gen_table_column");
        jdbc.update("delete from sys_gen_table_relation");
        jdbc.update("delete from sys_gen_table");
    }

    /**
     * The workspace is spliced into the JSON unescaped, so it must hold no quote or backslash.
     * processStep 1 and all seven file types are fixed.
     */
    protected static String table(String workspace) {
        return "{\"uiType\":\"bootstrap\",\"projectType\":\"maven\",\"workspacePath\":\"" + workspace + "\","
                + "\"packagePath\":\"com.demo\",\"webPath\":\"WEB-INF/views/demo\",\"authorName\":\"me\",\"processStep\":\"1\","
                + "\"genFileTypes\":\"controller,service,rest,dto,dao,mapper,jsp\"}";
    }

    /**
     * controlCount is always 2, and workflow, form workflow and attachment are off; only table
     * name, control type and row editing vary.
     */
    protected static String main(String tableName, String controlType, String rowEdit) {
        return "{\"tableName\":\"" + tableName + "\",\"tableType\":\"MAIN\",\"controlType\":\"" + controlType + "\","
                + "\"controlCount\":2,\"withWorkflow\":\"false\",\"withFormWorkflow\":\"false\",\"withRowEdit\":\"" + rowEdit + "\","
                + "\"mainFormLayout\":\"nest\",\"withAttachment\":\"false\"}";
    }

    /**
     * Each sub table is linked by its ORDER_ID column to demo_order's ID.
     */
    protected static String sub(String tableName) {
        return "{\"tableName\":\"" + tableName + "\",\"tableType\":\"SUB\",\"controlType\":\"table\",\"controlCount\":2,"
                + "\"linkColumn\":\"ORDER_ID\",\"linkTable\":\"demo_order\",\"linkTableColumn\":\"ID\",\"withWorkflow\":\"false\"}";
    }

    /** Posts the wizard's first step and answers its JSON. */
    protected JsonNode saveStep(String table, String main, String subs, String deleteIds) throws Exception {
        // Accepting JSON lets the application's interceptor answer with the JSON view when the
        // controller leaves its view defaulted. The status is not checked, so an error body is
        // parsed too.
        String body = mvc.perform(post(TB + "saveTableAndRelationData").accept(MediaType.APPLICATION_JSON)
                .param("sysGenTable", table).param("sysGenTableRelationMain", main)
                .param("sysGenTableRelationSubList", subs).param("subTableDeleteIds", deleteIds))
                .andReturn().getResponse().getContentAsString();
        return json.readTree(body);
    }

    /** Saves a definition of demo_order with the given sub tables and answers its id. */
    protected String saveOrder(String workspace, String... subTables) throws Exception {
        // A comma goes in once the builder holds more than the opening bracket, so two tables give
        // [{..},{..}] and none gives [].
        StringBuilder subs = new StringBuilder("[");
        for (String subTable : subTables) {
            subs.append(subs.length() > 1 ? "," : "").append(sub(subTable));
        }
        // No sub tables are deleted. If the answer lacks sysGenTableId, get returns null and the
        // call ends in NullPointerException.
        return saveStep(table(workspace), main("demo_order", "table", "false"), subs.append("]").toString(), "")
                .get("sysGenTableId").asText();
    }

    /** Posts the column page's save for every table of the definition, as the page builds it. */
    protected void saveColumns(JsonNode relations) throws Exception {
        // The request is keyed by list index. For two relations, data is {"0":[..],"1":[..]}.
        // relationControlCount is {"0":"2","relationId0":..,"sysGenTableId0":.., then empty
        // treePkColumn0, treeLinkColumn0 and treeShowColumn0, then "1":"2" and the same keys
        // ending in 1}.
        StringBuilder data = new StringBuilder("{");
        StringBuilder control = new StringBuilder("{");
        for (int i = 0; i < relations.size(); i++) {
            JsonNode relation = relations.get(i);
            // the page sends the columns' settings back, not their system dates
            relation.get("sysGenTableColumnDTOList").forEach(column ->
                    ((ObjectNode) column).remove(List.of("creationDate", "lastUpdateDate")));
            data.append(i > 0 ? "," : "").append('"').append(i).append("\":").append(relation.get("sysGenTableColumnDTOList"));
            control.append(i > 0 ? "," : "").append('"').append(i).append("\":\"2\",\"relationId").append(i).append("\":\"")
                    .append(relation.get("id").asText()).append("\",\"sysGenTableId").append(i).append("\":\"")
                    .append(relation.get("sysGenTableId").asText()).append("\",\"treePkColumn").append(i)
                    .append("\":\"\",\"treeLinkColumn").append(i).append("\":\"\",\"treeShowColumn").append(i).append("\":\"\"");
        }
        mvc.perform(post(CL + "operation/save").accept(MediaType.APPLICATION_JSON)
                .param("data", data.append("}").toString()).param("relationControlCount", control.append("}").toString()))
                .andExpect(jsonPath("$.flag").value("success"));
    }

    /** The relations with their columns, as the column page receives them. */
    protected JsonNode columnPage(String tableId) throws Exception {
        // The relations are read from the model's tableRelationList through its string form, which
        // parses only when the controller stores that list as JSON text.
        Object relations = mvc.perform(get(CL + "toSysGenTableColumnDefine/" + tableId + "/table"))
                .andReturn().getModelAndView().getModel().get("tableRelationList");
        return json.readTree(relations.toString());
    }
}
