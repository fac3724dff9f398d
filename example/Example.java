/*
 * Builds two function-call select columns by hand, prints their source text, then prints their
 * conversions to three dialects. callColumn fills a call's name and a one-item argument list whose
 * item is a select column around a table column, and column wraps any element in a one-element
 * expression. Each to<Dialect>Select call returns a new column and leaves the one it runs on as it
 * was, so stddev can be converted three times in a row from the same source form.
 */
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.functions.aggregate.stddeviation;
import com.adventnet.swissqlapi.sql.functions.date.daysofduration;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;
import com.adventnet.swissqlapi.sql.statement.select.TableColumn;

import java.util.Vector;

/**
 * Builds STDDEV_SAMP(salary) and DAYSOFDURATION(dur) as select columns, converts them the way a
 * caller would, and prints the SQL.
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		SelectColumn stddev = callColumn(new stddeviation(), "STDDEV_SAMP", "salary");
		SelectColumn days = callColumn(new daysofduration(), "DAYSOFDURATION", "dur");
		// Both statements stay empty; the conversions only pass them along as target and source.
		SelectQueryStatement to_sqs = new SelectQueryStatement();
		SelectQueryStatement from_sqs = new SelectQueryStatement();

		System.out.println("source:     " + stddev + ", " + days);
		System.out.println("MSSQL:      " + stddev.toMSSQLServerSelect(to_sqs, from_sqs));
		System.out.println("PostgreSQL: " + stddev.toPostgreSQLSelect(to_sqs, from_sqs));
		System.out.println("MySQL:      " + stddev.toMySQLSelect(to_sqs, from_sqs) + ", " + days.toMySQLSelect(to_sqs, from_sqs));
	}

	// A select column that holds NAME(column), the argument being a select column of a table column.
	static SelectColumn callColumn(FunctionCalls call, String name, String column)
	{
		TableColumn functionName = new TableColumn();
		functionName.setColumnName(name);
		call.setFunctionName(functionName);
		TableColumn tableColumn = new TableColumn();
		tableColumn.setColumnName(column);
		Vector arguments = new Vector();
		arguments.addElement(column(tableColumn));
		call.setFunctionArguments(arguments);
		return column(call);
	}

	static SelectColumn column(Object element)
	{
		Vector expression = new Vector();
		expression.addElement(element);
		SelectColumn selectColumn = new SelectColumn();
		selectColumn.setColumnExpression(expression);
		return selectColumn;
	}
}
