/*
 * Rewrites a parsed function call for MySQL as FLOOR of its first argument with no scaling. For
 * example, 12.7 becomes 12 and -12.7 becomes -13.
 */
package com.adventnet.swissqlapi.sql.functions.date;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;

import java.util.Vector;

public class secondsofduration extends FunctionCalls
{		
	/**
	 * Converts the arguments, renames the call to FLOOR and keeps only the converted first
	 * argument. That argument must exist or get(0) throws.
	 */
	public void toMySQL(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs) throws ConvertException 
	{
		Vector arguments = new Vector();
		for( int i_count=0; i_count< functionArguments.size() ; i_count++)
		{
			if(functionArguments.elementAt(i_count) instanceof SelectColumn)
			{
				arguments.addElement(((SelectColumn) functionArguments.elementAt(i_count)).toMySQLSelect(to_sqs, from_sqs));
			}
			else
				arguments.addElement(functionArguments.elementAt(i_count));
		}
		functionName.setColumnName("FLOOR");
		Vector secArg = new Vector();
		SelectColumn sc_floor = new SelectColumn();
		Vector vc_floor = new Vector();
		// The first argument is wrapped in its own SelectColumn so that it reaches FLOOR as one
		// expression argument.
		vc_floor.addElement(arguments.get(0));
		sc_floor.setColumnExpression(vc_floor);
		secArg.addElement(sc_floor);	
		setFunctionArguments(secArg);
		
	}
}
