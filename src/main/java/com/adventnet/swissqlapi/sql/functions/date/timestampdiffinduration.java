/*
 * Rewrites a parsed function call for MySQL as TIMESTAMPDIFF measured in SECOND units. Two
 * arguments become TIMESTAMPDIFF(SECOND, a, b), and one argument is measured against now(), giving
 * the seconds from that value to the current time. Each argument is converted to MySQL form first.
 */
package com.adventnet.swissqlapi.sql.functions.date;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;

import java.util.Vector;

public class timestampdiffinduration extends FunctionCalls
{		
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
		functionName.setColumnName("TIMESTAMPDIFF");
		Vector timestdiffArguments = new Vector();
		// The argument count picks the form. Any count other than one or two leaves the new
		// argument list empty, and that empty list still replaces the original arguments.
		if(arguments.size()==2)
		{
			timestdiffArguments.addElement("SECOND");
			timestdiffArguments.addElement(arguments.get(0));
			timestdiffArguments.addElement(arguments.get(1));
		}
		else if(arguments.size()==1)
		{
			timestdiffArguments.addElement("SECOND");
			timestdiffArguments.addElement(arguments.get(0));
			// The text now() stands in for the missing end point, so the result runs from the
			// single argument to the moment the query is evaluated.
			timestdiffArguments.addElement("now()");
		}
		setFunctionArguments(timestdiffArguments);
		
		
	}
}
