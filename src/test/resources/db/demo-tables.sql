-- Business tables the generator tests define code for.
CREATE TABLE IF NOT EXISTS demo_order (
    id VARCHAR(50) PRIMARY KEY, order_no VARCHAR(50) NOT NULL COMMENT '订单号', amount DECIMAL(10,2) COMMENT '金额',
    qty INT, order_date DATE, status VARCHAR(10), created_by VARCHAR(50), creation_date DATETIME,
    last_updated_by VARCHAR(50), last_update_date DATETIME, last_update_ip VARCHAR(64), version BIGINT
) COMMENT = '订单';
CREATE TABLE IF NOT EXISTS demo_order_item (
    id VARCHAR(50) PRIMARY KEY, order_id VARCHAR(50), product VARCHAR(100) COMMENT '产品', price DECIMAL(8,2),
    created_by VARCHAR(50), creation_date DATETIME, last_updated_by VARCHAR(50), last_update_date DATETIME,
    last_update_ip VARCHAR(64), version BIGINT
);
CREATE TABLE IF NOT EXISTS demo_order_note (
    id VARCHAR(50) PRIMARY KEY, order_id VARCHAR(50), note TEXT, noted_at DATETIME, big BIGINT, created_by VARCHAR(50),
    creation_date DATETIME, last_updated_by VARCHAR(50), last_update_date DATETIME, last_update_ip VARCHAR(64), version BIGINT
);
