/*
 * Rewrites a parsed function call for MySQL as FLOOR of its first argument divided by 60. Each
 * argument is first converted to MySQL form, then one built expression replaces the whole argument
 * list. For example, 125 becomes FLOOR(125 / 60) = 2.
 */
package com.adventnet.swissqlapi.sql.functions.date;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;

import java.util.Vector;

public class minutesofduration extends FunctionCalls
{		
	/**
	 * Changes this call in place by renaming it and replacing its arguments. Only the first
	 * converted argument is kept, so at least one argument must be present or get(0) throws.
	 */
	public void toMySQL(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs) throws ConvertException 
	{
		Vector arguments = new Vector();
		// SelectColumn arguments are translated through toMySQLSelect so nested columns and
		// functions come out in MySQL form. Any other element is kept as it is.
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
		Vector newArguments = new Vector();
		SelectColumn sc_floor = new SelectColumn();
		Vector vc_floor = new Vector();
		vc_floor.addElement(arguments.get(0));
		vc_floor.addElement("/");
		vc_floor.addElement("60");
		sc_floor.setColumnExpression(vc_floor);
		newArguments.addElement(sc_floor);	
		setFunctionArguments(newArguments);
		
	}
}
