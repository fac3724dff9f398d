/*
 * Renames a parsed function call to ZR_TRUNC_MICROSEC for MySQL and keeps every argument in order.
 * Column arguments are translated through toMySQLSelect.
 */
package com.adventnet.swissqlapi.sql.functions.date;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;

import java.util.Vector;

public class truncmicrosec extends FunctionCalls
{	
	public void toMySQL(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs) throws ConvertException
	{
		// Only the name changes. The arguments are neither reordered nor wrapped, so the target
		// function receives exactly what the source call had.
		functionName.setColumnName("ZR_TRUNC_MICROSEC");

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

		// The converted list replaces the original, so the argument count is unchanged and no
		// argument is read by index.
		setFunctionArguments(arguments);

	}
}
