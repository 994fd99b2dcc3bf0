/*
 * MockMvc tests for the code-generation table controller and the relation list endpoint. Each test
 * sends requests as the UI would and checks the JSON answer, the view model or the rows written.
 * The support helpers save a definition with its main and sub relations, load its column page and
 * save it; the tests then read the ids back through getStepsData or SQL. The cases cover picking
 * user tables and their columns, the first wizard step and the template code it chooses, edits
 * that add, rename or drop relations, column numbering and temporary ids, workspace path checks,
 * menu and view paths, the labelled relation list, and delete.
 */
package ixrano.platform6.codegen.sysgentable;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import ixrano.platform6.codegen.GenTestSupport;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class SysGenTableControllerTest extends GenTestSupport {

    /**
     * Counts the rows of one table that belong to a definition. The table name is joined into the
     * SQL text, so only the test's own literal names are passed, while the id goes in as a bind
     * parameter.
     */
    private int count(String table, String id) {
        return jdbc.queryForObject("select count(*) from " + table + " where sys_gen_table_id = ?", Integer.class, id);
    }

    @Test
    void userTablesLeaveOutThePrefixedOnes() throws Exception {
        // The prefixes are a comma list with spaces. 'demo_order_item' starts with 'demo_order_'
        // and is dropped, while 'demo_order' itself lacks the trailing underscore and stays.
        mvc.perform(get(TB + "getUserTablesInfo").param("filterTablePrefix", "sys_, demo_order_").accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.flag").value("success"))
                .andExpect(jsonPath("$.tableData[*].TABLE_NAME", hasItem("demo_order")))
                .andExpect(jsonPath("$.tableData[*].TABLE_NAME", not(hasItem("demo_order_item"))))
                .andExpect(jsonPath("$.tableData[*].TABLE_NAME", not(hasItem("sys_gen_table"))));
        // a table without a comment shows its name
        mvc.perform(get(TB + "getUserTablesInfo").param("filterTablePrefix", "sys_").accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.tableData[?(@.TABLE_NAME=='demo_order_item')].TABLE_COMMENT", contains("demo_order_item")));
    }

    @Test
    void userTableColumnsAreUpperCasedWithTheirComments() throws Exception {
        // Column names come back upper-cased, with ID first, and COMMENTS joins a column's name
        // with its comment in brackets, as for ORDER_NO.
        mvc.perform(get(TB + "getUserTableColumnsInfo").param("tableName", "demo_order").accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.columnData[0].COLUMN_NAME").value("ID"))
                .andExpect(jsonPath("$.columnData[1].COMMENTS").value("ORDER_NO(订单号)"));
    }

    @Test
    void firstStepSavesTheDefinitionAndTheWizardReadsItBack() throws Exception {
        // Two sub tables under the demo_order main table are what make the stored template code
        // mainsubtablemulti.
        String id = saveOrder("/tmp/ws", "demo_order_item", "demo_order_note");

        mvc.perform(get(TB + "getStepsData").param("id", id).accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.sysGenTable.templateCode").value("mainsubtablemulti"))
                .andExpect(jsonPath("$.mainTableRelation.tableName").value("demo_order"))
                .andExpect(jsonPath("$.subTableRelationList[*].tableName", contains("demo_order_item", "demo_order_note")));
        // Opening the wizard page for the saved id puts step 1 in the view model.
        mvc.perform(get(TB + "codegensteps/" + id)).andExpect(model().attribute("processStep", "1"));
    }

    @Test
    void templateCodeFollowsControlTypeRowEditAndSubTableCount() throws Exception {
        // Each case is a main relation, a sub-table list and the expected code: a table with row
        // edit on and no subs gives singletableedit, a tree gives singletree, and a table with one
        // sub gives mainsubtablesingle.
        String[][] cases = {
            {main("demo_order", "table", "true"), "[]", "singletableedit"},
            {main("demo_order", "tree", "false"), "[]", "singletree"},
            {main("demo_order", "table", "false"), "[" + sub("demo_order_item") + "]", "mainsubtablesingle"},
        };
        for (String[] c : cases) {
            // Each case saves a new definition, so its template code is read by the sysGenTableId
            // that the answer returns.
            JsonNode answer = saveStep(table("/tmp/ws"), c[0], c[1], "");
            assertEquals(c[2], jdbc.queryForObject("select template_code from sys_gen_table where id = ?", String.class,
                    answer.get("sysGenTableId").asText()));
        }
    }

    @Test
    void updatingTheFirstStepAddsAndDeletesSubTablesAndARenamedTableLosesItsColumns() throws Exception {
        String id = saveOrder("/tmp/ws", "demo_order_item");
        // Saving the column page first gives both relations stored columns, so the later checks
        // can see them removed.
        saveColumns(columnPage(id));
        // The step data supplies the relation ids that the later edits refer to.
        JsonNode steps = json.readTree(mvc.perform(get(TB + "getStepsData").param("id", id)).andReturn().getResponse().getContentAsString());
        String mainId = steps.get("mainTableRelation").get("id").asText();
        String itemId = steps.get("subTableRelationList").get(0).get("id").asText();
        String mainColumns = "select count(*) from sys_gen_table_column where sys_gen_relation_table_id = ?";
        assertTrue(jdbc.queryForObject(mainColumns, Integer.class, mainId) > 0);

        // Only the id and a new workspace path are sent for the definition; the path change is
        // checked at the end.
        String table = "{\"id\":\"" + id + "\",\"workspacePath\":\"/tmp/ws2\"}";
        // a main relation sent without its table name keeps it and its columns; an unknown one is stale
        assertEquals("success", saveStep(table, "{\"id\":\"" + mainId + "\",\"controlType\":\"table\"}", "[]", "").get("flag").asText());
        assertTrue(jdbc.queryForObject(mainColumns, Integer.class, mainId) > 0);
        assertTrue(saveStep(table, "{\"id\":\"gone\",\"tableName\":\"demo_order\",\"controlType\":\"table\"}", "[]", "").get("error").asText().contains("数据失效"));
        String renamedMain = "{\"id\":\"" + mainId + "\",\"sysGenTableId\":\"" + id + "\",\"tableName\":\"demo_order_note\",\"controlType\":\"table\"}";
        // The main relation keeps its id but now names demo_order_note. The sub item is sent again
        // with an empty id, so it is stored as a new relation, and the old item relation id goes
        // as the last argument.
        JsonNode answer = saveStep(table, renamedMain, "[" + sub("demo_order_item").replace("{", "{\"id\":\"\",") + "]", itemId);

        assertEquals("success", answer.get("flag").asText());
        // The renamed main table lost its columns, and the dropped item relation took its columns
        // with it.
        assertEquals(0, jdbc.queryForObject(mainColumns, Integer.class, mainId));
        assertEquals(0, jdbc.queryForObject(mainColumns, Integer.class, itemId));
        // What remains is the re-added item relation and the renamed main one, ordered by name.
        assertEquals(List.of("demo_order_item", "demo_order_note"), jdbc.queryForList(
                "select table_name from sys_gen_table_relation where sys_gen_table_id = ? order by table_name", String.class, id));
        assertEquals("/tmp/ws2", jdbc.queryForObject("select workspace_path from sys_gen_table where id = ?", String.class, id));
    }

    @Test
    void columnPageShowsMetadataWithMappedTypesThenTheSavedColumns() throws Exception {
        String id = saveOrder("/tmp/ws", "demo_order_item");
        JsonNode relations = columnPage(id);
        // Relation 0 is the main table; its columns have not been saved yet, so their ids carry
        // the 'genTemp-' prefix.
        JsonNode mainColumns = relations.get(0).get("sysGenTableColumnDTOList");
        assertEquals("DEMO_ORDER", relations.get(0).get("tableName").asText().toUpperCase());
        assertTrue(mainColumns.get(0).get("id").asText().startsWith("genTemp-"));
        // The third column, AMOUNT, has length 10 and precision 2, and the mappings turn its
        // DECIMAL type into BigDecimal and java.math.BigDecimal.
        JsonNode amount = mainColumns.get(2);
        assertEquals(List.of("AMOUNT", "DECIMAL", "BigDecimal", "java.math.BigDecimal", "10", "2"), List.of(
                amount.get("columnName").asText(), amount.get("columnJdbcType").asText(), amount.get("columnJavaType").asText(),
                amount.get("javaType").asText(), amount.get("columnLength").asText(), amount.get("columnPrecision").asText()));
        // More defaults read from the metadata: the second column allows null on the form, the
        // fifth maps to Date, and the first is hidden from the list.
        assertEquals("true", mainColumns.get(1).get("formIsNull").asText());
        assertEquals("Date", mainColumns.get(4).get("columnJavaType").asText());
        assertEquals("false", mainColumns.get(0).get("listIsShow").asText());

        saveColumns(relations);
        List<Long> orderNos = jdbc.queryForList("select column_order_no from sys_gen_table_column where sys_gen_relation_table_id = ?"
                + " order by column_order_no", Long.class, relations.get(0).get("id").asText());
        // The twelve main columns are numbered 1 to 12 in page order, with no gaps.
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L, 10L, 11L, 12L), orderNos);

        JsonNode saved = columnPage(id);
        String firstId = saved.get(0).get("sysGenTableColumnDTOList").get(0).get("id").asText();
        assertFalse(firstId.startsWith("genTemp-"));
        // The saved id is the temporary id with its 'genTemp-' prefix removed, so a column keeps
        // its identity between the page and the stored row.
        assertEquals(mainColumns.get(0).get("id").asText(), "genTemp-" + firstId);
        // saving the saved columns again updates them in place
        saveColumns(saved);
        // The count covers the columns of both relations for this definition; inserting them a
        // second time would have doubled the main table's twelve rows.
        assertEquals(22, count("sys_gen_table_column", id));
    }

    @Test
    void updateSysGenTableChecksTheWorkspacePath() throws Exception {
        String id = saveOrder("/tmp/ws");
        // An absolute path is accepted together with the process step, which the row then holds as
        // '3'.
        mvc.perform(post(TB + "updateSysGenTable").accept(MediaType.APPLICATION_JSON)
                .param("sysGenTable", "{\"id\":\"" + id + "\",\"workspacePath\":\"/tmp/other\",\"processStep\":\"3\"}"))
                .andExpect(jsonPath("$.flag").value("success"));
        assertEquals("3", jdbc.queryForObject("select process_step from sys_gen_table where id = ?", String.class, id));

        // A drive-letter path and a relative path are both refused. The backslash is doubled so
        // that the JSON text stays valid.
        for (String path : new String[] {"Q:\\x", "relative/path"}) {
            mvc.perform(post(TB + "updateSysGenTable").accept(MediaType.APPLICATION_JSON)
                    .param("sysGenTable", "{\"id\":\"" + id + "\",\"workspacePath\":\"" + path.replace("\\", "\\\\") + "\"}"))
                    .andExpect(jsonPath("$.flag").value("failure"));
        }
        // The refused requests left the path that was accepted earlier in place.
        assertEquals("/tmp/other", jdbc.queryForObject("select workspace_path from sys_gen_table where id = ?", String.class, id));
    }

    @Test
    void menuAndViewPathsComeFromPackageWebPathAndTableName() throws Exception {
        // The package path is trimmed and its dots become slashes. DEMO_ORDER becomes demoOrder in
        // the menu path, and the lower-cased demoorder folder with a DemoOrderManage page under
        // the web path.
        mvc.perform(get(TB + "calcMenuAndViewPath").param("webPath", "WEB-INF/views").param("packagePath", " com.demo ")
                .param("relationTableName", "DEMO_ORDER").accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.menuPath").value("platform/com/demo/demoOrder/demoOrderController/toDemoOrderManage"))
                .andExpect(jsonPath("$.viewAddr").value("WEB-INF/views/demoorder/DemoOrderManage.jsp"));
    }

    @Test
    void mainListShowsMainRelationsWithTheirLabels() throws Exception {
        String id = saveOrder("/tmp/ws", "demo_order_item");
        // Two relation rows exist but only the main one is listed, with its stored codes shown as
        // display labels.
        mvc.perform(get(RL + "operation/getSysGenTableRelationByPage").param("page", "1").param("rows", "10")
                .param("sidx", "tableName").param("sord", "asc").accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.records").value(1))
                .andExpect(jsonPath("$.rows[0].sysGenTableId").value(id))
                .andExpect(jsonPath("$.rows[0].tableName").value("demo_order"))
                .andExpect(jsonPath("$.rows[0].templateCode").value("mainsubtablesingle"))
                .andExpect(jsonPath("$.rows[0].controlType").value("列表"))
                .andExpect(jsonPath("$.rows[0].withWorkflow").value("否"))
                .andExpect(jsonPath("$.rows[0].mainFormLayout").value("嵌套"));
        // keyWord carries a JSON filter; no relation is named 'nothing', so zero records are
        // returned.
        mvc.perform(get(RL + "operation/getSysGenTableRelationByPage").param("keyWord", "{\"tableName\":\"nothing\"}")
                .accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.records").value(0));
        // a failing query is not answered as an empty list
        assertThrows(Exception.class, () -> mvc.perform(get(RL + "operation/getSysGenTableRelationByPage")
                .param("sidx", "dbTypeAlias").param("sord", "asc").accept(MediaType.APPLICATION_JSON)));
    }

    @Test
    void deleteRemovesDefinitionsWithTheirRelationsAndColumns() throws Exception {
        String id = saveOrder("/tmp/ws", "demo_order_item");
        String other = saveOrder("/tmp/ws");
        // A second definition is saved so the delete can be seen to touch only the requested one.
        saveColumns(columnPage(id));

        mvc.perform(post(TB + "delete").contentType(MediaType.APPLICATION_JSON).content("[\"" + id + "\"]")
                .accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.flag").value("success"));
        // The deleted definition's relations and columns are gone, and only the other definition
        // row remains.
        assertEquals(0, count("sys_gen_table_relation", id) + count("sys_gen_table_column", id));
        assertEquals(List.of(other), jdbc.queryForList("select id from sys_gen_table", String.class));

        // Deleting the same id again answers failure, since no row is left to delete.
        mvc.perform(post(TB + "delete").contentType(MediaType.APPLICATION_JSON).content("[\"" + id + "\"]")
                .accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.flag").value("failure"));
    }
}
