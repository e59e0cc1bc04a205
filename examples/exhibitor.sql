INSERT INTO items (id, name, booth_identifier, list_id, image_url, description, location, website, email, phone_number, linkedin, twitter, facebook, can_request_information, has_requested_information, can_message, modified_date)
VALUES ('42', 'Acme Robotics', 'B12', 'exhibitors', '', '<p>Robots for every warehouse.</p>', 'Hall B', 'https://acme.example.com', 'sales@acme.example.com', '+1 555 0100', 'https://www.linkedin.com/company/acme', '@acmerobotics', '', 1, 0, 1, 1700000000000);
INSERT INTO booth (id, booth_name, level_id, modified_date) VALUES ('b12', 'B12', '1', 1700000000000);
INSERT INTO filter (filter_id, list_id, filter_group_id, filter_name) VALUES ('f1', 'exhibitors', 'g1', 'Robotics');
INSERT INTO filter (filter_id, list_id, filter_group_id, filter_name) VALUES ('f2', 'exhibitors', 'g1', 'Logistics');
INSERT INTO filter_reference (filter_id, item_id) VALUES ('f1', '42');
INSERT INTO filter_reference (filter_id, item_id) VALUES ('f2', '42');
