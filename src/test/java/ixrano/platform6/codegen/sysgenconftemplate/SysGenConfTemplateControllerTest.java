/*
 * Exercises the template configuration controller's JSON operations on sys_gen_conf_template,
 * which is emptied before each test. save posts a data parameter and requires a success flag. idOf
 * and defaults read the table back by SQL, and page calls the paging endpoint with name and value
 * pairs. The tests cover insert versus update, keeping a single default, failure flags, copy,
 * delete, paging arithmetic, searching, sort field and direction checks, and lookup values.
 */
package ixrano.platform6.codegen.sysgenconftemplate;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class SysGenConfTemplateControllerTest {

    /**
     * Paths omit the /platform servlet prefix because MockMvc calls the dispatcher directly.
     */
    private static final String URL = "/platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/operation/";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void clean() {
        jdbc.update("delete from sys_gen_conf_template");
    }

    private void save(String data) throws Exception {
        mvc.perform(post(URL + "save").param("data", data).accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.flag").value("success"));
    }

    /**
     * queryForObject throws unless exactly one row has the name, so the tests give each template a
     * distinct name.
     */
    private String idOf(String name) {
        return jdbc.queryForObject("select id from sys_gen_conf_template where template_name = ?", String.class, name);
    }

    private List<String> defaults() {
        return jdbc.queryForList("select template_name from sys_gen_conf_template where template_default = '1'", String.class);
    }

    /**
     * Arguments alternate name and value, e.g. page("page", "3", "rows", "2"); an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private ResultActions page(String... params) throws Exception {
        var request = get(URL + "getSysGenConfTemplatesByPage").accept(MediaType.APPLICATION_JSON);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request);
    }

    @Test
    void saveInsertsThenUpdatesAndListsAll() throws Exception {
        save("{\"templateName\":\"A\",\"authorName\":\"ann\",\"workspacePath\":\"/tmp/ws\",\"orderNo\":1}");
        // Saving with an id updates that row. authorName changes, workspacePath (absent from the
        // data) keeps /tmp/ws, and no second row appears.
        save("{\"id\":\"" + idOf("A") + "\",\"authorName\":\"bob\"}");

        mvc.perform(get(URL + "getSysGenConfTemplates").accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].authorName").value("bob"))
                .andExpect(jsonPath("$.data[0].workspacePath").value("/tmp/ws"));
    }

    @Test
    void savingADefaultLeavesItTheOnlyDefault() throws Exception {
        save("{\"templateName\":\"A\",\"templateDefault\":\"1\"}");
        // B saved as a new default clears A; A saved again as default clears B; C saved with 0
        // leaves A alone.
        save("{\"templateName\":\"B\",\"templateDefault\":\"1\"}");
        assertEquals(List.of("B"), defaults());

        save("{\"id\":\"" + idOf("A") + "\",\"templateDefault\":\"1\"}");
        assertEquals(List.of("A"), defaults());

        save("{\"templateName\":\"C\",\"templateDefault\":\"0\"}");
        assertEquals(List.of("A"), defaults());
    }

    @Test
    void saveOfMalformedDataFails() throws Exception {
        mvc.perform(post(URL + "save").param("data", "{not json").accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.flag").value("failure"));
        // An id with no row fails instead of inserting a new template.
        mvc.perform(post(URL + "save").param("data", "{\"id\":\"missing\",\"templateName\":\"X\"}").accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.flag").value("failure"));
    }

    @Test
    void copyMakesRenamedCopiesWithNewIdsAndMovesTheDefault() throws Exception {
        save("{\"templateName\":\"A\",\"templateDefault\":\"1\"}");
        save("{\"templateName\":\"B\",\"templateDefault\":\"0\"}");
        String a = idOf("A");

        // The body is a JSON array of ids: two ids make two copies, four rows in all.
        mvc.perform(post(URL + "copy").contentType(MediaType.APPLICATION_JSON)
                .content("[\"" + a + "\",\"" + idOf("B") + "\"]").accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.flag").value("success"));

        assertEquals(4, jdbc.queryForObject("select count(*) from sys_gen_conf_template", Integer.class));
        // The copy of the default takes the -副本 suffix and the default flag, and A loses the flag.
        assertEquals(List.of("A-副本"), defaults());
        String copy = idOf("A-副本");
        assertEquals(false, copy.equals(a));

        // An unknown id makes the copy fail.
        mvc.perform(post(URL + "copy").contentType(MediaType.APPLICATION_JSON).content("[\"missing\"]")
                .accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.flag").value("failure"));
    }

    @Test
    void deleteRemovesEveryGivenIdAndFailsOnAMissingOne() throws Exception {
        save("{\"templateName\":\"A\"}");
        save("{\"templateName\":\"B\"}");
        save("{\"templateName\":\"C\"}");

        mvc.perform(post(URL + "delete").contentType(MediaType.APPLICATION_JSON)
                .content("[\"" + idOf("A") + "\",\"" + idOf("B") + "\"]").accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.flag").value("success"));
        // Only the listed rows are removed; C stays.
        assertEquals(List.of("C"), jdbc.queryForList("select template_name from sys_gen_conf_template", String.class));

        mvc.perform(post(URL + "delete").contentType(MediaType.APPLICATION_JSON).content("[\"missing\"]")
                .accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.flag").value("failure"));
    }

    @Test
    void pagingCountsRecordsAndPages() throws Exception {
        for (int i = 1; i <= 5; i++) {
            save("{\"templateName\":\"T" + i + "\",\"orderNo\":" + i + "}");
        }
        // Five rows at 2 per page give 3 pages, and page 3 holds only the fifth row by orderNo,
        // T5.
        page("page", "3", "rows", "2")
                .andExpect(jsonPath("$.records").value(5))
                .andExpect(jsonPath("$.total").value(3))
                .andExpect(jsonPath("$.page").value(3))
                .andExpect(jsonPath("$.rows[*].templateName", contains("T5")));
    }

    @Test
    void paramSearchesWithAndKeyWordWithOr() throws Exception {
        save("{\"templateName\":\"alpha\",\"authorName\":\"ann\"}");
        save("{\"templateName\":\"beta\",\"authorName\":\"bob\"}");
        save("{\"templateName\":\"gamma\",\"authorName\":\"cid\"}");
        String both = "{\"templateName\":\"alpha\",\"authorName\":\"bob\"}";

        // param needs every field to match, and no row is both alpha and bob. keyWord matches
        // either field, giving alpha and beta sorted by name ascending.
        page("param", both).andExpect(jsonPath("$.rows", empty()));
        page("keyWord", both, "sidx", "templateName", "sord", "asc")
                .andExpect(jsonPath("$.records").value(2))
                .andExpect(jsonPath("$.rows[*].templateName", contains("alpha", "beta")));
    }

    @Test
    void sortTakesOnlyKnownFieldsAndDirections() throws Exception {
        save("{\"templateName\":\"b\",\"orderNo\":1}");
        save("{\"templateName\":\"c\",\"orderNo\":2}");
        save("{\"templateName\":\"a\",\"orderNo\":3}");

        // desc on templateName gives c, b, a. The default order by orderNo 1, 2, 3 gives b, c, a,
        // which the later checks expect.
        page("sidx", "templateName", "sord", "desc").andExpect(jsonPath("$.rows[*].templateName", contains("c", "b", "a")));
        // a field's "Name" suffix is cut off to find its column
        page("sidx", "templateNameName", "sord", "asc").andExpect(jsonPath("$.rows[*].templateName", contains("a", "b", "c")));
        // unknown fields, injected text and other directions leave the default order (order_no)
        page("sidx", "template_name desc, id", "sord", "asc").andExpect(jsonPath("$.rows[*].templateName", contains("b", "c", "a")));
        page("sidx", "templateName", "sord", "desc; drop table x").andExpect(jsonPath("$.rows[*].templateName", contains("b", "c", "a")));
    }

    @Test
    void lookupValuesComeFromThePlatformLookupForTheSessionApplication() throws Exception {
        // PLATFORM_SEX yields its two values in order; an unknown code gives an empty data list.
        mvc.perform(get("/platform6/codegen/sysgentable/sysGenTableController/operation/analysisPlatformHtml")
                .param("lookupCode", "PLATFORM_SEX").accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.flag").value("success"))
                .andExpect(jsonPath("$.data[*].lookupName", contains("男", "女")));
        mvc.perform(get("/platform6/codegen/sysgentable/sysGenTableController/operation/analysisPlatformHtml")
                .param("lookupCode", "NO_SUCH_TYPE").accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.data", empty()));
    }
}
