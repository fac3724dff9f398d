package com.adventnet.swissqlapi.sql;

import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;
import com.adventnet.swissqlapi.sql.statement.select.TableColumn;
import com.adventnet.swissqlapi.sql.statement.select.WhereColumn;
import com.adventnet.swissqlapi.sql.statement.select.WhereItem;

import java.util.Vector;

/** Builds select columns for the tests the way a caller does. */
public final class Calls
{
	public static final SelectQueryStatement TO = new SelectQueryStatement();
	public static final SelectQueryStatement FROM = new SelectQueryStatement();

	/** A select column of the given elements; a plain name becomes a TableColumn, other strings stay literal. */
	public static SelectColumn column(Object... elements)
	{
		Vector expression = new Vector();
		for(int i_count=0; i_count<elements.length; i_count++)
		{
			Object element = elements[i_count];
			if(element instanceof String && ((String)element).matches("[A-Za-z_]\\w*"))
			{
				TableColumn table = new TableColumn();
				table.setColumnName((String)element);
				element = table;
			}
			expression.addElement(element);
		}
		SelectColumn column = new SelectColumn();
		column.setColumnExpression(expression);
		return column;
	}

	/** The call NAME(args), each argument a select column of its own. */
	public static FunctionCalls call(FunctionCalls call, String name, Object... arguments)
	{
		TableColumn functionName = new TableColumn();
		functionName.setColumnName(name);
		call.setFunctionName(functionName);
		Vector vc_args = new Vector();
		for(int i_count=0; i_count<arguments.length; i_count++)
		{
			vc_args.addElement(arguments[i_count] instanceof SelectColumn ? arguments[i_count] : column(arguments[i_count]));
		}
		call.setFunctionArguments(vc_args);
		return call;
	}

	/** A select column that holds the call NAME(args). */
	public static SelectColumn callColumn(FunctionCalls call, String name, Object... arguments)
	{
		return column(call(call, name, arguments));
	}

	/** The condition left op right. */
	public static WhereItem condition(String left, String operator, String right)
	{
		WhereItem item = new WhereItem();
		item.setLeftWhereExp(whereColumn(left));
		item.setOperator(operator);
		item.setRightWhereExp(whereColumn(right));
		return item;
	}

	private static WhereColumn whereColumn(String text)
	{
		Vector expression = new Vector();
		expression.addElement(text);
		WhereColumn column = new WhereColumn();
		column.setColumnExpression(expression);
		return column;
	}
}
