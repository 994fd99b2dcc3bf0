/* Helpers of the code generator's pages: JSON calls to the module's endpoints and table rendering. */
var Codegen = {
    ctx: '',

    url: function (path) {
        return Codegen.ctx + '/' + path;
    },

    query: function (params) {
        return Object.keys(params || {}).filter(function (k) {
            return params[k] !== undefined && params[k] !== null;
        }).map(function (k) {
            return encodeURIComponent(k) + '=' + encodeURIComponent(params[k]);
        }).join('&');
    },

    answer: function (response) {
        if (!response.ok) {
            throw new Error('HTTP ' + response.status);
        }
        return response.json();
    },

    get: function (path, params) {
        return fetch(Codegen.url(path) + '?' + Codegen.query(params), {headers: {'Accept': 'application/json'}})
            .then(Codegen.answer);
    },

    post: function (path, params) {
        return fetch(Codegen.url(path), {
            method: 'POST',
            headers: {'Accept': 'application/json', 'Content-Type': 'application/x-www-form-urlencoded'},
            body: Codegen.query(params)
        }).then(Codegen.answer);
    },

    postJson: function (path, body) {
        return fetch(Codegen.url(path), {
            method: 'POST',
            headers: {'Accept': 'application/json', 'Content-Type': 'application/json'},
            body: JSON.stringify(body)
        }).then(Codegen.answer);
    },

    esc: function (value) {
        return value === undefined || value === null ? '' : String(value).replace(/[&<>"']/g, function (c) {
            return {'&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;', "'": '&#39;'}[c];
        });
    },

    /** Fills the tbody with one row a record: a checkbox holding the record's key, then the fields. */
    rows: function (tbody, records, fields, key) {
        tbody.innerHTML = records.map(function (record) {
            return '<tr><td><input type="checkbox" value="' + Codegen.esc(record[key]) + '"></td>' + fields.map(function (f) {
                return '<td>' + Codegen.esc(record[f]) + '</td>';
            }).join('') + '</tr>';
        }).join('');
    },

    checked: function (tbody) {
        return Array.prototype.map.call(tbody.querySelectorAll('input[type=checkbox]:checked'), function (box) {
            return box.value;
        });
    },

    /** Reads the named inputs of a form into an object; checkboxes give "true"/"false", empty values are left out. */
    formData: function (form) {
        var data = {};
        Array.prototype.forEach.call(form.elements, function (el) {
            if (!el.name) {
                return;
            }
            if (el.type === 'checkbox') {
                data[el.name] = el.checked ? 'true' : 'false';
            } else if (el.value !== '') {
                data[el.name] = el.value;
            }
        });
        return data;
    },

    /** Puts the object's values into the form's named inputs. */
    fill: function (form, data) {
        Array.prototype.forEach.call(form.elements, function (el) {
            if (!el.name || data[el.name] === undefined || data[el.name] === null) {
                return;
            }
            if (el.type === 'checkbox') {
                el.checked = String(data[el.name]) === 'true';
            } else {
                el.value = data[el.name];
            }
        });
    },

    /** A paged, sortable list: load(page) asks the endpoint and renders rows; clicking a header sorts. */
    list: function (options) {
        var list = {page: 1, sidx: '', sord: 'asc', params: {}};
        var table = document.getElementById(options.table);
        var tbody = table.querySelector('tbody');
        var fields = Array.prototype.map.call(table.querySelectorAll('th[data-field]'), function (th) {
            th.style.cursor = 'pointer';
            th.onclick = function () {
                list.sord = list.sidx === th.dataset.field && list.sord === 'asc' ? 'desc' : 'asc';
                list.sidx = th.dataset.field;
                list.load(1);
            };
            return th.dataset.field;
        });
        list.load = function (page) {
            list.page = page || list.page;
            var params = Object.assign({page: list.page, rows: options.rows || 10, sidx: list.sidx, sord: list.sord}, list.params);
            return Codegen.get(options.path, params).then(function (answer) {
                Codegen.rows(tbody, answer.rows || [], fields, options.key || 'id');
                document.getElementById(options.pager).innerHTML = '第 ' + (answer.page || 0) + ' / ' + (answer.total || 0)
                    + ' 页，共 ' + (answer.records || 0) + ' 条 '
                    + '<button type="button" data-page="' + Math.max(1, list.page - 1) + '">上一页</button> '
                    + '<button type="button" data-page="' + Math.max(1, Math.min(answer.total || 1, list.page + 1)) + '">下一页</button>';
                Array.prototype.forEach.call(document.querySelectorAll('#' + options.pager + ' button'), function (b) {
                    b.onclick = function () {
                        list.load(Number(b.dataset.page));
                    };
                });
                return answer;
            });
        };
        list.selected = function () {
            return Codegen.checked(tbody);
        };
        return list;
    }
};
