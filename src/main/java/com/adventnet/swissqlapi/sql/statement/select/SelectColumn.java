package com.adventnet.swissqlapi.sql.statement.select;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;

import java.util.Vector;

/**
 * A column of a select list, held as an expression: a Vector of strings, table columns, where
 * items, function calls and nested select columns. It prints as the text of those elements joined
 * with nothing between them, so the elements carry their own spaces.
 */
public class SelectColumn
{
	private Vector columnExpression;

	public void setColumnExpression(Vector columnExpression)
	{
		this.columnExpression = columnExpression;
	}

	public Vector getColumnExpression()
	{
		return columnExpression;
	}

	public SelectColumn toOracleSelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("Oracle", to_sqs, from_sqs);
	}

	public SelectColumn toSnowflakeSelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("Snowflake", to_sqs, from_sqs);
	}

	public SelectColumn toMSSQLServerSelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("MSSQLServer", to_sqs, from_sqs);
	}

	public SelectColumn toSybaseSelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("Sybase", to_sqs, from_sqs);
	}

	public SelectColumn toDB2Select(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("DB2", to_sqs, from_sqs);
	}

	public SelectColumn toPostgreSQLSelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("PostgreSQL", to_sqs, from_sqs);
	}

	public SelectColumn toMySQLSelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("MySQL", to_sqs, from_sqs);
	}

	public SelectColumn toANSISelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("ANSI", to_sqs, from_sqs);
	}

	public SelectColumn toInformixSelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("Informix", to_sqs, from_sqs);
	}

	public SelectColumn toNetezzaSelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("Netezza", to_sqs, from_sqs);
	}

	public SelectColumn toTeradataSelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("Teradata", to_sqs, from_sqs);
	}

	public SelectColumn toVectorWiseSelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("VectorWise", to_sqs, from_sqs);
	}

	public SelectColumn toBigQuerySelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("BigQuery", to_sqs, from_sqs);
	}

	public SelectColumn toAthenaSelect(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		return convert("Athena", to_sqs, from_sqs);
	}

	/**
	 * Each to<Dialect>Select method ends here. It returns a new column and leaves this one as it
	 * is: a nested select column is converted the same way, a function call is converted as a
	 * fresh copy, and any other element is carried over as it is.
	 */
	public SelectColumn convert(String dialect, SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		Vector expression = new Vector();
		for(int i_count=0; i_count<columnExpression.size(); i_count++)
		{
			Object element = columnExpression.elementAt(i_count);
			if(element instanceof SelectColumn)
				expression.addElement(((SelectColumn)element).convert(dialect, to_sqs, from_sqs));
			else if(element instanceof FunctionCalls)
				expression.addElement(((FunctionCalls)element).convert(dialect, to_sqs, from_sqs));
			else
				expression.addElement(element);
		}
		SelectColumn converted = new SelectColumn();
		converted.setColumnExpression(expression);
		return converted;
	}

	/**
	 * When a condition stands alone inside a function, that is, the call has this one argument and
	 * the column's whole expression is one WhereItem, the expression becomes IF(condition, 1, 0).
	 * Any other column is left as it is.
	 */
	public void convertWhereExpAloneInsideFunctionTo_IF_Function(int argumentCount)
	{
		if(argumentCount == 1 && columnExpression.size() == 1 && columnExpression.elementAt(0) instanceof WhereItem)
		{
			FunctionCalls fn_if = new FunctionCalls();
			TableColumn tb_if = new TableColumn();
			tb_if.setColumnName("IF");
			fn_if.setFunctionName(tb_if);
			Vector vc_ifArgs = new Vector();
			vc_ifArgs.addElement(singleElementColumn(columnExpression.elementAt(0)));
			vc_ifArgs.addElement(singleElementColumn("1"));
			vc_ifArgs.addElement(singleElementColumn("0"));
			fn_if.setFunctionArguments(vc_ifArgs);
			Vector vc_if = new Vector();
			vc_if.addElement(fn_if);
			columnExpression = vc_if;
		}
	}

	private static SelectColumn singleElementColumn(Object element)
	{
		SelectColumn column = new SelectColumn();
		Vector expression = new Vector();
		expression.addElement(element);
		column.setColumnExpression(expression);
		return column;
	}

	public String toString()
	{
		StringBuffer text = new StringBuffer();
		for(int i_count=0; i_count<columnExpression.size(); i_count++)
		{
			text.append(columnExpression.elementAt(i_count));
		}
		return text.toString();
	}
}
