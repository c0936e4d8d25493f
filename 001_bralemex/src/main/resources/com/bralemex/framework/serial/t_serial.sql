create table t_serial (
	f_key varchar(255) not null primary key,
	f_value int not null
);
