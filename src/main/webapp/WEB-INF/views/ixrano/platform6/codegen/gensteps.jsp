<%@ page contentType="text/html;charset=UTF-8" language="java" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>代码生成向导</title>
<script src="${pageContext.request.contextPath}/static/codegen.js"></script>
<style>.step { display: none; } .step.current { display: block; } th { text-align: left; }</style>
</head>
<body>
<h3>代码生成向导 <small id="title"></small></h3>
<p>
    <button type="button" onclick="show(1)">1. 表定义</button>
    <button type="button" onclick="show(2)">2. 列定义</button>
    <button type="button" onclick="show(3)">3. 生成代码</button>
    <a href="${pageContext.request.contextPath}/platform/platform6/codegen/sysgentablerelation/sysGenTableRelationController/toSysGenTableManage">返回列表</a>
</p>

<div class="step" id="step1">
    <form id="tableForm" onsubmit="return false;">
        <input type="hidden" name="id">
        <input type="hidden" name="uiType" value="bootstrap">
        <input type="hidden" name="confTemplateName">
        <input type="hidden" name="sysGenConfTemplateId">
        <table>
            <tr><th>模板配置</th><td><select id="conf" onchange="useConf(this.value)"><option value=""></option></select></td></tr>
            <tr><th>作者</th><td><input type="text" name="authorName"></td><th>邮箱</th><td><input type="text" name="authorEmail"></td></tr>
            <tr><th>工作空间路径*</th><td><input type="text" name="workspacePath" required size="40"></td>
                <th>包路径*</th><td><input type="text" name="packagePath" required size="40"></td></tr>
            <tr><th>前端路径*</th><td><input type="text" name="webPath" required size="40"></td>
                <th>模块名</th><td><input type="text" name="moduleName"></td></tr>
            <tr><th>功能描述</th><td colspan="3"><input type="text" name="moduleDesc" size="80"></td></tr>
        </table>
    </form>
    <h4>主表</h4>
    <form id="mainForm" onsubmit="return false;">
        <input type="hidden" name="id">
        <input type="hidden" name="sysGenTableId">
        <input type="hidden" name="tableType" value="MAIN">
        <input type="hidden" name="tableComment">
        <table>
            <tr><th>表名*</th><td><select name="tableName" required onchange="mainTableChanged()"></select></td>
                <th>控件类型</th><td><select name="controlType">
                    <option value="table">列表</option><option value="tree">树</option><option value="treegrid">树形表格</option>
                </select></td></tr>
            <tr><th>每行控件数</th><td><select name="controlCount">
                    <option>1</option><option selected>2</option><option>3</option><option>4</option></select></td>
                <th>行编辑</th><td><input type="checkbox" name="withRowEdit"></td></tr>
            <tr><th>关联流程</th><td><input type="checkbox" name="withWorkflow"></td>
                <th>流程表单驱动</th><td><input type="checkbox" name="withFormWorkflow"></td></tr>
            <tr><th>流程表单布局</th><td><select name="workflowSubmit"><option value="SIDEBAR">左右</option><option value="POPUP">上下</option></select></td>
                <th>带附件</th><td><input type="checkbox" name="withAttachment"></td></tr>
            <tr><th>主子表表单布局</th><td><select name="mainFormLayout"><option value="separate">分离</option><option value="nest">嵌套</option></select></td>
                <th>主子表布局</th><td><select name="mainManangerLayout"><option value="TB">上下</option><option value="LR">左右</option></select></td></tr>
        </table>
    </form>
    <h4>子表 <button type="button" onclick="addSub({})">添加子表</button></h4>
    <table id="subs" border="1" cellspacing="0" cellpadding="4">
        <thead><tr><th>子表</th><th>子表关联字段</th><th>主表字段</th><th>每行控件数</th><th></th></tr></thead>
        <tbody></tbody>
    </table>
    <p><button type="button" onclick="saveStep1()">保存并下一步</button></p>
</div>

<div class="step" id="step2">
    <p><a id="columnLink" target="columns">在新窗口打开列定义</a> <button type="button" onclick="toStep3()">下一步</button></p>
    <iframe name="columns" id="columns" style="width: 100%; height: 600px; border: 1px solid #999"></iframe>
</div>

<div class="step" id="step3">
    <form id="genForm" onsubmit="return false;">
        <table>
            <tr><th>项目类型</th><td><select name="projectType"><option value="maven">maven</option><option value="normal">普通项目</option></select></td></tr>
            <tr><th>生成文件</th><td id="fileTypes"></td></tr>
            <tr><th>菜单路径</th><td id="menuPath"></td></tr>
            <tr><th>视图地址</th><td id="viewAddr"></td></tr>
        </table>
    </form>
    <p>
        <button type="button" onclick="calcPaths()">计算菜单和视图地址</button>
        <button type="button" onclick="saveStep3()">保存</button>
        <button type="button" onclick="generate()">生成代码</button>
    </p>
    <p id="previews"></p>
</div>

<script>
Codegen.ctx = '${pageContext.request.contextPath}';
var TB = 'platform/platform6/codegen/sysgentable/sysGenTableController/operation/';
var id = '<c:out value="${id}"/>';
var processStep = Number('<c:out value="${processStep}"/>') || 1;
var FILE_TYPES = ['controller', 'service', 'rest', 'dto', 'dao', 'mapper', 'jsp'];
var confs = [], tables = [], mainColumns = [], subs = [], deletedSubIds = [], data = {};

function show(step) {
    if (step > 1 && !id) {
        alert('请先保存表定义');
        return;
    }
    [1, 2, 3].forEach(function (n) {
        document.getElementById('step' + n).className = 'step' + (n === step ? ' current' : '');
    });
    if (step === 2) {
        var controlType = document.querySelector('#mainForm [name=controlType]').value;
        var columnsUrl = Codegen.url('platform/platform6/codegen/sysgentablecolumn/sysGenTableColumnController/toSysGenTableColumnDefine/' + id + '/' + controlType);
        document.getElementById('columnLink').href = columnsUrl;
        document.getElementById('columns').src = columnsUrl;
    }
}

function options(select, items, value, text, selected) {
    select.innerHTML = '<option value=""></option>' + items.map(function (item) {
        return '<option value="' + Codegen.esc(item[value]) + '"' + (item[value] === selected ? ' selected' : '') + '>'
            + Codegen.esc(item[text]) + '</option>';
    }).join('');
}

function columnsOf(tableName) {
    return tableName ? Codegen.get(TB + 'getUserTableColumnsInfo', {tableName: tableName}).then(function (a) {
        return a.columnData || [];
    }) : Promise.resolve([]);
}

function useConf(confId) {
    var conf = confs.filter(function (c) { return c.id === confId; })[0];
    if (!conf) {
        return;
    }
    Codegen.fill(document.getElementById('tableForm'), {
        authorName: conf.authorName, authorEmail: conf.authorEmail, workspacePath: conf.workspacePath,
        packagePath: conf.packagePath, webPath: conf.webPath, confTemplateName: conf.templateName, sysGenConfTemplateId: conf.id
    });
}

function mainTableChanged() {
    var select = document.querySelector('#mainForm [name=tableName]');
    var table = tables.filter(function (t) { return t.TABLE_NAME === select.value; })[0];
    document.querySelector('#mainForm [name=tableComment]').value = table ? table.TABLE_COMMENT : '';
    return columnsOf(select.value).then(function (columns) {
        mainColumns = columns;
        document.querySelectorAll('#subs select[name=linkTableColumn]').forEach(function (s) {
            options(s, mainColumns, 'COLUMN_NAME', 'COMMENTS', s.value || 'ID');
        });
    });
}

function addSub(sub) {
    var tr = document.querySelector('#subs tbody').insertRow();
    tr.dataset.id = sub.id || '';
    tr.innerHTML = '<td><select name="tableName"></select></td><td><select name="linkColumn"></select></td>'
        + '<td><select name="linkTableColumn"></select></td><td><select name="controlCount"><option>1</option><option>2</option>'
        + '<option>3</option><option>4</option></select></td><td><button type="button">删除</button></td>';
    var tableSelect = tr.querySelector('[name=tableName]');
    options(tableSelect, tables, 'TABLE_NAME', 'TABLE_COMMENT', sub.tableName);
    options(tr.querySelector('[name=linkTableColumn]'), mainColumns, 'COLUMN_NAME', 'COMMENTS', sub.linkTableColumn || 'ID');
    tr.querySelector('[name=controlCount]').value = String(sub.controlCount || 2);
    var loadLinks = function (selected) {
        columnsOf(tableSelect.value).then(function (columns) {
            options(tr.querySelector('[name=linkColumn]'), columns, 'COLUMN_NAME', 'COMMENTS', selected);
        });
    };
    tableSelect.onchange = function () { loadLinks(''); };
    loadLinks(sub.linkColumn);
    tr.querySelector('button').onclick = function () {
        if (tr.dataset.id) {
            deletedSubIds.push(tr.dataset.id);
        }
        tr.remove();
    };
}

function saveStep1() {
    var tableForm = document.getElementById('tableForm');
    var mainForm = document.getElementById('mainForm');
    if (!tableForm.reportValidity() || !mainForm.reportValidity()) {
        return;
    }
    var table = Codegen.formData(tableForm);
    table.processStep = '2';
    var main = Codegen.formData(mainForm);
    var subList = Array.prototype.map.call(document.querySelectorAll('#subs tbody tr'), function (tr) {
        var tableName = tr.querySelector('[name=tableName]').value;
        var info = tables.filter(function (t) { return t.TABLE_NAME === tableName; })[0];
        return {
            id: tr.dataset.id, sysGenTableId: id, tableName: tableName, tableComment: info ? info.TABLE_COMMENT : '',
            tableType: 'SUB', controlType: 'table', controlCount: tr.querySelector('[name=controlCount]').value,
            linkColumn: tr.querySelector('[name=linkColumn]').value, linkTable: main.tableName,
            linkTableColumn: tr.querySelector('[name=linkTableColumn]').value, withWorkflow: main.withWorkflow,
            withFormWorkflow: main.withFormWorkflow, withRowEdit: 'false', withAttachment: 'false'
        };
    }).filter(function (sub) { return sub.tableName; });
    main.withSubTable = subList.length ? 'true' : 'false';
    Codegen.post(TB + 'saveTableAndRelationData', {
        sysGenTable: JSON.stringify(table), sysGenTableRelationMain: JSON.stringify(main),
        sysGenTableRelationSubList: JSON.stringify(subList), subTableDeleteIds: deletedSubIds.join(',')
    }).then(function (answer) {
        if (answer.flag !== 'success') {
            alert(answer.error || '保存失败');
            return;
        }
        window.location = Codegen.url(TB + 'codegensteps/' + answer.sysGenTableId);
    });
}

function updateTable(values) {
    values.id = id;
    return Codegen.post(TB + 'updateSysGenTable', {sysGenTable: JSON.stringify(values)}).then(function (answer) {
        if (answer.flag !== 'success') {
            throw new Error(answer.error || '保存失败');
        }
        return answer;
    });
}

function toStep3() {
    updateTable({processStep: '3'}).then(function () { show(3); }, function (e) { alert(e.message); });
}

function genValues() {
    var boxes = document.querySelectorAll('#fileTypes input:checked');
    return {
        projectType: document.querySelector('#genForm [name=projectType]').value, processStep: '3',
        genFileTypes: Array.prototype.map.call(boxes, function (b) { return b.value; }).join(',')
    };
}

function saveStep3() {
    updateTable(genValues()).then(function () { alert('保存成功'); }, function (e) { alert(e.message); });
}

function generate() {
    var values = genValues();
    values.id = id;
    Codegen.post(TB + 'genCode', {data: JSON.stringify(values)}).then(function (answer) {
        alert(answer.flag === 'success' ? '生成代码成功' : (answer.error || '生成代码失败'));
    });
}

function calcPaths() {
    var table = Codegen.formData(document.getElementById('tableForm'));
    Codegen.get(TB + 'calcMenuAndViewPath', {
        webPath: table.webPath || '', packagePath: table.packagePath || '',
        relationTableName: document.querySelector('#mainForm [name=tableName]').value
    }).then(function (answer) {
        document.getElementById('menuPath').textContent = answer.menuPath || '';
        document.getElementById('viewAddr').textContent = answer.viewAddr || '';
    });
}

function previews(hasSubs) {
    var links = [['MAIN', 'manage', '主表列表页'], ['MAIN', 'add', '主表添加页']];
    if (hasSubs) {
        links.push(['SUB', 'manage', '子表列表页'], ['SUB', 'add', '子表添加页']);
    }
    document.getElementById('previews').innerHTML = '预览：' + links.map(function (l) {
        return '<a target="_blank" href="' + Codegen.url(TB + 'preview/' + id + '/' + l[0] + '/' + l[1]) + '">' + l[2] + '</a>';
    }).join(' ');
}

function load() {
    document.getElementById('fileTypes').innerHTML = FILE_TYPES.map(function (t) {
        return '<label><input type="checkbox" value="' + t + '" checked> ' + t + '</label>';
    }).join(' ');
    Promise.all([
        Codegen.get('platform/platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/operation/getSysGenConfTemplates'),
        Codegen.get(TB + 'getUserTablesInfo', {filterTablePrefix: 'sys_'}),
        Codegen.get(TB + 'getStepsData', {id: id})
    ]).then(function (answers) {
        confs = answers[0].data || [];
        tables = answers[1].tableData || [];
        data = answers[2];
        var table = data.sysGenTable;
        var main = data.mainTableRelation || {};
        var defaultConf = confs.filter(function (c) { return c.templateDefault === '1'; })[0];
        options(document.getElementById('conf'), confs, 'id', 'templateName', table ? table.sysGenConfTemplateId : (defaultConf || {}).id);
        options(document.querySelector('#mainForm [name=tableName]'), tables, 'TABLE_NAME', 'TABLE_COMMENT', main.tableName);
        if (table) {
            document.getElementById('title').textContent = main.tableName || '';
            Codegen.fill(document.getElementById('tableForm'), table);
            Codegen.fill(document.getElementById('mainForm'), main);
            Codegen.fill(document.getElementById('genForm'), table);
            if (table.genFileTypes) {
                document.querySelectorAll('#fileTypes input').forEach(function (box) {
                    box.checked = table.genFileTypes.toLowerCase().indexOf(box.value) >= 0;
                });
            }
        } else if (defaultConf) {
            useConf(defaultConf.id);
        }
        mainTableChanged().then(function () {
            (data.subTableRelationList || []).forEach(addSub);
        });
        previews((data.subTableRelationList || []).length > 0);
        show(id ? Math.min(Math.max(processStep, 1), 3) : 1);
    });
}

load();
</script>
</body>
</html>
