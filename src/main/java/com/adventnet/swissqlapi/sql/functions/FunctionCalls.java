/*
 * Holds a call's name and argument vector and converts a call for one of fourteen dialect strings.
 * convert builds a fresh instance of the runtime class by reflection, gives it a copied name and
 * argument list, then dispatches to the matching to<Dialect> method. In this class each of those
 * methods runs convertArguments, which swaps in a vector of converted SelectColumns. Subclasses
 * that override a to<Dialect> method therefore work on the copy. toString prints the name and the
 * parenthesised arguments, and it is how converted results are read.
 */
package com.adventnet.swissqlapi.sql.functions;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;
import com.adventnet.swissqlapi.sql.statement.select.TableColumn;

import java.util.Vector;

/**
 * A function call: a name and a list of arguments. It prints as NAME(arg1, arg2); with an empty
 * name only the parenthesised arguments are left. The to<Dialect> methods here serve a call with
 * no class of its own: they keep the name and convert each SelectColumn argument for that dialect.
 * The classes in this package override them.
 */
public class FunctionCalls
{
	/**
	 * Printed as is by toString, so a name whose column name is empty leaves only the
	 * parenthesised arguments; convert reads its column name, so it must be set first.
	 */
	protected TableColumn functionName;

	/**
	 * Only SelectColumn elements are copied or converted; any other element is shared by the
	 * source and every converted call. It must be set before convert, convertArguments or
	 * toString, which all read its size.
	 */
	protected Vector functionArguments;

	public void setFunctionName(TableColumn functionName)
	{
		this.functionName = functionName;
	}

	public void setFunctionArguments(Vector functionArguments)
	{
		this.functionArguments = functionArguments;
	}

	public void toOracle(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("Oracle", to_sqs, from_sqs);
	}

	public void toSnowflake(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("Snowflake", to_sqs, from_sqs);
	}

	public void toMSSQLServer(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("MSSQLServer", to_sqs, from_sqs);
	}

	public void toSybase(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("Sybase", to_sqs, from_sqs);
	}

	public void toDB2(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("DB2", to_sqs, from_sqs);
	}

	public void toPostgreSQL(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("PostgreSQL", to_sqs, from_sqs);
	}

	public void toMySQL(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("MySQL", to_sqs, from_sqs);
	}

	public void toANSISQL(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("ANSI", to_sqs, from_sqs);
	}

	public void toInformix(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("Informix", to_sqs, from_sqs);
	}

	public void toNetezza(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("Netezza", to_sqs, from_sqs);
	}

	public void toTeradata(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("Teradata", to_sqs, from_sqs);
	}

	public void toVectorWise(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("VectorWise", to_sqs, from_sqs);
	}

	public void toBigQuery(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("BigQuery", to_sqs, from_sqs);
	}

	public void toAthena(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		convertArguments("Athena", to_sqs, from_sqs);
	}

	/**
	 * Builds a new vector rather than editing in place, so a vector a caller passed in keeps its
	 * old elements. Each SelectColumn becomes its converted form for the same dialect, which
	 * recurses into nested calls: COALESCE(STDDEV(salary), 0) for MySQL keeps COALESCE and 0 and
	 * turns the inner call into STD(salary).
	 */
	private void convertArguments(String dialect, SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		Vector arguments = new Vector();
		for(int i_count=0; i_count<functionArguments.size(); i_count++)
		{
			if(functionArguments.elementAt(i_count) instanceof SelectColumn)
				arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).convert(dialect, to_sqs, from_sqs));
			else
				arguments.addElement(functionArguments.elementAt(i_count));
		}
		setFunctionArguments(arguments);
	}

	/**
	 * Returns a fresh call of this call's own class, given a copy of the name and of the argument
	 * list, converted through the dialect's method. The to<Dialect> methods change the call they
	 * run on, so this call keeps its source form: each SelectColumn argument is copied too, because
	 * some methods change the argument column before they convert it.
	 */
	public FunctionCalls convert(String dialect, SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
		throws ConvertException
	{
		FunctionCalls call;
		try
		{
			// Needs a no-argument constructor that can be reached from here; a class without one,
			// or an abstract one, ends in the ConvertException below.
			call = getClass().getDeclaredConstructor().newInstance();
		}
		catch(ReflectiveOperationException e)
		{
			throw new ConvertException("Cannot create a call of " + getClass().getName() + ": " + e);
		}
		// A new TableColumn, so renaming the copy's function leaves the source name untouched.
		TableColumn name = new TableColumn();
		name.setColumnName(functionName.getColumnName());
		call.setFunctionName(name);
		Vector arguments = new Vector();
		for(int i_count=0; i_count<functionArguments.size(); i_count++)
		{
			Object argument = functionArguments.elementAt(i_count);
			if(argument instanceof SelectColumn)
			{
				SelectColumn column = new SelectColumn();
				// Copies the expression vector but not its elements; the copy's own conversion
				// later builds new vectors for nested columns and calls.
				column.setColumnExpression(new Vector(((SelectColumn)argument).getColumnExpression()));
				argument = column;
			}
			arguments.addElement(argument);
		}
		call.setFunctionArguments(arguments);
		// Matched exactly and case-sensitively against the strings that the SelectColumn
		// to<Dialect>Select methods pass; any other string fails after the copy is built.
		if(dialect.equals("Oracle"))
			call.toOracle(to_sqs, from_sqs);
		else if(dialect.equals("Snowflake"))
			call.toSnowflake(to_sqs, from_sqs);
		else if(dialect.equals("MSSQLServer"))
			call.toMSSQLServer(to_sqs, from_sqs);
		else if(dialect.equals("Sybase"))
			call.toSybase(to_sqs, from_sqs);
		else if(dialect.equals("DB2"))
			call.toDB2(to_sqs, from_sqs);
		else if(dialect.equals("PostgreSQL"))
			call.toPostgreSQL(to_sqs, from_sqs);
		else if(dialect.equals("MySQL"))
			call.toMySQL(to_sqs, from_sqs);
		else if(dialect.equals("ANSI"))
			call.toANSISQL(to_sqs, from_sqs);
		else if(dialect.equals("Informix"))
			call.toInformix(to_sqs, from_sqs);
		else if(dialect.equals("Netezza"))
			call.toNetezza(to_sqs, from_sqs);
		else if(dialect.equals("Teradata"))
			call.toTeradata(to_sqs, from_sqs);
		else if(dialect.equals("VectorWise"))
			call.toVectorWise(to_sqs, from_sqs);
		else if(dialect.equals("BigQuery"))
			call.toBigQuery(to_sqs, from_sqs);
		else if(dialect.equals("Athena"))
			call.toAthena(to_sqs, from_sqs);
		else
			throw new ConvertException("Unknown dialect " + dialect);
		return call;
	}

	public String toString()
	{
		StringBuffer text = new StringBuffer();
		text.append(functionName).append("(");
		// Arguments are joined with a comma and a space: name COALESCE with arguments STD(salary)
		// and 0 prints COALESCE(STD(salary), 0), and an empty vector prints NAME().
		for(int i_count=0; i_count<functionArguments.size(); i_count++)
		{
			if(i_count > 0)
				text.append(", ");
			text.append(functionArguments.elementAt(i_count));
		}
		return text.append(")").toString();
	}
}
