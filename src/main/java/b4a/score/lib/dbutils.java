/*
 * Builds SQL text from table and column names in square brackets and passes every value as a bound
 * argument through ExecNonQuery2. _insertmaps runs all its inserts inside one transaction, while
 * _updaterecord issues a single UPDATE with no transaction of its own.
 */
package b4a.score.lib;

import anywheresoftware.b4a.BA;

/**
 * Table helpers; every value reaches SQLite as a parameter.
 */
public class dbutils {
	private static dbutils mostCurrent = new dbutils();
	public anywheresoftware.b4a.keywords.Common __c = null;
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * Inserts one row for each map of the list, its keys being the columns.
 */
public static String  _insertmaps(BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.List _listofmaps) throws Exception{
// One transaction covers the whole list. TransactionSuccessful is reached only after every row has
// been inserted, so a throw from any row, including a list item that is not a java.util.Map,
// leaves EndTransaction to roll all rows back.
_sql.BeginTransaction();
try {
for (Object _o : _listofmaps.getObject()) {
java.util.Map<?,?> _m = (java.util.Map<?,?>) _o;
StringBuilder _cols = new StringBuilder();
StringBuilder _marks = new StringBuilder();
anywheresoftware.b4a.objects.collections.List _args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
for (java.util.Map.Entry<?,?> _e : _m.entrySet()) {
// Separators go before every column after the first, so the column list, the ? list and _args keep
// the same length and order.
if (_cols.length()>0) { 
_cols.append(", ");
_marks.append(", ");
 };
_cols.append("[").append(_e.getKey()).append("]");
_marks.append("?");
_args.Add(_e.getValue());
 }
_sql.ExecNonQuery2("INSERT INTO ["+_tablename+"] ("+_cols+") VALUES ("+_marks+")",_args);
 }
_sql.TransactionSuccessful();
} finally {
_sql.EndTransaction();
}
return "";
}
/**
 * Sets field to newvalue on every row whose columns equal the values of wherefieldequals.
 */
public static String  _updaterecord(BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename,String _field,Object _newvalue,anywheresoftware.b4a.objects.collections.Map _wherefieldequals) throws Exception{
StringBuilder _where = new StringBuilder();
anywheresoftware.b4a.objects.collections.List _args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
// The new value is added first because the SET placeholder comes before the WHERE ones; field
// Score with {cname: A} gives UPDATE [t] SET [Score] = ? WHERE [cname] = ? with the arguments
// (value, A).
_args.Add(_newvalue);
for (java.util.Map.Entry<Object,Object> _e : _wherefieldequals.getObject().entrySet()) {
// With an empty map no WHERE is written, so every row of the table is set.
_where.append(_where.length()==0 ? " WHERE " : " AND ").append("[").append(_e.getKey()).append("] = ?");
_args.Add(_e.getValue());
 }
_sql.ExecNonQuery2("UPDATE ["+_tablename+"] SET ["+_field+"] = ?"+_where,_args);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
